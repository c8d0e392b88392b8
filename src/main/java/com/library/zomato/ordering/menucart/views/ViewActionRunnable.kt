/*
 * Runs one of many unrelated deferred UI updates from a single Runnable. The constructor stores a
 * target object, an integer branch and a payload, and run() casts target and payload to the types
 * that branch expects before resizing, scrolling, animating or pushing data. The branch number and
 * the runtime types must agree, or the casts throw ClassCastException. Several branches read
 * measured widths and heights, so they only see real sizes when run after layout. Branches 16 and
 * 18 queue further runnables, and any branch number not matched explicitly falls through to the
 * loader toggle at the end.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.menucart.recommendation.UiActionTask
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Fragment
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.library.zomato.ordering.utils.OrderingViewUtils
import com.library.zomato.ordering.utils.ThemeUtils
import com.library.zomato.ordering.views.InputTextBottomSheet
import com.library.zomato.ordering.zStories.ZStoryFragmentType4
import com.zomato.chatsdk.chatuikit.snippets.BaseBubbleSnippet
import com.zomato.crystal.data.CrystalSnippetData
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.gamification.trivia.quiz.TriviaQuizFragment
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.AtomicUiUtils
import com.zomato.ui.atomiclib.utils.rv.helper.ViewAnimationHelper
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.BaseItemAnimator
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.MoveAnimationListener
import com.zomato.ui.lib.organisms.snippets.headers.HeaderLottieView
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ZImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.ZV2ImageTextSnippetType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.ImageTextSnippetType56View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailDataType10
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10View
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippet
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData
import kotlin.jvm.internal.Ref
import kotlin.math.min
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.upibind.flows.onboarding.UpiActivity
import payments.zomato.upibind.flows.search.UpiSearchActivity

/**
 * Runs one of several deferred view updates, picked by [branch], on [target] with [payload].
 */
class ViewActionRunnable(@JvmField val target: Any?, @JvmField val branch: Int, @JvmField val payload: Any?) : Runnable {

    /**
     * Maps (rootView, bottomSheet) to branch 3 with the sheet as target and the root view as
     * payload, matching the casts in that branch. Note that the argument order is the reverse of
     * the primary constructor's target/payload order.
     */
    constructor(rootView: View, bottomSheet: InputTextBottomSheet) : this(bottomSheet, 3, rootView)

    /**
     * Each call runs exactly one branch, chosen by branch. Casts are unchecked, so a wrong target
     * or payload type fails here rather than at construction.
     */
    override fun run() {
        when (branch) {
            // Sizes the cart sheet to a fraction of the screen, for example 2000 px * 0.8 = 1600
            // px. The same height goes to the overlay, the sheet's peek height and the content
            // view, so all three line up.
            0 -> {
                val fragment: CartFragment = target as CartFragment
                val view: View = payload as View
                val height: Int = (ViewUtils.getScreenHeight() * fragment.heightRatio).toInt()
                OrderingViewUtils.applyHeight(height, fragment.overlay)
                val parent = view.parent
                // BottomSheetBehavior.from throws unless this parent carries a
                // BottomSheetBehavior. When the view has no View parent, only the overlay and the
                // content height change.
                if (parent is View) {
                    val behavior = BottomSheetBehavior.from(parent)
                    behavior.peekHeight = height
                    behavior.setDraggable(true)
                    behavior.addBottomSheetCallback(CartBottomSheetCallback(fragment))
                }
                // Runs whether or not a bottom-sheet parent was found.
                ViewUtils.setHeight(height, view)
            }
            // Adds the scroll listener before starting the scroll so the listener sees the whole
            // smooth scroll. The target position must be set on the scroller before
            // startSmoothScroll reads it.
            1 -> {
                val fragment: MenuTabFragment = target as MenuTabFragment
                val position: Int = payload as Int
                fragment.recyclerView.addOnScrollListener(fragment.scrollListener)
                fragment.smoothScroller.targetPosition = position
                val layoutManager = fragment.recyclerView.layoutManager
                // Without a layout manager, the listener is still added but no scroll starts.
                if (layoutManager != null) {
                    layoutManager.startSmoothScroll(fragment.smoothScroller)
                }
            }
            2 -> {
                val fragment: AutoSuggestionV14Fragment = target as AutoSuggestionV14Fragment
                // A null response is passed through unchanged, so handleBlankStateResponse must
                // cope with it.
                val response: SearchBlankStateAPIResponse? = payload as SearchBlankStateAPIResponse?
                fragment.handleBlankStateResponse(response)
            }
            // Peek height is the smaller of the content's measured height and the screen-fraction
            // cap. For example, with a cap of 2000 * 0.6 = 1200, content of 900 gives 900 and
            // content of 1500 gives 1200.
            3 -> {
                val view: View = payload as View
                val bottomSheet: InputTextBottomSheet = target as InputTextBottomSheet
                val minOf: Int = min(view.height, (ViewUtils.getScreenHeight() * bottomSheet.heightRatio).toInt())
                // Assumes the content view already has a parent carrying a bottom-sheet behavior;
                // a missing parent makes this cast throw.
                val behavior = BottomSheetBehavior.from(view.parent as View)
                behavior.peekHeight = minOf
                // The layout params object is changed in place; setLayoutParams is not called.
                view.layoutParams.height = minOf
            }
            // Ends the story animation, but only while the fragment is attached and its activity
            // is neither finishing nor destroyed.
            4 -> {
                val fragment: ZStoryFragmentType4 = target as ZStoryFragmentType4
                val objectAnimator: ObjectAnimator = payload as ObjectAnimator
                val activity = if (fragment.isAdded) fragment.activity else null
                if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                    // Fails fast when the view binding is already gone.
                    fragment.binding!!
                    // The main animator plays backward while the two overlay views fade from
                    // opaque to clear. The fades are 50 ms and 100 ms shorter than
                    // animationDuration, so with 500 ms they take 450 ms and 400 ms.
                    objectAnimator.reverse()
                    val dummyAnimationView = fragment.binding!!.dummyAnimationView
                    dummyAnimationView.setAlpha(1.0f)
                    // setListener(null) clears any listener left on the view's reused property
                    // animator by an earlier animate() call.
                    dummyAnimationView.animate().alpha(0.0f).setDuration(fragment.animationDuration - 50)
                            .setListener(null)
                    val animationMessage = fragment.binding!!.animationMessage
                    animationMessage.setAlpha(1.0f)
                    animationMessage.animate().alpha(0.0f).setDuration(fragment.animationDuration - 100)
                            .setListener(null)
                    // The flag is cleared as soon as the fades are started, not when they finish.
                    fragment.isAnimating = false
                }
            }
            // Widens the view to the bubble's width minus the owner's start and end padding, but
            // never narrows it. For example, bubble 600 with paddings 16 and 24 gives 560, so a
            // 400-wide view grows to 560.
            5 -> {
                val snippet: BaseBubbleSnippet = target as BaseBubbleSnippet
                val view: View = payload as View
                var bubbleWidth: Int = 0
                // If there is no bubble view, the width stays 0 and minWidth is negative, so
                // nothing changes.
                val bubbleView: View? = snippet.bubbleView
                if (bubbleView != null) {
                    bubbleWidth = bubbleView.width
                }
                val resources = view.resources
                val startPadding: Int = resources.getDimensionPixelOffset(
                    snippet.bubbleData?.owner?.ownerType?.paddingConfig?.paddingStart ?: R.dimen.dimen_0
                )
                // Missing padding config falls back to the dimen_0 resource; the id is resolved to
                // pixels on the next line.
                val endPaddingRes: Int = snippet.bubbleData?.owner?.ownerType?.paddingConfig?.paddingEnd ?: R.dimen.dimen_0
                val minWidth: Int = bubbleWidth - startPadding - resources.getDimensionPixelOffset(endPaddingRes)
                if (view.width < minWidth) {
                    view.layoutParams.width = minWidth
                    view.requestLayout()
                }
            }
            // Computes the header height as collapsing toolbar plus toolbar minus heightOffset,
            // with missing parts counted as 0. For example, 300 + 56 - 40 = 316.
            6 -> {
                val fragment: CrystalFragmentV2 = target as CrystalFragmentV2
                val data: CrystalSnippetData? = payload as CrystalSnippetData?
                val activity = if (fragment.isAdded) fragment.activity else null
                if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                    val collapsingHeight: Int = fragment.collapsingToolbar?.measuredHeight ?: 0
                    val toolbarHeight: Int = collapsingHeight + (fragment.toolbar?.measuredHeight ?: 0)
                    val offsetHeight: Int = toolbarHeight - (fragment.heightOffset ?: 0)
                    // The original, possibly null heightOffset is passed along with the computed
                    // value.
                    fragment.viewModel?.updateHeaderHeight(offsetHeight, data, fragment.heightOffset)
                }
            }
            // Builds a show animator and an overshooting slide animator (tension 1.5), each
            // created with 300 ms. The slide runs from twice the layout's height down to 0, so a
            // 120 px layout starts at 240.
            7 -> {
                val linearLayout: LinearLayout = target as LinearLayout
                val triviaQuizFragment: TriviaQuizFragment = payload as TriviaQuizFragment
                val showAnimator: ObjectAnimator = ViewAnimationHelper.createShowAnimator(linearLayout, 300L)
                val slideAnimator: ObjectAnimator = ViewAnimationHelper.createSlideAnimator(
                    linearLayout,
                    300L,
                    OvershootInterpolator(1.5f),
                    linearLayout.height.toFloat() * 2,
                    0.0f
                )
                triviaQuizFragment.animatorSet.playTogether(showAnimator, slideAnimator)
                // AnimatorSet.setDuration overrides the children's durations, so both animators
                // actually run for 700 ms.
                triviaQuizFragment.animatorSet.setDuration(700L)
                triviaQuizFragment.animatorSet.start()
            }
            // Forwards the text only when a search listener is attached; otherwise the text is
            // dropped.
            8 -> {
                val searchBar: VSearchBar = target as VSearchBar
                val text: String = payload as String
                val searchListener = searchBar.searchListener
                if (searchListener != null) {
                    searchListener.onSearchBarTextChanged(text)
                }
            }
            // Starts one batch of pending item moves. remove() succeeds only while the batch is
            // still in movesList, so a batch already taken out elsewhere is skipped entirely.
            9 -> {
                val animator: BaseItemAnimator = target as BaseItemAnimator
                @Suppress("UNCHECKED_CAST")
                val moves: ArrayList<BaseItemAnimator.MoveInfo> = payload as ArrayList<BaseItemAnimator.MoveInfo>
                if (animator.movesList.remove(moves)) {
                    for (moveInfo: BaseItemAnimator.MoveInfo in moves) {
                        val holder = moveInfo.holder
                        val fromX: Int = moveInfo.fromX
                        val fromY: Int = moveInfo.fromY
                        // Deltas are the distances each view was moved, for example from y 100 to
                        // y 40, giving deltaY = -60. The view is animated from that offset back to
                        // translation 0.
                        val deltaX: Int = moveInfo.toX - fromX
                        val deltaY: Int = moveInfo.toY - fromY
                        val view: View = holder.itemView
                        if (deltaX != 0) {
                            // ViewCompat.animate returns the same animator for the view, so the
                            // translation targets, duration and listener all apply to one
                            // animation.
                            ViewCompat.animate(view).translationX(0.0f)
                        }
                        if (deltaY != 0) {
                            ViewCompat.animate(view).translationY(0.0f)
                        }
                        // The holder is recorded as animating before start so the listener can
                        // remove it when the move ends.
                        animator.moveAnimations.add(holder)
                        val animation = ViewCompat.animate(view)
                        animation.setDuration(animator.getMoveDuration(holder))
                        animation.setListener(MoveAnimationListener(animator, holder, deltaX, deltaY, animation))
                        animation.start()
                    }
                    // The batch is emptied only after every move in it has been started.
                    moves.clear()
                }
            }
            // Stretches the Lottie view to full width (-1 is MATCH_PARENT) and sets its height
            // from the screen width and aspect ratio. For example, 1080 / 1.5 = 720.
            10 -> {
                val header: HeaderLottieView = target as HeaderLottieView
                val imageData: ImageData? = payload as ImageData?
                val widthParams = header.lottieImageView?.lottieAnimationView?.layoutParams
                if (widthParams != null) {
                    widthParams.width = -1
                }
                // Falls back to the header's defaultAspectRatio when the image data or its ratio
                // is null.
                val imageAspectRatio: Float = imageData?.aspectRatio ?: header.defaultAspectRatio
                val heightParams = header.lottieImageView?.lottieAnimationView?.layoutParams
                if (heightParams != null) {
                    heightParams.height = (AtomicUiUtils.getScreenWidth(header.context) / imageAspectRatio).toInt()
                }
            }
            // Loads the animation from the URL and marks it as played, both through the
            // interaction callback and on the current data. It then makes the view visible (0 is
            // View.VISIBLE) and plays it.
            11 -> {
                val interactiveSnippetType1: InteractiveSnippetType1 = target as InteractiveSnippetType1
                val url: String = payload as String
                interactiveSnippetType1.lottieAnimationView.setAnimationFromUrl(url)
                val interaction = interactiveSnippetType1.interaction
                if (interaction != null) {
                    interaction.interactiveSnippetType1UpdateAnimationPlayedFlag(true)
                }
                interactiveSnippetType1.currentData?.setAnimationPlayed(true)
                interactiveSnippetType1.lottieAnimationView.setVisibility(0)
                interactiveSnippetType1.lottieAnimationView.playAnimation()
            }
            // Sets the left margin of the title/price row to the value held in the IntRef, keeping
            // the other margins as they were. Nothing happens unless the row exists and has margin
            // layout params.
            12 -> {
                val snippet: ZImageTextSnippetType10 = target as ZImageTextSnippetType10
                val imageContainerMargin: Ref.IntRef = payload as Ref.IntRef
                val layoutParams: ViewGroup.LayoutParams? = snippet.llTitlePrice?.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.setMargins(
                        imageContainerMargin.element,
                        layoutParams.topMargin,
                        layoutParams.marginEnd,
                        layoutParams.bottomMargin
                    )
                    val llTitlePrice2 = snippet.llTitlePrice
                    if (llTitlePrice2 != null) {
                        llTitlePrice2.setLayoutParams(layoutParams)
                    }
                }
            }
            // Centres the bottom tag vertically on the image container's lower edge. For example,
            // container 200 with tag 40 gives topMargin 200 - 20 = 180.
            13 -> {
                val zV2ImageTextSnippetType19: ZV2ImageTextSnippetType19 = target as ZV2ImageTextSnippetType19
                val bottomSlotData: V2ImageTextSnippetDataType19 = payload as V2ImageTextSnippetDataType19
                val height: Int = zV2ImageTextSnippetType19.bottomTag.height
                val topMargin: Int = zV2ImageTextSnippetType19.imageContainer.height - height / 2
                val layoutParams = zV2ImageTextSnippetType19.bottomTag.layoutParams as? ViewGroup.MarginLayoutParams
                if (layoutParams != null) {
                    layoutParams.setMargins(layoutParams.marginStart, topMargin, layoutParams.marginEnd, layoutParams.bottomMargin)
                    zV2ImageTextSnippetType19.bottomTag.setLayoutParams(layoutParams)
                }
                val bottomTag: View = zV2ImageTextSnippetType19.bottomTag
                var gradientDrawable: GradientDrawable? = null
                val bottomTagData = bottomSlotData.tagData
                if (bottomTagData != null) {
                    val gradientColorData = bottomTagData.gradientColorData
                    if (gradientColorData != null) {
                        // Corner radius is half the tag's height, which gives a pill shape, when
                        // bottomTagRadiusEqualToHeight is true, and the micro spacing otherwise.
                        // This writes the radius into the shared gradient data object.
                        val dimension: Float = zV2ImageTextSnippetType19.resources.getDimension(R.dimen.sushi_spacing_micro)
                        gradientColorData.setCornerRadius(
                            if (bottomSlotData.bottomTagRadiusEqualToHeight == true) height / 2.0f else dimension
                        )
                        gradientDrawable = gradientColorData.getLinearGradientColorDrawable(
                            zV2ImageTextSnippetType19.context,
                            orientation = GradientDrawable.Orientation.TOP_BOTTOM
                        )
                    }
                }
                // With no tag data or no gradient, the background is set to null, which clears any
                // earlier background.
                bottomTag.setBackground(gradientDrawable)
            }
            // Rounds the top-left tag with a radius of half the snippet's height, not the tag's
            // height.
            14 -> {
                val snippet: ImageTextSnippetType56View = target as ImageTextSnippetType56View
                val snippetData: V2ImageTextSnippetDataType56? = payload as V2ImageTextSnippetDataType56?
                val topLeftTag = snippet.topLeftTag
                val tagColorData = snippetData?.topLeftTagData?.tagColorData
                val valueOf: Int? = AtomicUiUtils.getColor(snippet.context, tagColorData)
                // Uses the tag's color when it resolves, and otherwise the theme's themeColor500
                // attribute.
                val color: Int = valueOf ?: ThemeUtils.getColorFromAttr(R.attr.themeColor500, snippet.context)
                AtomicUiUtils.setRoundedBackground(snippet.height / 2, color, topLeftTag)
            }
            // Target and payload are reversed here compared with most branches: the data object is
            // the target, and it receives the view's measured height.
            15 -> {
                val infoRailDataType10: InfoRailDataType10 = target as InfoRailDataType10
                val infoRailView: InfoRailType10View = payload as InfoRailType10View
                infoRailDataType10.setViewHeight(infoRailView.height)
            }
            // Defers the work one more step by posting UiActionTask branch 13 to the view pager's
            // queue, so it runs after this runnable returns.
            16 -> {
                val snippet: BaseViewPagerSnippet = target as BaseViewPagerSnippet
                val baseViewPagerSnippetData: BaseViewPagerSnippetData<*> = payload as BaseViewPagerSnippetData<*>
                snippet.viewPager.post(UiActionTask(snippet, 13, baseViewPagerSnippetData))
            }
            17 -> {
                val fragment: MultipleEligibleFragment = target as MultipleEligibleFragment
                val view: View = payload as View
                val activity = fragment.activity
                // Only runs while the activity is alive. The sheet height is a fraction of the
                // display height, defaulting to 0.75.
                if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                    val heightRatio: Double = fragment.bottomSheetData?.heightRatio ?: 0.75
                    val sheetHeight: Int = (activity.resources.displayMetrics.heightPixels * heightRatio).toInt()
                    // The footer's measured height is added on top. For example, 2000 * 0.75 =
                    // 1500 plus a 120 px footer gives a peek height of 1620.
                    val peekHeight: Int = sheetHeight + (fragment.footerView?.measuredHeight ?: 0)
                    val behavior = BottomSheetBehavior.from(view.parent as View)
                    behavior.peekHeight = peekHeight
                    val layoutParams: ViewGroup.LayoutParams? = view.layoutParams
                    // Layout params are reapplied only when the height actually changes, which
                    // avoids an extra layout pass.
                    if (layoutParams != null && layoutParams.height != peekHeight) {
                        layoutParams.height = peekHeight
                        view.setLayoutParams(layoutParams)
                    }
                }
            }
            // Fills the timeline stepper, then 400 ms later posts DeferredViewAction branch 27 on
            // the same activity.
            18 -> {
                val upiActivity: UpiActivity = target as UpiActivity
                val data2: ZTimelineProgressStepperData? = payload as ZTimelineProgressStepperData?
                upiActivity.timelineStepper.setData(data2)
                upiActivity.timelineStepper.postDelayed(DeferredViewAction(upiActivity, 27), 400L)
            }
            else -> {
                // Every branch value not matched above, including negative ones and ones above 18,
                // lands here. The payload must be a non-null Boolean.
                val upiSearchActivity: UpiSearchActivity = target as UpiSearchActivity
                val showLoader: Boolean = payload as Boolean
                val loaderContainer: View? = upiSearchActivity.loaderContainer
                if (loaderContainer != null) {
                    // 8 is View.GONE and 0 is View.VISIBLE, so the loader shows only when
                    // showLoader is true. A missing container is ignored.
                    loaderContainer.setVisibility(if (!showLoader) 8 else 0)
                }
            }
        }
    }
}
