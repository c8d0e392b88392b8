/*
 * Counts down from millisInFuture in one-second ticks, posting the milliseconds left to the view
 * model's countdownLD on each tick and 0 when it finishes.
 */
package com.zomato.gamification.trivia.lobby

import android.os.CountDownTimer

class TriviaCountdownTimer(millisInFuture: Long, private val viewModel: TriviaLobbyViewModel) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        viewModel.countdownLD.postValue(0L)
    }

    override fun onTick(time: Long) {
        viewModel.countdownLD.postValue(time)
    }
}
