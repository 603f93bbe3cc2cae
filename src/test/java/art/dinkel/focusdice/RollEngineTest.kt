/*
 * Exercises RollEngine with fixed die values and a custom picker, so the results are
 * deterministic.
 */
package art.dinkel.focusdice

import org.junit.Assert.assertEquals
import org.junit.Test

class RollEngineTest {
    private val tasks = listOf(FocusTask(1, "Lesen", Effort.LIGHT, done = true), FocusTask(2, " ", Effort.FOCUS), FocusTask(3, "Code prüfen", Effort.DEEP))

    /**
     * Pips 1 to 5 give five minutes each; 0 rises to 5, and 9 falls to 6, the pause length.
     */
    @Test fun durationClampsAndGivesFiveMinutesAPipButSixForASix() =
        assertEquals(listOf(5, 5, 10, 15, 20, 25, 6, 6), listOf(0, 1, 2, 3, 4, 5, 6, 9).map(RollEngine::durationFor))

    @Test fun rollBreaksOnASixAndPicksOnlyOpenTitledTasks() {
        assertEquals(FocusRoll(6, null, 6, true, "6 gewürfelt: bewusst 6 Minuten Pause, dann neu entscheiden."), RollEngine.roll(tasks, 6))
        // The picker sees only task 3, because task 1 is done and task 2 has a blank title.
        assertEquals(FocusRoll(2, 3, 10, false, "10 Minuten: Code prüfen"), RollEngine.roll(tasks, 2) { assertEquals(listOf(3L), it.map(FocusTask::id)); it.first() })
        assertEquals(FocusRoll(4, null, 20, false, "Keine offene Aufgabe. Lege erst 2–6 Kandidaten an."), RollEngine.roll(tasks.take(2), 4))
    }

    @Test fun parseTaskLinesSplitsStripsFoldsDedupesAndLimits() {
        // A leading "- " or "• " is stripped, but "--Mails" loses only one dash.
        assertEquals(listOf("Lesen", "Code prüfen", "-Mails"), RollEngine.parseTaskLines("- Lesen;  Code \t prüfen\n• Lesen ; ;\n--Mails"))
        assertEquals((1..6).map { "A$it" }, RollEngine.parseTaskLines((1..8).joinToString(";") { "A$it" }))
        assertEquals("x".repeat(80), RollEngine.parseTaskLines("x".repeat(90)).single())
    }
}
