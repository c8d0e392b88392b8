package com.zomato.ui.atomiclib.snippets

import android.os.CountDownTimer

/** Keeps the countdown timers of timer snippets, so a screen can stop them all when it goes. */
object TimerSnippetHelper {
    private val timers = HashMap<String, CountDownTimer>()

    /** Starts [timer] under [id], stopping the one already running there. */
    fun start(id: String, timer: CountDownTimer) {
        timers.remove(id)?.cancel()
        timers[id] = timer
        timer.start()
    }

    /** Stops and forgets every timer. */
    @JvmStatic
    fun clearAll() {
        timers.values.forEach { it.cancel() }
        timers.clear()
    }
}
