/*
 * Shows the composable for the current Screen value and turns each UI callback into writes on the
 * shared MutableState holders. Task and history changes go through saveTasks and saveHistory
 * together with the store. On the home screen, new input lines become tasks, rolls are drawn, and
 * a finished roll is logged, which also marks its matching task done.
 */
package art.dinkel.focusdice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Der Inhalt pro Bildschirm. */
@Composable
internal fun ScreenContent(
    store: FocusStore,
    screen: MutableState<Screen>, tasks: MutableState<List<FocusTask>>,
    roll: MutableState<FocusRoll?>, newTask: MutableState<String>,
    effort: MutableState<Effort>, history: MutableState<List<SessionLog>>,
) {
    when (screen.value) {
        // The onboarding flag is set on the store before switching to HOME.
        Screen.INTRO -> Intro { store.setOnboarded(); screen.value = Screen.HOME }

        Screen.HOME -> HomeScreen(
            tasks = tasks.value,
            roll = roll.value,
            newTask = newTask.value,
            effort = effort.value,
            onNewTaskChange = { newTask.value = it },
            onEffortChange = { effort.value = it },
            onAddTasks = {
                val titles = RollEngine.parseTaskLines(newTask.value)
                if (titles.isNotEmpty()) {
                    val now = System.currentTimeMillis()
                    // Titles in one batch get consecutive ids from the same timestamp, so three
                    // lines at now = 1000 become ids 1000, 1001 and 1002.
                    val added = titles.mapIndexed { i, title ->
                        FocusTask(now + i, title, effort.value)
                    }
                    saveTasks(store, tasks, tasks.value + added)
                    // The input is cleared only when at least one title was parsed, so input
                    // without titles stays in the field.
                    newTask.value = ""
                }
            },
            onRoll = { roll.value = RollEngine.roll(tasks.value) },
            onRollDone = { r ->
                val task = tasks.value.firstOrNull { it.id == r.taskId }
                val title = if (r.isBreak) "Bewusste Pause"
                else task?.title ?: "Fokusblock"
                val entry = SessionLog(System.currentTimeMillis(), title,
                    r.minutes, "Würfel ${r.die}")
                saveHistory(store, history, listOf(entry) + history.value)
                if (task != null) {
                    // A task is marked done only if the roll's taskId matches a task still in the
                    // list; otherwise the roll is only logged.
                    saveTasks(store, tasks, tasks.value.map {
                        if (it.id == task.id) it.copy(done = true) else it
                    })
                }
                roll.value = null
            },
            onDelete = { task ->
                saveTasks(store, tasks, tasks.value.filterNot { it.id == task.id })
            },
            onToggle = { task ->
                saveTasks(store, tasks, tasks.value.map {
                    if (it.id == task.id) it.copy(done = !it.done) else it
                })
            },
            onHistory = { screen.value = Screen.HISTORY },
            onSettings = { screen.value = Screen.SETTINGS },
        )

        Screen.HISTORY -> HistoryScreen(
            log = history.value, onBack = { screen.value = Screen.HOME },
            onClear = { saveHistory(store, history, emptyList()) },
        )

        // Reset replaces the tasks with sampleTasks(), empties the history and drops any pending
        // roll.
        Screen.SETTINGS -> SettingsScreen(
            onBack = { screen.value = Screen.HOME },
            onReset = {
                saveTasks(store, tasks, sampleTasks())
                saveHistory(store, history, emptyList())
                roll.value = null
            },
        )
    }
}
