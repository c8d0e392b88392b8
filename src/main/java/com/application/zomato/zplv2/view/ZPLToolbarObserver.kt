/*
 * In mode 0, shows the trivia toolbar with a transparent background, or hides it when the data is
 * null. Any other mode runs an API call action, paired with a progress listener, through
 * ActionExecutor.
 */
package com.application.zomato.zplv2.view

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.atomiclib.data.action.ActionProgressListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.library.zomato.ordering.utils.ActionExecutor

class ZPLToolbarObserver(
    private val fragment: ZPLMatchFragment,
    private val type: Int // 0 for TriviaToolbar, 1 for ApiCallAction
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (type == 0) {
            val data = value as TriviaToolbarData?
            if (data != null) {
                fragment.triviaToolbar?.visibility = View.VISIBLE
                // The transparent color is written into the received data object itself, and with
                // no context bgColor becomes null.
                fragment.triviaToolbar?.setData(data.apply { bgColor = fragment.context?.let { ContextCompat.getColor(it, com.application.zomato.R.color.color_transparent) } })
            } else {
                fragment.triviaToolbar?.visibility = View.GONE
            }
        } else {
            val data = value as Pair<*, *>
            val first = data.first as ApiCallActionData?
            val actionIn = data.second as ActionProgressListener?
            first?.let {
                // The listener is told the call started before execution, and ActionCallback gets
                // the same listener for the outcome.
                actionIn?.onStarted()
                ActionExecutor.execute(it, ActionCallback(actionIn, fragment, it), true, onBackPressed = true)
            }
        }
    }
}
