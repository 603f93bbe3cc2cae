/*
 * Keeps all app state in remembered Compose values seeded from FocusStore, and draws four
 * stateless pages (intro, task list with die, history, settings) that report every user action
 * through callback lambdas. FocusDiceApp reads the onboarding flag, the saved tasks and the
 * history only when first composed, then hands all seven states to ScreenContent. saveTasks and
 * saveHistory are the write path. Each sets the state first, which triggers recomposition, and
 * then persists the same list, so screen and storage agree as long as changes go through them.
 */
package art.dinkel.focusdice

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/** Lädt Aufgaben und Verlauf aus dem Speicher und zeigt den aktuellen Bildschirm. */
@Composable
fun FocusDiceApp() {
    val context = LocalContext.current
    val store = remember { FocusStore(context) }
    // The app opens on HOME only when the onboarding flag was saved earlier; otherwise it opens on
    // INTRO.
    val screen = remember { mutableStateOf(if (store.onboarded()) Screen.HOME else Screen.INTRO) }
    // An empty stored list falls back to the samples without saving them, so a user who deletes
    // every task sees the three samples again on the next start.
    val tasks = remember { mutableStateOf(store.loadTasks().ifEmpty { sampleTasks() }) }
    // Null means no die is shown, either before the first roll or after a roll was finished or
    // reset; HomeScreen then hides the roll section.
    val roll = remember { mutableStateOf<FocusRoll?>(null) }
    val newTask = remember { mutableStateOf("") }
    val effort = remember { mutableStateOf(Effort.FOCUS) }
    val history = remember { mutableStateOf(store.loadHistory()) }
    MaterialTheme { Surface(Modifier.fillMaxSize()) { ScreenContent(store, screen, tasks, roll, newTask, effort, history) } }
}

/**
 * Sets the Compose state before writing to the store, so the screen updates at once; both sides
 * receive the same list.
 */
internal fun saveTasks(store: FocusStore, state: MutableState<List<FocusTask>>, tasks: List<FocusTask>) { state.value = tasks; store.saveTasks(tasks) }
internal fun saveHistory(store: FocusStore, state: MutableState<List<SessionLog>>, items: List<SessionLog>) { state.value = items; store.saveHistory(items) }

/**
 * Ids 1 to 3; the UI tests compare a reset store with this exact list and find rows by these
 * titles.
 */
internal fun sampleTasks() = listOf(FocusTask(1, "E-Mails beantworten", Effort.LIGHT), FocusTask(2, "Bericht schreiben", Effort.DEEP), FocusTask(3, "Präsentation vorbereiten", Effort.FOCUS))

@Composable
private fun Page(content: @Composable ColumnScope.() -> Unit) = Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), content = content)

@Composable
internal fun Intro(onStart: () -> Unit) = Page {
    Text("FocusDice", style = MaterialTheme.typography.headlineMedium)
    Text("Lege 2–6 Aufgaben an, würfle, und der Würfel wählt Aufgabe und Fokuszeit. Eine 6 heißt: bewusst Pause.")
    Button(onStart) { ComposableSingletonsMainActivity.startLabel(this, currentComposer, 0) }
}

@Composable
internal fun HomeScreen(
    tasks: List<FocusTask>, roll: FocusRoll?, newTask: String, effort: Effort,
    onNewTaskChange: (String) -> Unit, onEffortChange: (Effort) -> Unit, onAddTasks: () -> Unit,
    onRoll: () -> Unit, onRollDone: (FocusRoll) -> Unit, onDelete: (FocusTask) -> Unit, onToggle: (FocusTask) -> Unit,
    onHistory: () -> Unit, onSettings: () -> Unit,
) = Page {
    // A controlled field: it shows newTask and only reports edits through onNewTaskChange, and two
    // minimum lines leave room for several tasks at once.
    OutlinedTextField(newTask, onNewTaskChange, Modifier.fillMaxWidth(), label = { ComposableSingletonsMainActivity.tasksLabel(currentComposer, 0) }, placeholder = { ComposableSingletonsMainActivity.tasksPlaceholder(currentComposer, 0) }, minLines = 2)
    // One chip per Effort entry, selected when it equals the current effort; a click only reports
    // the choice.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) { Effort.entries.forEach { FilterChip(it == effort, { onEffortChange(it) }, { Text(it.label) }) } }
    Button(onAddTasks) { ComposableSingletonsMainActivity.addLabel(this, currentComposer, 0) }
    // Rows follow list order, the checkbox and delete button pass the whole task rather than an
    // index, and a row reads, for example, "E-Mails beantworten · Leicht".
    tasks.forEach { task ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(task.done, { onToggle(task) })
            Text("${task.title} · ${task.effort.label}", Modifier.weight(1f))
            TextButton({ onDelete(task) }) { ComposableSingletonsMainActivity.deleteLabel(this, currentComposer, 0) }
        }
    }
    Button(onRoll) { ComposableSingletonsMainActivity.rollLabel(this, currentComposer, 0) }
    // The roll section appears only while a roll exists; the UI tests strip the "Gewürfelt: "
    // prefix to read the die.
    roll?.let { r ->
        Text("Gewürfelt: ${r.die}", style = MaterialTheme.typography.headlineSmall)
        Text(r.prompt)
        Button({ onRollDone(r) }) { ComposableSingletonsMainActivity.finishLabel(this, currentComposer, 0) }
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(onHistory) { ComposableSingletonsMainActivity.historyLabel(this, currentComposer, 0) }
        OutlinedButton(onSettings) { ComposableSingletonsMainActivity.settingsLabel(this, currentComposer, 0) }
    }
}

@Composable
internal fun HistoryScreen(log: List<SessionLog>, onBack: () -> Unit, onClear: () -> Unit) = Page {
    Text("Verlauf", style = MaterialTheme.typography.headlineSmall)
    if (log.isEmpty()) Text("Noch keine Fokusblöcke.")
    // One line per entry in list order, for example "Lesen · 15 Min · Würfel 3".
    log.forEach { Text("${it.title} · ${it.minutes} Min · ${it.note}") }
    Button(onClear) { ComposableSingletonsMainActivity.clearLabel(this, currentComposer, 0) }
    OutlinedButton(onBack) { ComposableSingletonsMainActivity.backLabel(this, currentComposer, 0) }
}

@Composable
internal fun SettingsScreen(onBack: () -> Unit, onReset: () -> Unit) = Page {
    Text("Einstellungen", style = MaterialTheme.typography.headlineSmall)
    Text("Zurücksetzen stellt die Beispielaufgaben wieder her und leert den Verlauf.")
    Button(onReset) { ComposableSingletonsMainActivity.resetLabel(this, currentComposer, 0) }
    OutlinedButton(onBack) { ComposableSingletonsMainActivity.backLabel(this, currentComposer, 0) }
}

// The blocks behind the labels of ComposableSingletonsMainActivity; RowScope ones are function references (arity 3).
internal val tasksLabelText: @Composable () -> Unit = { Text("Aufgaben (je Zeile oder mit ;)") }
internal val tasksPlaceholderText: @Composable () -> Unit = { Text("z. B. Bericht schreiben; Mails") }
/**
 * The UI tests click buttons by these exact texts, so renaming a label breaks those tests.
 */
@Composable internal fun RowScope.startText() = Text("Los geht's")
@Composable internal fun RowScope.addText() = Text("Hinzufügen")
@Composable internal fun RowScope.deleteText() = Text("Löschen")
@Composable internal fun RowScope.rollText() = Text("Würfeln")
@Composable internal fun RowScope.finishText() = Text("Block erledigt")
@Composable internal fun RowScope.historyText() = Text("Verlauf")
@Composable internal fun RowScope.settingsText() = Text("Einstellungen")
@Composable internal fun RowScope.clearText() = Text("Verlauf leeren")
@Composable internal fun RowScope.backText() = Text("Zurück")
@Composable internal fun RowScope.resetText() = Text("Alles zurücksetzen")
