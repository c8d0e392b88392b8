/*
 * Checks, by advancing Robolectric's paused main looper, that PeriodicTaskRunner runs its listener
 * tasks in order each minute and that an exception in one task ends only that round.
 */
package com.library.zomato.ordering.utils

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PeriodicTaskRunnerTest {

    private fun task(body: () -> Unit) = object : PeriodicTaskRunner.Task {
        override fun execute() = body()
    }

    @Test
    fun tasksRunEveryMinuteAndAFailingTaskCutsOnlyItsRound() {
        val runner = PeriodicTaskRunner()
        val runs = mutableListOf<String>()
        runner.listeners += task {
            runs += "a"
            if (runs.size == 1) throw IllegalStateException("first round fails")
        }
        runner.listeners += task { runs += "b" }
        val looper = shadowOf(Looper.getMainLooper())

        // At 59 seconds nothing has run, so the first round waits a full minute.
        looper.idleFor(Duration.ofSeconds(59))
        assertEquals(emptyList<String>(), runs)
        // The first round throws in "a", so "b" waits; the runner keeps its minute beat.
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("a"), runs)
        // At 120 seconds runs already has one entry, so a no longer throws and b follows it.
        looper.idleFor(Duration.ofSeconds(60))
        assertEquals(listOf("a", "a", "b"), runs)
    }
}
