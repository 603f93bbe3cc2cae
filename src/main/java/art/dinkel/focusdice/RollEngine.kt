/*
 * Turns a die value into a timed focus session or a break, picks an open task, and cleans up
 * titles entered as a list.
 */
package art.dinkel.focusdice

import kotlin.random.Random

object RollEngine {
    /**
     * Values outside 1–6 are clamped first, so 0 gives 5 minutes and 9 gives 6.
     */
    fun durationFor(die: Int): Int = when (die.coerceIn(1, 6)) { 1 -> 5; 2 -> 10; 3 -> 15; 4 -> 20; 5 -> 25; else -> 6 }

    /**
     * The chooser is only called with a non-empty pool of open, titled tasks.
     */
    fun roll(tasks: List<FocusTask>, die: Int = Random.nextInt(1, 7), chooser: (List<FocusTask>) -> FocusTask = { it.random() }): FocusRoll {
        val pool = tasks.filter { !it.done && it.title.isNotBlank() }
        val duration = durationFor(die)
        // A six always means a break, regardless of open tasks
        if (die == 6) return FocusRoll(die, null, duration, true, "6 gewürfelt: bewusst $duration Minuten Pause, dann neu entscheiden.")
        return if (pool.isEmpty()) FocusRoll(die, null, duration, false, "Keine offene Aufgabe. Lege erst 2–6 Kandidaten an.") else {
            val task = chooser(pool)
            FocusRoll(die, task.id, duration, false, "$duration Minuten: ${task.title}")
        }
    }

    fun sanitizeTitle(raw: String): String = raw.trim().replace(Regex("\\s+"), " ").take(80)
    /**
     * For example, "- a; b\n• a" gives [a, b], with at most six titles kept.
     */
    fun parseTaskLines(raw: String): List<String> = raw.lines().flatMap { line -> line.split(";") }.map { sanitizeTitle(it.removePrefix("-").removePrefix("•")) }.filter { it.isNotBlank() }.distinct().take(6)
}
