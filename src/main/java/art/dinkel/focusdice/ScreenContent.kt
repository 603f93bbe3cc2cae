package art.dinkel.focusdice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Der Inhalt pro Bildschirm. */
@Composable
internal fun ScreenContent(
    store: FocusStore,
    s: MutableState<Screen>, t: MutableState<List<FocusTask>>,
    c: MutableState<FocusRoll?>, n: MutableState<String>,
    e: MutableState<Effort>, h: MutableState<List<SessionLog>>,
) {
    when (s.value) {
        Screen.INTRO -> Intro { store.setOnboarded(); s.value = Screen.HOME }

        Screen.HOME -> HomeScreen(
            tasks = t.value,
            roll = c.value,
            newTask = n.value,
            effort = e.value,
            onNewTaskChange = { n.value = it },
            onEffortChange = { e.value = it },
            onAddTasks = {
                val titles = RollEngine.parseTaskLines(n.value)
                if (titles.isNotEmpty()) {
                    val now = System.currentTimeMillis()
                    // Ids come from the clock plus the line index, so tasks added in one batch
                    // stay distinct: three lines at 1000 get 1000, 1001 and 1002. Delete, toggle
                    // and finish all match tasks by this id.
                    val added = titles.mapIndexed { i, title ->
                        FocusTask(now + i, title, e.value)
                    }
                    saveTasks(store, t, t.value + added)
                    // The input is cleared only after at least one title was added. Blank input is
                    // kept as typed.
                    n.value = ""
                }
            },
            onRoll = { c.value = RollEngine.roll(t.value) },
            onRollDone = { r ->
                val task = t.value.firstOrNull { it.id == r.taskId }
                val title = if (r.isBreak) "Bewusste Pause"
                else task?.title ?: "Fokusblock"
                val entry = SessionLog(System.currentTimeMillis(), title,
                    r.minutes, "Würfel ${r.die}")
                saveHistory(store, h, listOf(entry) + h.value)
                if (task != null) {
                    // A task is marked done only when the roll's id still matches a listed task.
                    // The log entry is written either way.
                    saveTasks(store, t, t.value.map {
                        if (it.id == task.id) it.copy(done = true) else it
                    })
                }
                c.value = null
            },
            onDelete = { task ->
                saveTasks(store, t, t.value.filterNot { it.id == task.id })
            },
            onToggle = { task ->
                saveTasks(store, t, t.value.map {
                    if (it.id == task.id) it.copy(done = !it.done) else it
                })
            },
            onHistory = { s.value = Screen.HISTORY },
            onSettings = { s.value = Screen.SETTINGS },
        )

        Screen.HISTORY -> HistoryScreen(
            log = h.value, onBack = { s.value = Screen.HOME },
            onClear = { saveHistory(store, h, emptyList()) },
        )

        // Reset restores the sample tasks, empties the history and drops any pending roll.
        Screen.SETTINGS -> SettingsScreen(
            onBack = { s.value = Screen.HOME },
            onReset = {
                saveTasks(store, t, sampleTasks())
                saveHistory(store, h, emptyList())
                c.value = null
            },
        )
    }
}
