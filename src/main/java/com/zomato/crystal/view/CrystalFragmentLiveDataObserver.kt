/*
 * Routes each value from one LiveData stream into the views of a CrystalFragmentV2, choosing the
 * handling by the fixed kind given at construction, so one instance serves one stream. Each branch
 * casts the untyped value to the type its stream carries and then reads or changes views and
 * animators that the fragment owns. These include the right toolbar button, the alpha overlay, the
 * timeline adapter and its separators. The same separator and toolbar-outline pairing is set in
 * two branches, kind 4 and the final list branch. Kind 6 also writes per-order flags and end times
 * to shared preferences.
 */
package com.zomato.crystal.view

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.ViewActionRunnable
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.CrystalStateData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType79Payload

/**
 * The kind passed in must match the stream being observed, because the casts below are unchecked;
 * for example, a null or non-Boolean value under kind 2 throws ClassCastException or
 * NullPointerException.
 */
class CrystalFragmentLiveDataObserver(
    val fragment: CrystalFragmentV2,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val stateData = (value as CrystalStateData?)
                // Handling is deferred by 200 ms through the fragment's handler, and a null
                // stateData is passed on as is.
                fragment.handler.postDelayed(ViewActionRunnable(fragment, 6, stateData), 200)
            }
            1 -> {
                val buttonData = value as ButtonData?
                fragment.rightButton?.setButtonData(buttonData, R.dimen.sushi_spacing_micro)
                // The tint falls back in order from prefix icon color to suffix icon color, then
                // the button's own color, then white. Each step is tried only when the previous
                // one gives null, which includes the fragment having no context.
                val colorId =
                    (
                        fragment.context
                            ?.run {
                                ViewUtils2.getColorFromData(
                                    this,
                                    buttonData?.prefixIcon?.color
                                )
                            }
                            ?: fragment.context?.run {
                                ViewUtils2.getColorFromData(
                                    this,
                                    buttonData?.suffixIcon?.color
                                )
                            } ?: fragment.context?.run {
                                ViewUtils2.getColorFromData(this, buttonData?.color)
                            } ?: ResourceHelper.getColor(R.color.sushi_white)
                        )
                fragment.rightButton?.setCompoundDrawableTintList(
                    ColorStateList.valueOf(
                        colorId
                    )
                )
                fragment.rightButton?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fragment.mediumSpacing.toFloat())
                val actionData = buttonData?.clickAction
                // Clearing the listener when there is no click action stops a previous button's
                // action staying attached after new data arrives.
                if (actionData != null) {
                    fragment.rightButton?.setOnClickListener(
                        TabCoroutineContext(
                            buttonData,
                            fragment,
                            actionData
                        )
                    )
                } else {
                    fragment.rightButton?.setOnClickListener(null)
                }
            }

            2 -> {
                val isVideoPlayingFullScreen = (value as Boolean)
                // Without the overlay view, nothing in this branch runs.
                val alphaOverlay = fragment.fragmentAlphaOverlay ?: return
                if (isVideoPlayingFullScreen) {
                    alphaOverlay.visibility = View.VISIBLE
                    // Fades the overlay from alpha 0 to 0.75 over fadeInDuration, while the
                    // reverse path reuses the fragment's stored fragmentAlphaAnimator.
                    fragment
                        .createAlphaAnimator(
                            alphaOverlay,
                            0f,
                            0.75f,
                            fragment.fadeInDuration,
                            AccelerateInterpolator()
                        ).start()
                } else {
                    fragment.fragmentAlphaAnimator?.start()
                }
            }

            3 -> {
                kotlin.run { fragment.animateTimelineDelaySnippet() }
            }

            4 -> {
                val shouldHideSeparators =
                    kotlin.run {
                        // Separators are hidden only when the count is exactly 0 and both views
                        // exist and are not visible. A null adapter gives a null count, and a
                        // missing title or tracker makes its let result null rather than true, so
                        // either case keeps the separators shown.
                        val adapterCount = fragment.timelineAdapter?.itemCount
                        adapterCount == 0 &&
                            fragment.timelineDelaySnippetTitle?.let { it.visibility != View.VISIBLE } == true &&
                            fragment.topTracker?.let { it.visibility != View.VISIBLE } == true
                    }
                if (shouldHideSeparators) {
                    // Separator and outline are toggled as a pair: separator gone goes with the
                    // BACKGROUND outline, and separator visible goes with no outline.
                    fragment.headerTimelineSeparator?.visibility = View.GONE
                    fragment.toolbarBackground?.outlineProvider =
                        ViewOutlineProvider.BACKGROUND
                } else {
                    fragment.headerTimelineSeparator?.visibility = View.VISIBLE
                    fragment.toolbarBackground?.outlineProvider = null
                }
            }

            5 -> {
                val statePair =
                    (value as Pair<Boolean, Boolean>)
                // The first and second flags are passed to startPulseAnimation in that order.
                fragment.startPulseAnimation(statePair.first, statePair.second)
            }

            6 -> {
                // Only the first item of this snippet type is refreshed, and the branch stops if
                // the adapter is missing or holds none.
                val pos =
                    fragment
                        .timelineAdapter
                        ?.items
                        ?.indexOfFirst { it is V2ImageTextSnippetType79Data }
                if (pos == null || pos == -1) return
                fragment.timelineAdapter?.notifyItemChanged(
                    pos,
                    V2ImageTextSnippetType79Payload()
                )
                val viewModel = fragment.viewModel
                // The key is per order, and a null view model makes the template render "null" in
                // the key.
                val trackerTextPlayedKey = "explorer_played${viewModel?.getOrderId()}"
                val counterAlreadyRunning =
                    SharedPrefsHelper.getBoolean(
                        trackerTextPlayedKey,
                        false
                    )
                // The end time is stored only the first time per order, so later updates keep the
                // original deadline.
                if (!counterAlreadyRunning) {
                    SharedPrefsHelper.putBoolean(
                        trackerTextPlayedKey,
                        true
                    )
                    val notifTimerStartTime = fragment.viewModel?.getOrderId()
                    val startTimeKey = "explorer_end_time$notifTimerStartTime"
                    val timeNow = System.currentTimeMillis()
                    val snippet =
                        fragment
                            .timelineAdapter
                            ?.getItem(pos) as? V2ImageTextSnippetType79Data
                    // startTime is scaled by 1000, so it is read as seconds. For example, 90
                    // becomes 90000 ms and the stored end time is now + 90000. A missing snippet
                    // or timer gives 0, so the stored end time is just now.
                    val counterMs =
                        (
                            snippet
                                ?.rightContainer
                                ?.timerData
                                ?.startTime
                                ?.times(1000L) ?: 0L
                            )
                    SharedPrefsHelper.putLong(startTimeKey, timeNow + counterMs)
                }
            }

            else -> {
                // This branch covers every kind other than 0 to 6, and it reads the value as the
                // timeline list.
                val snippets =
                    value as List<UniversalRvData>?
                if (snippets.isNullOrEmpty()) {
                    fragment.timelineAdapter?.clearData()
                    fragment.timelineContainer?.visibility = View.GONE
                    fragment.headerTimelineSeparator?.visibility = View.GONE
                    fragment.toolbarBackground?.outlineProvider =
                        ViewOutlineProvider.BACKGROUND
                } else {
                    fragment.timelineAdapter?.setData(snippets)
                    fragment.timelineContainer?.visibility = View.VISIBLE
                    fragment.headerTimelineSeparator?.visibility = View.VISIBLE
                    fragment.toolbarBackground?.outlineProvider = null
                    fragment.timelineRecyclerView?.let { ViewUtils2.runOnLayout(it) { } }
                }
            }
        }
    }
}
