/*
 * Keeps the onboarding flag, the task list and the session history in private SharedPreferences.
 * Each list is stored as newline-separated records with pipe-separated fields. Every save rewrites
 * the whole list.
 */
package art.dinkel.focusdice

import android.content.Context

/**
 * Internal, so the screens of this module can use it.
 */
internal class FocusStore(context: Context) {
    private val prefs = context.getSharedPreferences("focusdice", Context.MODE_PRIVATE)
    fun onboarded() = prefs.getBoolean("onboarded", false)
    fun setOnboarded() { prefs.edit().putBoolean("onboarded", true).apply() }
    // One task per line: id|title|effort|done
    fun loadTasks(): List<FocusTask> = prefs.getString("tasks", null)?.split("\n")?.mapNotNull {
        // Lines without exactly four fields or with a non-numeric id are dropped, an unknown
        // effort name becomes FOCUS, and done is true only for "1".
        val p = it.split("|"); if (p.size != 4) null else FocusTask(p[0].toLongOrNull() ?: return@mapNotNull null, p[1], runCatching { Effort.valueOf(p[2]) }.getOrDefault(Effort.FOCUS), p[3] == "1")
    } ?: emptyList()
    /**
     * Pipes in titles become spaces so each record keeps exactly four fields.
     */
    fun saveTasks(tasks: List<FocusTask>) = prefs.edit().putString("tasks", tasks.joinToString("\n") { "${it.id}|${it.title.replace("|", " ")}|${it.effort.name}|${if(it.done) 1 else 0}" }).apply()
    // One session per line: id|title|minutes|note
    fun loadHistory(): List<SessionLog> = prefs.getString("history", null)?.split("\n")?.mapNotNull { val p = it.split("|"); if (p.size != 4) null else SessionLog(p[0].toLongOrNull() ?: return@mapNotNull null, p[1], p[2].toIntOrNull() ?: 0, p[3]) } ?: emptyList()
    /**
     * Only the first 60 items are written; any later ones are lost on save.
     */
    fun saveHistory(items: List<SessionLog>) = prefs.edit().putString("history", items.take(60).joinToString("\n") { "${it.id}|${it.title.replace("|", " ")}|${it.minutes}|${it.note.replace("|", " ")}" }).apply()
}
