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
import art.dinkel.focusdice.`ComposableSingletons$MainActivityKt` as L

/** Lädt Aufgaben und Verlauf aus dem Speicher und zeigt den aktuellen Bildschirm. */
@Composable
fun FocusDiceApp() {
    val context = LocalContext.current
    val store = remember { FocusStore(context) }
    val screen = remember { mutableStateOf(if (store.onboarded()) Screen.HOME else Screen.INTRO) }
    val tasks = remember { mutableStateOf(store.loadTasks().ifEmpty { sampleTasks() }) }
    val roll = remember { mutableStateOf<FocusRoll?>(null) }
    val newTask = remember { mutableStateOf("") }
    val effort = remember { mutableStateOf(Effort.FOCUS) }
    val history = remember { mutableStateOf(store.loadHistory()) }
    MaterialTheme { Surface(Modifier.fillMaxSize()) { ScreenContent(store, screen, tasks, roll, newTask, effort, history) } }
}

internal fun saveTasks(store: FocusStore, state: MutableState<List<FocusTask>>, tasks: List<FocusTask>) { state.value = tasks; store.saveTasks(tasks) }
internal fun saveHistory(store: FocusStore, state: MutableState<List<SessionLog>>, items: List<SessionLog>) { state.value = items; store.saveHistory(items) }

internal fun sampleTasks() = listOf(FocusTask(1, "E-Mails beantworten", Effort.LIGHT), FocusTask(2, "Bericht schreiben", Effort.DEEP), FocusTask(3, "Präsentation vorbereiten", Effort.FOCUS))

@Composable
private fun Page(content: @Composable ColumnScope.() -> Unit) = Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), content = content)

@Composable
internal fun Intro(onStart: () -> Unit) = Page {
    Text("FocusDice", style = MaterialTheme.typography.headlineMedium)
    Text("Lege 2–6 Aufgaben an, würfle, und der Würfel wählt Aufgabe und Fokuszeit. Eine 6 heißt: bewusst Pause.")
    Button(onStart) { L.lambda_2(this, currentComposer, 0) }
}

@Composable
internal fun HomeScreen(
    tasks: List<FocusTask>, roll: FocusRoll?, newTask: String, effort: Effort,
    onNewTaskChange: (String) -> Unit, onEffortChange: (Effort) -> Unit, onAddTasks: () -> Unit,
    onRoll: () -> Unit, onRollDone: (FocusRoll) -> Unit, onDelete: (FocusTask) -> Unit, onToggle: (FocusTask) -> Unit,
    onHistory: () -> Unit, onSettings: () -> Unit,
) = Page {
    OutlinedTextField(newTask, onNewTaskChange, Modifier.fillMaxWidth(), label = { L.lambda_1(currentComposer, 0) }, placeholder = { L.lambda_5(currentComposer, 0) }, minLines = 2)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) { Effort.entries.forEach { FilterChip(it == effort, { onEffortChange(it) }, { Text(it.label) }) } }
    Button(onAddTasks) { L.lambda_3(this, currentComposer, 0) }
    tasks.forEach { task ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(task.done, { onToggle(task) })
            Text("${task.title} · ${task.effort.label}", Modifier.weight(1f))
            TextButton({ onDelete(task) }) { L.lambda_4(this, currentComposer, 0) }
        }
    }
    Button(onRoll) { L.lambda_6(this, currentComposer, 0) }
    roll?.let { r ->
        Text("Gewürfelt: ${r.die}", style = MaterialTheme.typography.headlineSmall)
        Text(r.prompt)
        Button({ onRollDone(r) }) { L.lambda_7(this, currentComposer, 0) }
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(onHistory) { L.lambda_8(this, currentComposer, 0) }
        OutlinedButton(onSettings) { L.lambda_9(this, currentComposer, 0) }
    }
}

@Composable
internal fun HistoryScreen(log: List<SessionLog>, onBack: () -> Unit, onClear: () -> Unit) = Page {
    Text("Verlauf", style = MaterialTheme.typography.headlineSmall)
    if (log.isEmpty()) Text("Noch keine Fokusblöcke.")
    log.forEach { Text("${it.title} · ${it.minutes} Min · ${it.note}") }
    Button(onClear) { L.lambda_10(this, currentComposer, 0) }
    OutlinedButton(onBack) { L.lambda_11(this, currentComposer, 0) }
}

@Composable
internal fun SettingsScreen(onBack: () -> Unit, onReset: () -> Unit) = Page {
    Text("Einstellungen", style = MaterialTheme.typography.headlineSmall)
    Text("Zurücksetzen stellt die Beispielaufgaben wieder her und leert den Verlauf.")
    Button(onReset) { L.lambda_12(this, currentComposer, 0) }
    OutlinedButton(onBack) { L.lambda_11(this, currentComposer, 0) }
}

// The blocks behind the lambdas of ComposableSingletons$MainActivityKt; RowScope ones are function references (arity 3).
internal val MainActivityLambda1: @Composable () -> Unit = { Text("Aufgaben (je Zeile oder mit ;)") }
internal val MainActivityLambda8: @Composable () -> Unit = { Text("z. B. Bericht schreiben; Mails") }
@Composable private fun RowScope.start() = Text("Los geht's")
@Composable private fun RowScope.add() = Text("Hinzufügen")
@Composable private fun RowScope.delete() = Text("Löschen")
@Composable private fun RowScope.roll() = Text("Würfeln")
@Composable private fun RowScope.finish() = Text("Block erledigt")
@Composable private fun RowScope.history() = Text("Verlauf")
@Composable private fun RowScope.settings() = Text("Einstellungen")
@Composable private fun RowScope.clear() = Text("Verlauf leeren")
@Composable private fun RowScope.back() = Text("Zurück")
@Composable private fun RowScope.reset() = Text("Alles zurücksetzen")
internal val MainActivityLambda5 = RowScope::start
internal val MainActivityLambda6 = RowScope::add
internal val MainActivityLambda7 = RowScope::delete
internal val MainActivityLambda9 = RowScope::roll
internal val MainActivityLambda10 = RowScope::finish
internal val MainActivityLambda11 = RowScope::history
internal val MainActivityLambda12 = RowScope::settings
internal val MainActivityLambda2 = RowScope::clear
internal val MainActivityLambda3 = RowScope::back
internal val MainActivityLambda4 = RowScope::reset
