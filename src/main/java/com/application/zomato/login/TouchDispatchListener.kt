/*
 * Routes one touch callback by the integer type, casting target to the class that case expects; a
 * target of another class makes the cast throw ClassCastException. Some cases only react to
 * specific actions and leave the event unconsumed, while others consume it or hand it to a gesture
 * detector. The fallback case for any other type focuses a payment amount field.
 */
package com.application.zomato.login

import android.view.MotionEvent
import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.menucart.viewmodels.UiActionRunnable
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.LocationAudioView
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.views.PayInfoPageFragment

/**
 * Touch listener shared by several screens; [type] selects how a touch on [target] is handled.
 */
class TouchDispatchListener(val target: Any, val type: Int) :
    View.OnTouchListener {
    /**
     * Returning true consumes the event, so the view's own touch handling, including click
     * detection, does not run.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val activity = target as ZomatoActivity
                // Shows the message only on press and returns false, so the touch still reaches
                // the view.
                if (event.action == MotionEvent.ACTION_DOWN && activity.isLoginOptionDisabled) {
                    activity.showMessage(
                        ResourceHelper.getString(R.string.the_login_option_you_selected_is_temp_disabled)
                    )
                }
            }
            1 -> {
                val fragment = target as AutoSuggestionTabsFragment
                // The title text must be present, but the text copied is searchText; after
                // trimming, a blank value becomes null and nothing is set.
                if (event.action == MotionEvent.ACTION_UP &&
                    fragment.autoCompleteData?.title?.text != null
                ) {
                    val searchText = fragment.autoCompleteData?.searchText?.text?.trim()
                        ?.takeIf { it.isNotEmpty() }
                    if (searchText != null) {
                        fragment.searchBar?.setText(searchText)
                        // Puts the cursor at the end, e.g. "pizza" gives selection 5.
                        fragment.searchBar?.setSelection(searchText.length)
                    }
                }
            }
            2 -> {
                val iconView = target as ZIconFontTextView
                if (v != null) {
                    when (event.action) {
                        // Dim the icon while it is pressed
                        MotionEvent.ACTION_DOWN -> iconView.setTextColor(
                            ViewUtils2.adjustAlpha(1.0f, 0.7f, iconView.defaultTextColor)
                        )
                        MotionEvent.ACTION_UP -> {
                            iconView.setTextColor(iconView.defaultTextColor)
                            // Needed because this case returns true, which stops the view from
                            // detecting the click itself.
                            v.performClick()
                        }
                        // Moving the finger restores the color, but a later ACTION_UP still fires
                        // the click.
                        MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL ->
                            iconView.setTextColor(iconView.defaultTextColor)
                    }
                }
                // The event is consumed even when v is null.
                return true
            }
            3 -> {
                (target as LocationAudioView).handleTouch()
                // Returning false lets the view continue its normal touch handling after
                // handleTouch.
                return false
            }
            4 -> {
                val viewModel = target as VideoAllControlsType1VM
                // When touches are ignored, the event is left to the view.
                if (viewModel.shouldIgnoreTouch()) {
                    return false
                }
                // The detector's result is ignored; the event is always consumed.
                viewModel.getGestureDetector().onTouchEvent(event)
                return true
            }
            // Here the gesture detector alone decides whether the event is consumed.
            5 -> return (target as HorizontalListOverlayViewHolder).gestureDetector.onTouchEvent(
                event
            )
            else -> {
                val fragment = target as PayInfoPageFragment
                if (event.action == MotionEvent.ACTION_DOWN) {
                    fragment.amount.editText.requestFocus()
                    // Puts the cursor after the existing amount text.
                    fragment.amount.editText.setSelection(fragment.amount.editText.length())
                    // Deferred by 200 ms so it runs after the focus request.
                    fragment.amount.postDelayed(UiActionRunnable(fragment, 27), 200L)
                }
                return true
            }
        }
        // Reached only by types 0 and 1, which never consume the event.
        return false
    }
}
