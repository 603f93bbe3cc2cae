/*
 * Drives each user flow end to end under Robolectric. start builds MainActivity, takes its
 * ImageComposeScene and renders it, and the helpers walk the scene's semantics tree to read texts,
 * click nodes, type into the task field and find checkboxes. Every action re-renders the scene, so
 * the next query sees the recomposed tree. Assertions check both the visible texts and what
 * FocusStore persisted, and calling start again rebuilds the activity to show that data is
 * reloaded from storage.
 */
package art.dinkel.focusdice

import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.*
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import org.jetbrains.skia.EncodedImageFormat
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Each job of the app, driven through MainActivity and the semantics of its scene. */
@RunWith(RobolectricTestRunner::class)
class FocusDiceAppTest {
    private lateinit var scene: ImageComposeScene
    /**
     * A getter, so every access builds a new FocusStore and reads what the app has actually
     * written.
     */
    private val store get() = FocusStore(RuntimeEnvironment.getApplication())

    private fun start() { scene = Robolectric.buildActivity(MainActivity::class.java).setup().get().scene; scene.render() }
    /**
     * The flag must be set before the activity starts, because the app reads it only when first
     * composed.
     */
    private fun home() { store.setOnboarded(); start() }
    private fun nodes(n: SemanticsNode = scene.semanticsOwners.first().rootSemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
    private fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    private fun texts() = nodes().flatMap(::texts)
    /**
     * Calls the click action directly, then renders so the state change is recomposed before the
     * next query.
     */
    private fun act(n: SemanticsNode) { n.config[SemanticsActions.OnClick].action!!(); scene.render() }
    /**
     * Matches a whole text entry, so "Lesen" does not match "Lesen · Schwer"; the first node in
     * tree order wins.
     */
    private fun click(text: String) = act(nodes().first { text in texts(it) })
    private fun field() = nodes().first { SemanticsActions.SetText in it.config }
    private fun type(s: String) { field().config[SemanticsActions.SetText].action!!(AnnotatedString(s)); scene.render() }
    private fun boxes() = nodes().filter { SemanticsProperties.ToggleableState in it.config }
    /**
     * Null when no roll is shown; otherwise the number after the prefix.
     */
    private fun die() = texts().firstOrNull { it.startsWith("Gewürfelt: ") }?.removePrefix("Gewürfelt: ")?.toInt()

    @Test fun firstStartShowsIntroWhoseButtonLeadsHomeForGood() {
        start()
        File("target/start.png").writeBytes(scene.render().encodeToData(EncodedImageFormat.PNG)!!.bytes)
        assertTrue("Los geht's" in texts())
        click("Los geht's")
        assertTrue(store.onboarded())
        assertTrue(texts().containsAll(listOf("Würfeln", "E-Mails beantworten · Leicht")))
        start()
        assertTrue("Würfeln" in texts() && "Los geht's" !in texts())
    }

    @Test fun addsSeveralTasksWithEffortAndKeepsBlankInput() {
        home()
        // The bullet, doubled spaces and a repeated Lesen fold into two new tasks, appended after
        // the three samples.
        type("- Lesen;  Code   prüfen\nLesen")
        click("Schwer"); click("Hinzufügen")
        assertTrue(texts().containsAll(listOf("Lesen · Schwer", "Code prüfen · Schwer")))
        assertEquals(listOf("Lesen", "Code prüfen"), store.loadTasks().drop(3).map { it.title })
        assertEquals("", field().config[SemanticsProperties.EditableText].text)
        // Input made only of separators adds nothing and stays in the field instead of being
        // cleared.
        type(" ;\n "); click("Hinzufügen")
        assertEquals(5, store.loadTasks().size)
        assertEquals(" ;\n ", field().config[SemanticsProperties.EditableText].text)
    }

    @Test fun rollShowsDieAndPrompt() {
        home(); click("Würfeln")
        val die = die()!!
        // The die is random, so a 6 expects the pause text, and any other die expects some sample
        // task with its minutes, e.g. die 3 gives "15 Minuten: ...".
        val prompts = if (die == 6) listOf("6 gewürfelt: bewusst 6 Minuten Pause, dann neu entscheiden.")
        else sampleTasks().map { "${RollEngine.durationFor(die)} Minuten: ${it.title}" }
        assertTrue(prompts.any { it in texts() })
    }

    @Test fun finishingARollLogsItAndMarksTheTaskDone() {
        // With a single open task, any die from 1 to 5 must pick it.
        store.saveTasks(listOf(FocusTask(7, "Lesen", Effort.LIGHT)))
        home(); click("Würfeln")
        val die = die()!!
        click("Block erledigt")
        val log = store.loadHistory().single()
        assertEquals(listOf(if (die == 6) "Bewusste Pause" else "Lesen", RollEngine.durationFor(die), "Würfel $die"), listOf(log.title, log.minutes, log.note))
        assertEquals(die != 6, store.loadTasks().single().done)
        assertEquals(null, die())
    }

    @Test fun togglesATaskBetweenDoneAndOpen() {
        home()
        // Index 1 is the second sample, Bericht schreiben.
        act(boxes()[1])
        assertEquals(listOf(false, true, false), store.loadTasks().map { it.done })
        assertEquals(ToggleableState.On, boxes()[1].config[SemanticsProperties.ToggleableState])
        act(boxes()[1])
        assertFalse(store.loadTasks()[1].done)
    }

    @Test fun deletesATask() {
        home(); click("Löschen")
        assertFalse("E-Mails beantworten · Leicht" in texts())
        // The first delete button belongs to the first row, which is task 1.
        assertEquals(listOf(2L, 3L), store.loadTasks().map { it.id })
    }

    @Test fun historyListsBlocksClearsAndLeadsBack() {
        store.saveHistory(listOf(SessionLog(1, "Lesen", 15, "Würfel 3"), SessionLog(2, "Bewusste Pause", 6, "Würfel 6")))
        home(); click("Verlauf")
        assertTrue(texts().containsAll(listOf("Lesen · 15 Min · Würfel 3", "Bewusste Pause · 6 Min · Würfel 6")))
        click("Verlauf leeren")
        assertTrue(store.loadHistory().isEmpty() && "Lesen · 15 Min · Würfel 3" !in texts())
        click("Zurück")
        assertTrue("Würfeln" in texts())
    }

    @Test fun resetRestoresSamplesEmptiesHistoryAndDropsTheRoll() {
        store.saveTasks(listOf(FocusTask(7, "Lesen", Effort.LIGHT, true)))
        store.saveHistory(listOf(SessionLog(1, "Lesen", 15, "Würfel 3")))
        // Rolling first checks that reset also drops the shown roll.
        home(); click("Würfeln"); click("Einstellungen"); click("Alles zurücksetzen")
        assertEquals(sampleTasks(), store.loadTasks())
        assertTrue(store.loadHistory().isEmpty())
        click("Zurück")
        assertTrue("E-Mails beantworten · Leicht" in texts() && "Lesen · Leicht" !in texts() && die() == null)
    }

    @Test fun tasksAndHistorySurviveARestart() {
        home(); type("Lesen"); click("Schwer"); click("Hinzufügen")
        // Index 3 is the added Lesen task, after the three samples.
        act(boxes()[3]); click("Würfeln"); click("Block erledigt")
        val log = store.loadHistory().single()
        start()
        assertEquals(ToggleableState.On, boxes()[3].config[SemanticsProperties.ToggleableState])
        assertTrue("Lesen · Schwer" in texts())
        click("Verlauf")
        assertTrue("${log.title} · ${log.minutes} Min · ${log.note}" in texts())
    }
}
