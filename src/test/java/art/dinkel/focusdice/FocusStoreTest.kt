/*
 * Checks FocusStore's pipe-separated line format; raw writes put hand-made lines straight into the
 * "focusdice" preferences to show which lines loading drops.
 */
package art.dinkel.focusdice

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FocusStoreTest {
    private val context = RuntimeEnvironment.getApplication()
    private val store = FocusStore(context)
    /**
     * commit writes synchronously, so the next load sees the value.
     */
    private fun raw(key: String, value: String) = context.getSharedPreferences("focusdice", Context.MODE_PRIVATE).edit().putString(key, value).commit()

    @Test fun tasksRoundTripWithPipesAsSpacesAndBadLinesDropped() {
        store.saveTasks(listOf(FocusTask(1, "a|b", Effort.DEEP, true), FocusTask(2, "c", Effort.LIGHT)))
        assertEquals(listOf(FocusTask(1, "a b", Effort.DEEP, true), FocusTask(2, "c", Effort.LIGHT)), store.loadTasks())
        // Only the line with four fields and a numeric id survives; its unknown effort HUGE loads
        // as FOCUS, and 1 loads as done.
        raw("tasks", "1|a|DEEP\nx|b|DEEP|0\n3|c|HUGE|1\n4|d|LIGHT|0|5")
        assertEquals(listOf(FocusTask(3, "c", Effort.FOCUS, true)), store.loadTasks())
    }

    @Test fun historyRoundTripsKeepsTheFirstSixtyAndDropsBadLines() {
        val log = (1L..70).map { SessionLog(it, "t|$it", 15, "Würfel|3") }
        store.saveHistory(log)
        // Seventy entries go in and the first sixty come back, with pipes turned into spaces.
        assertEquals(log.take(60).map { it.copy(title = "t ${it.id}", note = "Würfel 3") }, store.loadHistory())
        raw("history", "1|a|5\nx|a|5|n\n2|b|10|Würfel 2")
        assertEquals(listOf(SessionLog(2, "b", 10, "Würfel 2")), store.loadHistory())
    }
}
