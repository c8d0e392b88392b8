/*
 * Routes each LiveData emission to one of six header updates on CrystalFragmentV2. The branch
 * comes from the observerId fixed at construction, so each stream gets its own instance. Each
 * branch casts the untyped response to what its stream emits: a title/subtitle pair, booleans for
 * switcher visibility, sheet height and the state flag, a timeline list, or a state/id pair for
 * one timeline row. All work goes through the fragment's nullable views and view model, so a
 * branch does nothing for a view that is null. Bottom sheet height animations report each frame to
 * CrystalAnimUpdateListener and their end to CrystalAnimEndListener.
 */
package com.zomato.crystal.view

import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.crystal.data.TimelineStatesData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvAnimationHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.utils.rv.viewrenderer.TimelineHeaderViewData
import kotlin.jvm.internal.t

// Shared observer for the fragment's live data; observerId selects which one is handled
class CrystalHeaderTimelineObserver(private val fragment: CrystalFragmentV2, private val observerId: Int) : Observer<Any?> {

    /**
     * The casts in branch 0, 2, 4 and the last branch are non-null, so a null or mistyped value
     * there throws; branches 1 and 3 accept null.
     */
    override fun onChanged(response: Any?) {
        when(observerId) {
            0 -> {
                val (title, subtitle) = response as Pair<TextData, TextData>
                ViewUtils.setTextData(
                    fragment.headerTitle,
                    ZTextData.create(
                        21,
                        title,
                        textColorRes = R.color.sushi_grey_400
                    )
                )

                ViewUtils.setTextData(
                    fragment.headerSubtitle,
                    ZTextData.create(
                        24,
                        subtitle,
                        textColorRes = R.color.sushi_black
                    )
                )
                // These run after setTextData, so the dip sizes taken from the fragment's spacing
                // fields are the sizes left on the views.
                fragment.headerTitle?.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    fragment.lowSpacing
                )
                fragment.headerSubtitle?.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    fragment.mediumSpacing
                )
                fragment.headerIcon?.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    fragment.largeSpacing
                )
            }
            1 -> {
                (response as Boolean?)?.let {
                    if (it) {
                        val viewModel = fragment.viewModel
                        val trackingData: BaseTrackingData? = viewModel?.getHeaderData()
                        // The impression is sent only when header data exists and does not disable
                        // impression tracking.
                        if (viewModel != null && trackingData != null && !trackingData.disableImpressionTracking()) {
                            t.h?.getAnalyticsTracker()
                                ?.trackImpression(fragment.viewModel?.getHeaderData()?.switchOrderData)
                        }

                        fragment.orderSwitcherView?.let { view ->
                            RvAnimationHelper.fadeIn(view, fragment.fadeInDuration).start()
                        }
                    } else {
                        fragment.orderSwitcherView?.let { view ->
                            RvAnimationHelper.fadeOut(view, fragment.fadeOutDuration, true).start()
                        }
                    }
                }
            }
            2 -> {
                // The animation starts at the sheet's peek height, or half the screen height when
                // there is no behavior. It ends at 70% of the screen height when full, otherwise
                // at the view model's height. For example, on a 2000px screen with no behavior,
                // full height animates from 1000 to 1400.
                val isFullHeight = response as Boolean
                val startHeight =
                    fragment.bottomSheetBehavior?.peekHeight ?: (ViewUtils.getScreenHeight() * 0.5f).toInt()
                val endHeight: Number? = if (isFullHeight) {
                    (ViewUtils.getScreenHeight() * 0.7f).toInt()
                } else {
                    fragment.viewModel?.getBottomSheetHeight()
                }
                if (fragment.bottomSheetFragmentContainer != null) {
                    // No animation starts when the view model gives no height; the Number is
                    // converted to Int whatever its underlying type.
                    val animator = if (endHeight != null) ValueAnimator.ofInt(startHeight, endHeight.toInt()) else null
                    animator?.duration = 1000
                    // Each frame's value goes to CrystalAnimUpdateListener with id 1, and the end
                    // listener runs after the 1000 ms transition.
                    animator?.addUpdateListener(CrystalAnimUpdateListener(fragment, 1))
                    animator?.interpolator = AccelerateDecelerateInterpolator()
                    animator?.addListener(CrystalAnimEndListener(fragment))
                    animator?.start()
                }
            }
            3 -> {
                val timeline = response as List<UniversalRvData>?
                if (timeline.isNullOrEmpty()) {
                    fragment.timelineAdapter?.clearData()
                    fragment.timelineContainer?.visibility = View.GONE
                    fragment.headerTimelineSeparator?.visibility = View.GONE
                    fragment.toolbarBackground?.outlineProvider= ViewOutlineProvider.BACKGROUND
                } else {
                    fragment.timelineAdapter?.setData(timeline)
                    fragment.timelineContainer?.visibility = View.VISIBLE
                    fragment.headerTimelineSeparator?.visibility = View.VISIBLE
                    fragment.toolbarBackground?.outlineProvider = null
                    fragment.timelineRecyclerView?.let { recycler ->
                        ViewUtils.runAfterLayout(recycler) {
                            (it == RecyclerView.SCROLL_STATE_IDLE
                                    && fragment.viewModel?.isTimelineScrollEnabled() == true)
                        }
                    }
                }
            }
            4 -> {
                fragment.isStateEnabled = response as Boolean
            }
            else -> {
                // Rebinds only the first type-79 snippet whose non-null id equals the emitted id.
                // The new title and gradient go to notifyItemChanged as a TimelineHeaderViewData
                // payload, and a missing state id becomes an empty string. No match (-1) or no
                // adapter leaves the list unchanged.
                val update = response as Pair<TimelineStatesData, String?>
                val index =
                    fragment.timelineAdapter?.items?.indexOfFirst { it is V2ImageTextSnippetType79Data && it.id != null && it.id == update.second }
                if (index != null && index != -1) {
                    fragment.timelineAdapter?.notifyItemChanged(index, TimelineHeaderViewData(update.first.stateData?.titleData, update.first.stateData?.gradientColorData, update.first.id ?: ""))
                }
            }
        }
    }
}
