/*
 * Routes a click from any of many snippet views to that view's own listener or interaction
 * callback, chosen by an integer code fixed when the dispatcher is built. onClick ignores the View
 * it receives. It casts the stored target to the view type that matches the code, reads that
 * view's current data and passes it on. Some branches record an analytics click first or change
 * the data before calling back. The code and the target must agree, or the cast throws
 * ClassCastException at click time.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type5

import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetType8View
import com.zomato.ui.lib.organisms.snippets.counter.CounterSnippetView
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetView
import com.zomato.ui.lib.organisms.snippets.headers.HeaderType4View
import com.zomato.ui.lib.organisms.snippets.headers.ZHeaderSnippetType7
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.TagType2View
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetType16View
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextType31View
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetType37View
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetType4View
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ZImageTextSnippetType45
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetType7View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetType27View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetType20View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.ZV2ImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2Type15View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.ZV2ImageTextSnippetType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type25.ZV2ImageTextSnippetType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetType32View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetType34View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.ZV2ImageTextSnippetType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextType47ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.V2ImageTextSnippetType51View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ImageTextType55ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type57.ImageTextV2Type57View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextType62View
import kotlin.jvm.internal.t

/**
 * Shared click listener for several snippet views; [action] selects which view [target] is
 * and which callback is invoked.
 */
class ClickDispatcher(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * The clicked view argument is never read; the result depends only on target and action, so
     * each target needs its own instance carrying its own code.
     */
    override fun onClick(view: View?) {
        when (action) {
            // Code 0 only asks the target to refresh; no snippet data is read or passed.
            0 -> (target as EditionKycListObserver).refresh()
            1 -> run {
                val view = target as AccordionSnippetType8View
                // The bottom button is tracked before its click action is handed to the listener;
                // when accordionData is null, both the tracked item and the passed action are
                // null.
                t.h?.getAnalyticsTracker()?.trackClick(view.accordionData?.bottomButton)
                view.bottomButtonListener?.onAccordion8BottomButtonClicked(view.accordionData?.bottomButton?.clickAction)
            }
            2 -> run {
                val view = target as CounterSnippetView
                // The submit button data is passed as is, so a null counterData reaches the
                // listener as null.
                view.submitListener?.onCounterSnippetType1ButtonClicked(view.counterData?.btnSubmitData)
            }
            3 -> run {
                val view = target as CrystalOfferSnippetView
                AppUtils.atomicUiProvider?.getAnalyticsTracker()?.trackClick(view.snippetData)
                // Flips the expanded flag, treating a missing flag as collapsed: null becomes
                // true, true becomes false, false becomes true.
                view.snippetData?.isExpanded = !(view.snippetData?.isExpanded ?: false)
                // Both callbacks, in this order, receive the data with the flag already flipped.
                view.interaction?.onExpandCollapseTriggered(view.snippetData)
                view.interaction?.onCrystalOfferSnippetToggleStates(view.snippetData)
                // Only a collapse rebinds the view with the same data; an expand leaves the
                // rebinding to whatever the callbacks do.
                if (view.snippetData?.isExpanded == false) view.setData(view.snippetData)
            }
            4 -> run {
                val view = target as ZHeaderSnippetType7
                // Header, tag and similar branches below simply forward the view's current data,
                // null included, to its listener.
                view.interaction?.onHeaderSnippetType7BottomContainerButtonClicked(view.currentData)
            }
            5 -> run {
                val view = target as HeaderType4View
                view.listener?.onHeaderType4RightButtonClicked(view.data)
            }
            6 -> run {
                val view = target as TagType2View
                view.listener?.onTagLayoutType2Clicked(view.tagData)
            }
            7 -> run {
                val view = target as ImageTextSnippetType16View
                // The callback is skipped entirely when the snippet has no data.
                view.snippetData?.let {
                    view.interaction?.onImageTextType16Click(it)
                }
            }
            8 -> run {
                val view = target as ImageTextSnippetView
                (view.snippetData?.clickAction?.actionData as? DeeplinkActionData)?.run {
                    // When the click action carries deeplink data, request code 103 is written
                    // onto that shared object before the callback, so any later reader of the same
                    // action sees it.
                    requestCode = 103
                }
                view.interaction?.onImageTextType23Click(view.snippetData)
            }
            9 -> run {
                val view = target as ImageTextType31View
                view.interaction?.onImageTextType31Click(view.data)
            }
            10 -> run {
                val view = target as ZImageTextSnippetType33
                // Tracking runs even when snippetData is null, with a null item, but the listener
                // is called only when data exists.
                t.h?.getAnalyticsTracker()?.trackClick(view.snippetData?.topRightIcon)
                view.snippetData?.let { data ->
                    view.listener?.onImageTextSnippetType33TopRightButtonClicked(data)
                }
            }
            11 -> run {
                val view = target as ImageTextSnippetType37View
                // Passes the click action separately alongside the data it came from; nothing
                // happens when data is null.
                view.data?.let { data ->
                    view.interaction?.onSnippetType37Clicked(data.clickAction, data)
                }
            }
            12 -> run {
                val view = target as ImageTextSnippetType4View
                view.interaction?.onImageTextType4Click(view.snippetData)
            }
            13 -> run {
                val view = target as ZImageTextSnippetType45
                view.interaction?.onImageTextSnippetType45Clicked(view.data)
            }
            14 -> run {
                val view = target as ImageTextSnippetType7View
                view.interaction?.onImageTextType7Click(view.data)
            }
            15 -> run {
                val clickedView = target as ZV2ImageTextSnippetType27View
                // Hands the listener the action item data and the whole snippet, either of which
                // may be null.
                clickedView.listener?.handleZV2ImageTextSnippetType27ViewClick(clickedView.snippetData?.actionItemData, clickedView.snippetData)
            }
            16 -> run {
                val clickedView = target as V2ImageTextSnippetType20View
                clickedView.interaction?.onZV2ImageTextSnippetType20CopyIconClicked(clickedView.data)
            }
            17 -> run {
                val clickedView = target as ZV2ImageTextSnippetType13
                clickedView.interaction?.onV2Type13ItemClicked(clickedView.item)
            }
            18 -> run {
                val clickedView = target as V2Type15View
                clickedView.listener?.onImageTextType15V2BottomActionClick(clickedView.bottomAction)
            }
            19 -> run {
                val clickedView = target as ZV2ImageTextSnippetType19
                // Track the image itself when it carries its own tracking data, else the whole snippet
                if (clickedView.data?.imageData?.trackingDataList.isNullOrEmpty()
                            .not()) {
                    AppUtils.atomicUiProvider?.getAnalyticsTracker()?.trackClick(
                        clickedView.data?.imageData
                    )
                } else {
                    AppUtils.atomicUiProvider?.getAnalyticsTracker()?.trackClick(clickedView.data)
                }
                // Prefers the image's own click action and falls back to the snippet's; with no
                // image action, the snippet's action is sent.
                clickedView.interaction?.onZV2ImageTextSnippetType19ImageClicked(
                    clickedView.data?.imageData?.clickAction ?: clickedView.data?.clickAction
                )
            }
            20 -> run {
                val clickedView = target as ZV2ImageTextSnippetType25
                clickedView.interaction?.onImageTagClicked(
                    clickedView.snippetData?.imageTag
                )
            }
            21 -> run {
                val view = target as V2ImageTextSnippetType32View
                view.snippetData?.let {
                    view.interaction?.onImageTextSnippetDataType32Clicked(it)
                }
            }
            22 -> run {
                val view = target as V2ImageTextSnippetType34View
                // The listener is called only when a bottom container exists, but the tracking
                // below runs regardless and after the callback.
                view.snippetData?.bottomContainer?.also {
                    view.listener?.onImageTextSnippetDataType34BottomContainerClicked((it))
                }

                AppUtils.atomicUiProvider?.getAnalyticsTracker()?.trackClick(
                    view.snippetData?.bottomContainer
                )
            }
            23 -> run {
                val view = target as ZV2ImageTextSnippetType44
                // Before the callback, the shake repeat count is reset from the data's maximum; if
                // the data or that value is missing, it becomes -1.
                view.shakeRepeatCount = view.currentData?.imageAnimationMaxRepeatCount ?: -1
                view.interaction?.v2ImageTextSnippetType44SnippetClick(view.currentData)
            }
            24 -> run {
                val view = target as V2ImageTextType47ViewHolder
                // Delegates by firing a programmatic click on the holder's clickView, so that
                // view's own listener does the work.
                view.clickView.callOnClick()
            }
            25 -> run {
                val view = target as V2ImageTextSnippetType51View
                view.listener?.onActionClicked(view.snippetData?.clickAction)
            }
            26 -> run {
                val view = target as ImageTextType55ViewHolder
                view.listener?.onV2ImageTextSnippet55Clicked(view.mData)
            }
            27 -> run {
                val view = target as ImageTextV2Type57View

                // Turns off scrolling and carousel auto-scroll on the data before moving the
                // pager, so these flags stay off afterward.
                view.data?.enableScrolling = false
                view.data?.carouselData?.shouldAutoScroll = false

                // A missing selected page counts as 0.
                val currentSelectedPage = view.data?.currentSelectedPage ?: 0
                // Moves to the page before the current one: page 3 gives setWrappedItem(2), and a
                // missing page gives -1.
                view.binding?.galleryView?.viewPager?.setWrappedItem(
                    currentSelectedPage.minus(
                        1
                    )
                )
            }
            28 -> run {
                val view = target as ZV2ImageTextSnippetType59
                // Passes only the right icon data, not the whole snippet.
                view.interaction?.onV2ImageTextSnippetDataType59RightIcon1Clicked(view.rightIconData)
            }
            else -> run {
                // Every code outside 0 to 28 lands here, so any unmatched code must pair with this
                // view type or the cast fails.
                val view = target as V2ImageTextType62View
                view.snippetData?.let {
                    // The button is tracked only when snippet data exists, yet the listener below
                    // is called even with null snippet data.
                    t.h?.getAnalyticsTracker()?.trackClick(it.buttonData)
                }
                view.listener?.v2ImageTextSnippetType62ButtonClick(view.snippetData)
            }
        }
    }
}
