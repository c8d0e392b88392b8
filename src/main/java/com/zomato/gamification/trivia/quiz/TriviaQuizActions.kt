package com.zomato.gamification.trivia.quiz

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.zomato.gamification.GamificationOverlays
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Runs this action for the quiz page's [context] (nothing when it is not an activity). */
fun ActionItemData.performAction(context: Context) {
    GamificationOverlays.dispatch(context as? Activity, this, null)
}

/** Shows [message] as a short toast; a blank one shows nothing. */
fun showToast(context: Context, message: String) {
    if (message.isBlank()) return
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
