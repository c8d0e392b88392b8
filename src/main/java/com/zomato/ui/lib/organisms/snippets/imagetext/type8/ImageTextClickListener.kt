/*
 * Routes a click on one of many snippet views to that snippet's own callback, with the snippet
 * type chosen by an integer code fixed when the listener is built. Each instance of
 * ImageTextClickListener pairs a target view, held as Any, with that code. onClick casts the
 * target to the class the code stands for, then reads its data and listener. Several branches also
 * report the click to an analytics tracker, and a few change the snippet's state or view directly
 * instead of delegating. The code and the target must match, or the cast throws ClassCastException
 * at click time.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type8

import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.ImageTextV2Type3SnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.ImageTextV2Type14SnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.ImageTextV2Type23SnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.ImageTextV2Type32SnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.ImageTextV2Type37SnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type43.ZV2ImageTextSnippetType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type52.ImageTextV2Type52SnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type57.ImageTextV2Type57SnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.ImageTextV2Type63SnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.ImageTextV2Type71SnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.ZV2ImageTextSnippetType76
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.ImageTextV2Type77SnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10.ZV3ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.ImageTextV3Type26SnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29.ImageTextV3Type29SnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.ImageTextV3Type24SnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type3.ImageTextV3Type3SnippetView
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8SnippetView
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type9.MultilineTextSnippetType9
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistoryType2SnippetView
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetType4SnippetView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardType11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardType12
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ResCardV2Type3SnippetView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.ResCardV2Type8SnippetView
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardType1SnippetView
import kotlin.jvm.internal.t

/**
 * Click listener shared by several snippets; [clickType] tells which kind of snippet [target] is.
 */
class ImageTextClickListener(val target: Any, val clickType: Int) : View.OnClickListener {

    /**
     * The clicked view v is used only for haptic feedback in code 27. Every other branch reads
     * from target. Null listeners and null data are passed over through safe calls, except where
     * !! appears.
     */
    override fun onClick(v: View) {
        // Codes 0 to 28 each name one snippet class. Any other value, including a negative one,
        // falls to the scratch card branch at the end.
        when (clickType) {
            0 -> {
                val snippet = target as ImageTextType8SnippetView
                // The whole data object is handed over, even when it is null, so the listener must
                // accept null.
                snippet.listener?.onImageTextType8Click(snippet.data)
            }
            1 -> {
                val snippet = target as ImageTextV2Type3SnippetView
                snippet.listener?.onImageTextType3V2Click(snippet.data)
            }
            2 -> {
                val snippet = target as ImageTextV2Type14SnippetView
                snippet.listener?.onImageTextType14V2RightActionClick(snippet.data)
            }
            3 -> {
                val snippet = target as ImageTextV2Type23SnippetView
                // For this type, tracking runs before the callback. The callback always gets false
                // as its second argument.
                t.h?.getAnalyticsTracker()?.let { tracker ->
                    AnalyticsTracker.AnalyticsProviderHelper.trackClick(tracker, snippet.data, null, 14)
                }
                snippet.listener?.onV2ImageTextSnippetType23Clicked(snippet.data, false)
            }
            4 -> {
                val snippet = target as ImageTextV2Type32SnippetView
                val data = snippet.data
                // A click while the progress bar is already showing does nothing, so repeated taps
                // cannot fire the action callback twice.
                if (data != null && !data.isShowingActionProgressBar) {
                    snippet.data?.let { current ->
                        current.isShowingActionProgressBar =
                            if (current.showLoaderOnButtonClick == true) {
                                // The outer guard has already made the flag false, so this reduces
                                // to whether the button has actionData. Example:
                                // showLoaderOnButtonClick true with actionData present sets the
                                // flag true. With showLoaderOnButtonClick null or false, the flag
                                // becomes false.
                                snippet.data?.button?.clickAction?.actionData != null &&
                                    snippet.data?.isShowingActionProgressBar == false
                            } else {
                                false
                            }
                    }
                    // The listener runs after the flag is set, so it sees the updated value and
                    // may change it before the visibility below is applied.
                    snippet.listener?.onImageTextSnippetDataType32ActionButtonClicked(snippet.data!!)
                    // Without data the progress stays visible
                    if (snippet.data?.isShowingActionProgressBar ?: true) {
                        // Visibility follows the flag as it stands after the listener returns, so
                        // a listener that clears the flag hides the progress.
                        snippet.progress.visibility = View.VISIBLE
                    } else {
                        snippet.progress.visibility = View.GONE
                    }
                }
            }
            5 -> {
                val snippet = target as ImageTextV2Type37SnippetView
                // Only the click action is passed, and it may be null when data or its clickAction
                // is missing.
                snippet.listener?.onV2ImageTextSnippetType37SnippetClicked(snippet.data?.clickAction)
            }
            6 -> {
                val snippet = target as ZV2ImageTextSnippetType43
                // This type reports through interaction, not listener. Nothing fires when data has
                // no clickAction.
                snippet.data?.clickAction?.let { snippet.interaction?.onV2ImageTextSnippetType43Clicked(it) }
            }
            7 -> {
                val snippet = target as ImageTextV2Type52SnippetView
                // No callback is called here; the click is dispatched again through the snippet
                // view's own click handling.
                snippet.callOnClick()
            }
            8 -> {
                val snippet = target as ImageTextV2Type57SnippetView
                // Scrolling and auto scroll are both turned off on the data, so a manual advance
                // is not followed by automatic movement.
                snippet.data?.enableScrolling = false
                snippet.data?.carouselData?.shouldAutoScroll = false
                val currentPage = snippet.data?.currentSelectedPage ?: 0
                // Moves the carousel one page past the current selection. Example:
                // currentSelectedPage 2 requests item 3, and missing data requests item 1.
                snippet.binding?.carouselGalleryView?.viewPager?.setWrappedItem(currentPage + 1)
            }
            9 -> {
                val snippet = target as ZV2ImageTextSnippetType59
                // The same data object goes out as for the snippet's other clicks; the method name
                // marks this as the second right icon.
                snippet.listener?.onV2ImageTextSnippetDataType59RightIcon2Clicked(snippet.data)
            }
            10 -> {
                val snippet = target as ImageTextV2Type63SnippetView
                snippet.listener?.onV2ImageTextSnippetType63Clicked(snippet.data)
                // Unlike code 3, tracking here runs after the callback.
                t.h?.getAnalyticsTracker()?.let { tracker ->
                    AnalyticsTracker.AnalyticsProviderHelper.trackClick(tracker, snippet.data, null, 14)
                }
            }
            11 -> {
                val snippet = target as ImageTextV2Type71SnippetView
                snippet.listener?.onV2Type71SnippetClick(snippet.data)
            }
            12 -> {
                val snippet = target as ZV2ImageTextSnippetType76
                snippet.listener?.onV2ImageTextSnippetType76Clicked(snippet.data)
            }
            13 -> {
                val snippet = target as ImageTextV2Type77SnippetView
                snippet.listener?.handleV2ImageTextSnippetType77Interaction(snippet.data)
            }
            // Code 14 is accepted so that it does not fall through to the scratch card branch.
            14 -> {
                // This snippet does nothing on click
            }
            15 -> {
                val snippet = target as ZV3ImageTextSnippetType10
                // Only the right container's button click action is passed. A null at any step of
                // that chain yields null.
                snippet.listener?.onZV3ImageTextSnippetType10Clicked(snippet.data?.rightContainerData?.button?.clickAction)
            }
            16 -> {
                val snippet = target as ImageTextV3Type26SnippetView
                // The overlay container, not the whole data, is what gets tracked, and its own
                // clickAction is what the listener receives.
                AppUtils.crashLogger?.getAnalyticsTracker()?.let { tracker ->
                    AnalyticsTracker.AnalyticsProviderHelper.trackClick(tracker, snippet.data?.overlayContainer, null, 14)
                }
                snippet.listener?.onOverlayClicked(snippet.data?.overlayContainer?.clickAction)
            }
            17 -> {
                val snippet = target as ImageTextV3Type29SnippetView
                // The icon data of the top container is passed, possibly null.
                snippet.listener?.onV3ImageTextSnippetType29IconClicked(snippet.data?.topContainer?.iconData)
            }
            18 -> {
                val snippet = target as V3ImageTextSnippetType16
                snippet.listener?.onV3ImageTextSnippetType16ButtonClick(snippet.data)
            }
            19 -> {
                val snippet = target as ImageTextV3Type24SnippetView
                // The callback is skipped entirely when data is null, unlike most branches, which
                // pass null through.
                snippet.data?.let { data ->
                    snippet.listener?.onV3ImageTextSnippetType24Click(data)
                }
            }
            20 -> {
                val snippet = target as ImageTextV3Type3SnippetView
                AppUtils.crashLogger?.getAnalyticsTracker()?.let { tracker ->
                    AnalyticsTracker.AnalyticsProviderHelper.trackClick(tracker, snippet.data?.rightButton2, null, 14)
                }
                snippet.listener?.onRightButton2Click(snippet.data?.rightButton2)
            }
            // Handling for this type lives in a handleClick function reached through the class
            // name, which gets the snippet as its argument.
            21 -> InfoRailType8SnippetView.handleClick(target as InfoRailType8SnippetView)
            22 -> {
                val snippet = target as MultilineTextSnippetType9
                snippet.listener?.onMultilineTextSnippetType9ButtonClicked(snippet.data?.bottomContainer?.button)
            }
            23 -> {
                val snippet = target as OrderHistoryType2SnippetView
                // The top container is tracked before the listener receives the full data.
                t.h?.getAnalyticsTracker()?.let { tracker ->
                    AnalyticsTracker.AnalyticsProviderHelper.trackClick(tracker, snippet.data?.topContainer, null, 14)
                }
                snippet.listener?.onOrderHistoryType2SnippetTopContainerClicked(snippet.data)
            }
            24 -> {
                val snippet = target as PlanWidgetType4SnippetView
                // The bottom right button is tracked, and then only its click action goes to the
                // listener.
                t.h?.getAnalyticsTracker()?.let { tracker ->
                    AnalyticsTracker.AnalyticsProviderHelper.trackClick(tracker, snippet.data?.bottomContainer?.rightButton, null, 14)
                }
                snippet.listener?.onBottomRightButtonClicked(snippet.data?.bottomContainer?.rightButton?.clickAction)
            }
            25 -> {
                val snippet = target as ZV2ResCardType11
                // This type handles its own click inside the view.
                snippet.handleClick()
            }
            26 -> {
                val snippet = target as ZV2ResCardType12
                val data = snippet.data
                // The callback needs non-null data, but the click action it passes can still be
                // null.
                if (data != null) {
                    snippet.listener?.onZV2ResType12RightButtonClicked(data.ratingContainerData?.rightButton?.clickAction)
                }
            }
            27 -> {
                val snippet = target as ResCardV2Type3SnippetView
                // Haptic feedback is requested on the clicked view before the callback. The safe
                // cast skips the callback silently when interaction does not implement
                // ResCardV2Type3SnippetView.Interaction.
                v.performHapticFeedback(6)
                (snippet.interaction as? ResCardV2Type3SnippetView.Interaction)
                    ?.onTopRightCircularIconClicked(snippet.circularIconView, snippet.data?.circularIconData)
            }
            28 -> {
                val snippet = target as ResCardV2Type8SnippetView
                // Only the card's click action is forwarded, and it may be null.
                snippet.listener?.onV2ResCardType8Clicked(snippet.data?.clickAction)
            }
            else -> {
                val snippet = target as ScratchCardType1SnippetView
                val data = snippet.data
                // When the card has a clickAction and the listener returns a non-null result,
                // onClick stops here. With a null listener the condition is false and control
                // falls through.
                if (data?.clickAction != null && snippet.listener?.onScratchCardSnippetType1Clicked(snippet.data) != null) {
                    return
                }
                // Runs when the early return did not happen. Because the listener call is a safe
                // call, a null listener skips it without evaluating the arguments. With a listener
                // present, a null data or inner data makes the !! throw NullPointerException.
                snippet.listener?.onZV2ImageTextSnippetType40Clicked(snippet.imageTextSnippet, snippet.data?.data!!)
            }
        }
    }
}
