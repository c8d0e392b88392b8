/*
 * Performs one of fifteen small deferred UI actions, chosen by state, after casting target and
 * data to the types that action needs. The actions scroll or snap lists, show add-on
 * recommendation dialogs while the host fragment is still usable, and remove or animate views.
 * Others update toolbars, text fields and timelines, load a snippet image, advance or wrap a view
 * pager, or hand an action to the account list view model. Each branch reads only its own
 * arguments, so a wrong type for the given state throws ClassCastException at the cast.
 */
package com.library.zomato.ordering.menucart.recommendation

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.library.zomato.ordering.menucart.rv.data.cart.MakeOrderCancelDialogV2
import com.library.zomato.ordering.menucart.views.AddOnRecommendationFragment
import com.library.zomato.ordering.menucart.views.MenuSearchFragment
import com.library.zomato.ordering.menucart.views.MenuTabFragment
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2Activity
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.library.editiontsp.misc.views.EditionToolbar
import com.zomato.ui.android.animations.AnimationHelper
import com.zomato.ui.android.internal.listeners.CallbackListener
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewSnapHelper
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.BaseItemAnimator
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.TopContainerImageTarget
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetType74View
import com.zomato.ui.lib.organisms.snippets.textfield.type3.TextFieldSnippetType3View
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineType1Container
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetView
import com.zomato.ui.lib.utils.GradientUtils
import payments.zomato.upibind.flows.onboarding.fragments.account_list.views.AccountListFragment

/**
 * States 0 to 13 have their own branches. Every other value, negative ones included, is treated as
 * an AccountListFragment action.
 */
class UiActionTask(
    val target: Any?,
    val state: Int,
    val data: Any?
) : Runnable {

    override fun run() {
        when (state) {
            0 -> {
                val recyclerView = target as RecyclerView?
                val recommendedItemScrollData = data as RecommendedItemScrollData
                // Takes the holder two positions after the recommended item's position. It is null
                // when that row is not laid out, and the cast leaves null when its itemView is not
                // a RecyclerView.
                val viewHolder = recyclerView?.findViewHolderForAdapterPosition(recommendedItemScrollData.position + 2)
                (viewHolder?.itemView as? RecyclerView)?.onFlingListener = null

                RecyclerViewSnapHelper().attachToRecyclerView(viewHolder?.itemView as? RecyclerView)
            }

            1 -> {
                MakeOrderCancelDialogV2.handleCancelAnimation(target as MakeOrderCancelDialogV2, data as AnimationHelper)
            }

            2 -> {
                // takeIf gives null once the fragment is detached. Together with the activity
                // checks below, this skips the dialog instead of showing it on a host that is
                // gone.
                val fragment = (target as MenuSearchFragment).takeIf { it.isAdded }
                val addOnRecommendationModel = data as OpenAddOnRecommendationModel
                if (fragment != null && fragment.activity != null && !fragment.requireActivity().isDestroyed && !fragment.requireActivity().isFinishing) {
                    AddOnRecommendationFragment.newInstance(addOnRecommendationModel).show(fragment.childFragmentManager, "AddOnRecommendationFragment")
                }
            }

            3 -> {
                // Same as state 2, but for a MenuTabFragment host.
                val fragment = (target as MenuTabFragment).takeIf { it.isAdded }
                val addOnRecommendationModel = data as OpenAddOnRecommendationModel
                if (fragment != null && fragment.activity != null && !fragment.requireActivity().isDestroyed && !fragment.requireActivity().isFinishing) {
                    AddOnRecommendationFragment.newInstance(addOnRecommendationModel).show(fragment.childFragmentManager, "AddOnRecommendationFragment")
                }
            }

            4 -> {
                val fullScreenVideoPlayer2Activity = target as FullScreenVideoPlayer2Activity
                // data must be a non-null Int, because position!! below throws
                // NullPointerException on null. A position of 0 makes scrollToPosition receive -1.
                val position = data as Int?
                val recyclerView = fullScreenVideoPlayer2Activity.rv
                val childAt = recyclerView.getChildAt(0)
                // Sets bottom padding to half the first child's height, for example 400 for an
                // 800-pixel child. This is skipped when no child exists or it has not been
                // measured yet.
                if (childAt != null && childAt.height > 0) {
                    fullScreenVideoPlayer2Activity.rv.setPadding(0, 0, 0, childAt.height / 2)
                }

                // scrollToPosition receives position - 1 before smoothScrollToPosition receives position. The stored current
                // position is then updated to match.
                fullScreenVideoPlayer2Activity.rv.scrollToPosition(position!! - 1)
                fullScreenVideoPlayer2Activity.rv.smoothScrollToPosition(position)
                fullScreenVideoPlayer2Activity.updateCurrentPosition(position)
            }

            5 -> {
                val parent = target as ViewGroup
                // Removes the data view from the target parent with no transition, unlike state 8.
                parent.removeView(data as ViewGroup)
            }

            6 -> {
                val editionToolbar = target as EditionToolbar
                val zTimelineProgressStepperData = data as ZTimelineProgressStepperData?
                editionToolbar.progressStepper.setData(zTimelineProgressStepperData)
            }

            7 -> {
                val callbackListener = target as CallbackListener
                // A null callback makes this a no-op.
                val callback = callbackListener.callback
                callback?.onCallback()
            }

            8 -> {
                val parent = target as ViewGroup
                val toastView = data as View
                // beginDelayedTransition has to come before removeView, so the removal is captured
                // and animated as a slide toward the top edge.
                TransitionManager.beginDelayedTransition(parent, Slide(Gravity.TOP))
                parent.removeView(toastView)
            }

            9 -> {
                val baseItemAnimator = target as BaseItemAnimator
                val list = data as ArrayList<RecyclerView.ViewHolder>
                // remove returns true only while this exact list is still pending, so running
                // again with the same list animates nothing. clear then empties the list.
                if (baseItemAnimator.additionsList.remove(list)) {
                    for (holder in list) {
                        baseItemAnimator.animateAddImpl(holder)
                        // Each holder is tracked in addAnimations once its add animation starts.
                        baseItemAnimator.addAnimations.add(holder)
                    }
                    list.clear()
                }
            }

            10 -> {
                val snippetView = target as V2ImageTextSnippetType74View
                val v2ImageTextSnippetDataType74 = data as V2ImageTextSnippetDataType74?
                val context = snippetView.containerView?.context
                val activity = context?.let { GradientUtils.getActivityFromContext(it) }
                // The image loads when no activity can be resolved, including when the container
                // context is null, or when the resolved activity is not invalid.
                if (activity == null || !ListUtils.isActivityInvalid(activity)) {
                    val imageLoader = CoroutineResultUtils.getImageLoader(snippetView.containerView?.context)
                    val images = snippetView.currentData?.topContainer?.images
                    // Takes the first top-container image of the view's current data. The url is
                    // null when there is none, yet load still runs.
                    val image = ListUtils.getElementOrNull(0, images) as ImageData?
                    val requestBuilder = imageLoader.load(image?.url)
                    // The target receives the data passed in, not the currentData used for the
                    // URL.
                    requestBuilder.into(TopContainerImageTarget(snippetView, v2ImageTextSnippetDataType74))
                }
            }

            11 -> {
                val m3ComponentsWithTextfieldInputTypeView = target as TextFieldSnippetType3View
                // Forwards the text and the view's own data. Nothing happens while interaction is
                // null.
                val str = data as String?
                m3ComponentsWithTextfieldInputTypeView.interaction?.onTextFieldUpdated(str, m3ComponentsWithTextfieldInputTypeView.data)
            }

            12 -> {
                val constraintLayout = target as ConstraintLayout
                val timelineType1Container = data as TimelineType1Container
                // The height is 0 if the layout has not been laid out yet.
                val height = constraintLayout.height
                val timelineView = timelineType1Container.timelineView
                if (timelineView != null) {
                    val layoutParams = timelineView.layoutParams
                    if (layoutParams != null) {
                        layoutParams.height = height
                        // Reassigning layoutParams makes the new height take effect through a
                        // layout request.
                        timelineView.layoutParams = layoutParams
                    }
                }
            }

            13 -> {
                val baseViewPagerSnippetView = target as BaseViewPagerSnippetView
                val baseViewPagerSnippetData = data as BaseViewPagerSnippetData<*>
                val list = baseViewPagerSnippetData.items
                // Wraps at the end: with 5 items and the pager on index 4, scrollPosition and the
                // indicator reset and the pager animates to 0. A null list skips this branch and
                // advances instead.
                if (list != null && baseViewPagerSnippetView.viewPager.currentItem == list.size - 1) {
                    baseViewPagerSnippetView.scrollPosition = 0
                    baseViewPagerSnippetView.pageIndicator.reset()
                    baseViewPagerSnippetView.pageIndicator.setCurrentPage(0, baseViewPagerSnippetView.viewPager)
                    baseViewPagerSnippetView.viewPager.setCurrentItem(0, true)
                } else {
                    val viewPager2 = baseViewPagerSnippetView.viewPager
                    // Advances from the stored scrollPosition rather than currentItem, so
                    // scrollPosition 2 moves the pager to 3 whichever page is showing.
                    val position = baseViewPagerSnippetView.scrollPosition
                    // The stored position moves one ahead, and the pager goes to that new
                    // position.
                    baseViewPagerSnippetView.scrollPosition = position + 1
                    viewPager2.setCurrentItem(position + 1, true)
                }
            }

            else -> {
                val accountListFragment = target as AccountListFragment
                val actionItemData = data as ActionItemData
                // Nothing happens when viewModel is null.
                accountListFragment.viewModel?.handleAction(actionItemData)
            }
        }
    }
}
