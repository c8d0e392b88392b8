/*
 * Runs one of many small deferred UI steps, picked by an integer case id and applied to a target
 * whose class that case requires. Because it is a Runnable, it can be queued and run later; run()
 * casts the target to the class its case expects and then resizes views, changes visibility, shows
 * the keyboard, starts animations or forwards to view models, repositories and handlers. The
 * object holds no state beyond its two fields, and no case depends on another. The target's class
 * must agree with the id: any other class makes the cast throw ClassCastException, and an id that
 * matches no numbered case falls through to the QR capture branch.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.db.SavedCart
import com.library.zomato.ordering.order.CheckPhoneVerificationFragment
import com.library.zomato.ordering.order.address.v2.repo.ConfirmLocationRepo
import com.library.zomato.ordering.utils.ComboTrackingUtils
import com.library.zomato.ordering.views.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.android.zmediakit.video.view.ZomatoVideoPlayerView
import com.zomato.chatsdk.activities.fragments.ImagePreviewFragment
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.LoadState
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.crystal.view.CrystalTopDelayedTask
import com.zomato.crystal.view.CrystalTopFragmentV2
import com.zomato.gamification.trivia.quiz.TriviaQuizVideoState
import com.zomato.library.editiontsp.dashboard.viewholders.EditionDashboardCardInfoBoxLoader
import com.zomato.restaurantkit.newRestaurant.view.ZMenuImageView
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.SideConfig
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.ViewAnimationHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.inforail.type13.ZInfoRailType13
import com.zomato.ui.lib.organisms.snippets.inputtext.ZInputType3VH
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardCarouselType3
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2
import com.zomato.ui.lib.utils.UiUtils
import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity
import payments.zomato.upibind.flows.onboarding.UpiActivity
import payments.zomato.upibind.generic.qrscreen.activity.QrCaptureActivity
import unnamed.ViewHelper

/**
 * target is typed Any because each branch of run() casts it to a different class; caseId picks the
 * branch.
 */
class DeferredViewAction(
    val target: Any,
    val caseId: Int,
) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                val dishSearchMenuCustomizationFragment = target as DishSearchMenuCustomizationFragment
                // The sheet may grow to 90% of the screen, e.g. 1800 px on a 2000 px screen: the
                // recycler gets that height after adjustForBottomButton, while the root view and
                // the sheet both get the full 1800.
                val maxExpandHeight = (ViewUtils.getScreenHeight() * 0.9).toInt()
                val recyclerView = dishSearchMenuCustomizationFragment.recyclerView
                val adjustedHeight = dishSearchMenuCustomizationFragment.adjustForBottomButton(maxExpandHeight)
                ViewUtils.setHeight(adjustedHeight, recyclerView)
                ViewUtils.setHeight(maxExpandHeight, dishSearchMenuCustomizationFragment.rootView)
                dishSearchMenuCustomizationFragment.updateSheetHeight(maxExpandHeight)
            }

            1 -> {
                val menuFragment = target as MenuFragment
                // The activity is read only while the fragment is added, and onMenuHidden runs
                // only if that activity is neither finishing nor destroyed, since by the time this
                // runs the screen may already be gone.
                val activity = (if (menuFragment.isAdded) menuFragment else null)?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    menuFragment.viewModel?.onMenuHidden()
                }
            }

            2 -> {
                val menuSearchFragment = target as MenuSearchFragment
                // Skips the cart-cleared callback if the fragment is no longer added when this
                // runs.
                if (menuSearchFragment.isAdded) {
                    menuSearchFragment.viewModel?.onCartCleared()
                }
            }

            3 -> {
                val menuTabFragment = target as MenuTabFragment
                // Gives the sticky header an elevation equal to the sushi_spacing_pico dimension.
                menuTabFragment.stickyHeaderContainer.elevation =
                    ResourceHelper.getDimension(R.dimen.sushi_spacing_pico).toFloat()
            }

            4 -> {
                val checkPhoneVerificationFragment = target as CheckPhoneVerificationFragment
                // Asks the input method manager obtained from the host context to show the soft
                // keyboard for the phone input, using the SHOW_FORCED flag.
                val imm = checkPhoneVerificationFragment.hostContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(checkPhoneVerificationFragment.phoneInput, InputMethodManager.SHOW_FORCED)
            }

            5 -> {
                val confirmLocationRepo = target as ConfirmLocationRepo
                // Sets the repository's load state to LOADED, so observers of loadState see the
                // finished state.
                confirmLocationRepo.loadState.value = LoadState.LOADED
            }

            6 -> {
                val filterV14Fragment = target as com.library.zomato.ordering.searchv14.filterv14.FilterV14Fragment
                // The content height is capped at getMaxContentHeight(): a 1200 px container with
                // a 900 px cap becomes 900, and a 600 px container stays 600. A missing container
                // compares as 0 and, when the cap is not negative, yields a null height, so no
                // resize happens.
                val height = if ((filterV14Fragment.contentContainer?.height ?: 0) > filterV14Fragment.getMaxContentHeight()) {
                    filterV14Fragment.getMaxContentHeight()
                } else {
                    filterV14Fragment.contentContainer?.height
                }
                height?.let {
                    filterV14Fragment.updateContainerHeight(it, filterV14Fragment.contentContainer)
                    ViewUtils.setHeight(it, filterV14Fragment.contentContainer)
                }

                // After the container is sized, the recycler view and the bottom container, each
                // only if present, are set to a height of 0.
                filterV14Fragment.recyclerView?.let {
                    ComboTrackingUtils.setViewHeight(0, it)
                }

                filterV14Fragment.bottomContainer?.let {
                    ComboTrackingUtils.setViewHeight(0, it)
                }
            }

            7 -> {
                val savedCart = target as SavedCart
                // Forwards the saved cart's cartInfo to the OrderActionHandler instance; nothing
                // happens when instance is null.
                com.library.zomato.ordering.init.OrderActionHandler.instance?.onSavedCartUpdated(savedCart.cartInfo)
            }

            8 -> {
                val genericSnippetDialogFragment = target as GenericSnippetDialogFragment
                // Only a dialog view taller than half the screen (above 1000 px on a 2000 px
                // screen) gets its list clamped to 30% of the screen (600 px) with a vertical
                // scrollbar and its footer raised; a missing view counts as height 0, so nothing
                // changes.
                if ((genericSnippetDialogFragment.view?.height ?: 0) > (ViewUtils.getScreenHeight() * 0.5f).toInt()) {
                    genericSnippetDialogFragment.recyclerView.let {
                        val layoutParams = it.layoutParams
                        layoutParams.height = (ViewUtils.getScreenHeight() * 0.3f).toInt()
                        it.layoutParams = layoutParams
                        it.isVerticalScrollBarEnabled = true
                    }
                    genericSnippetDialogFragment.footerContainer.apply {
                        // Without a context the footer elevation falls back to 0.
                        elevation = genericSnippetDialogFragment.context?.let {
                            ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_mini, it).toFloat()
                        } ?: 0f
                    }
                }
            }

            9 -> {
                val frameLayout = target as FrameLayout
                // Clips the frame layout's outline using the dimen_16 dimension and
                // SideConfig.BOTH.
                ViewUtils2.applyOutlineClip(
                    frameLayout,
                    ResourceHelper.getDimension(R.dimen.dimen_16),
                    SideConfig.BOTH,
                )
            }

            10 -> {
                val zvideo = target as ZomatoVideoPlayerView
                // The hideable group is hidden (visibility 8 is View.GONE) only while the view
                // model reports playback; if the video is not playing, the group keeps its current
                // visibility.
                if (zvideo.viewModel.isPlaying()) {
                    zvideo.hideableGroup?.let {
                        ViewHelper.setVisibility(it, 8)
                    }
                }
            }

            11 -> {
                val imagePreviewFragment = target as ImagePreviewFragment
                // Jumps the pager to the preselected position with no smooth-scroll animation.
                imagePreviewFragment.viewPager.setCurrentItem(imagePreviewFragment.selectedPosition, false)
            }

            12 -> {
                val messageInputSnippet = target as MessageInputSnippet
                // Removes the overlay from layout, if there is one.
                messageInputSnippet.overlayView?.visibility = View.GONE
            }

            13 -> {
                val fragment = target as CrystalFragmentV2
                fragment.refreshViews()
            }

            14 -> {
                val crystalTopFragmentV2 = target as CrystalTopFragmentV2
                // Both animators need non-null views: a missing map view, directions button or top
                // container makes the !! throw NullPointerException. The button animates for
                // animationDuration and the top container for a fixed 450 ms;
                // CrystalTopDelayedTask with case 0 is then posted on the fragment's handler to
                // run after animationDuration.
                val directionsButton = crystalTopFragmentV2.mapView?.directionsButton

                ViewAnimationHelper.createAnimator(directionsButton!!, crystalTopFragmentV2.animationDuration, true).start()
                ViewAnimationHelper.createAnimator(crystalTopFragmentV2.topContainer!!, 450L, true).start()

                crystalTopFragmentV2.handler.postDelayed(
                    CrystalTopDelayedTask(
                        crystalTopFragmentV2,
                        0,
                    ),
                    crystalTopFragmentV2.animationDuration,
                )
            }

            15 -> {
                // Any function taking no arguments is accepted here; it is invoked and its result
                // is discarded.
                val viewHolder = target as Function0<*>
                viewHolder.invoke()
            }

            16 -> {
                val triviaQuizVideoState = target as TriviaQuizVideoState
                // Builds the quiz video's animator with the flag set to true and starts it at
                // once.
                triviaQuizVideoState.buildAnimator(true).start()
            }

            17 -> {
                val infoBoxLoader = target as EditionDashboardCardInfoBoxLoader
                // Width and height are converted with toInt(), which truncates any fraction (120.7
                // becomes 120); the left and right margins are set only when the layout params
                // support margins.
                infoBoxLoader.layoutParams.width = infoBoxLoader.loaderWidth.toInt()
                infoBoxLoader.layoutParams.height = infoBoxLoader.loaderHeight.toInt()
                (infoBoxLoader.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = infoBoxLoader.leftMarginPx
                (infoBoxLoader.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin = infoBoxLoader.rightMarginPx
            }

            18 -> {
                (target as ZMenuImageView).setCallButtonShown(false)
            }

            19 -> {
                val carouselGalleryView = target as CarouselGalleryView
                // Auto-scroll is enabled on the gallery's data before it starts; with null data
                // the flag stays unset, but startAutoScroll still runs.
                carouselGalleryView.data?.shouldAutoScroll = true
                carouselGalleryView.startAutoScroll()
            }

            20 -> {
                ZInfoRailType13.runPendingUpdate(target as ZInfoRailType13)
            }

            21 -> {
                // The same target supplies the context and is passed as the second argument to
                // showKeyboard.
                UiUtils.showKeyboard((target as ZInputType3VH).context, target)
            }

            22 -> {
                val inputTextType4 = target as ZInputTextType4
                // Makes the clickable view clickable again, if present, and sets the stroke to
                // sushi_grey_500, resolved from the input's own context, with the flag set to
                // true.
                inputTextType4.clickableView?.isClickable = true
                inputTextType4.setStrokeColor(ContextCompat.getColor(inputTextType4.context, R.color.sushi_grey_500), true)
            }

            23 -> {
                (target as ZV2ResCardCarouselType3).isPressed = true
            }

            24 -> {
                (target as BaseVideoVM).hideControls()
            }

            25 -> {
                val zViewPager2: ZViewPagerV2 = target as ZViewPagerV2
                // A step happens only when the data exists and both enableAutoScroll and
                // isPageVisible are true; otherwise auto-scroll stops. Each step moves
                // currentPosition up by one (e.g. 2 to 3) and scrolls there with a 450 ms
                // duration, smoothly only if enableSmoothScroll is true. It then schedules the
                // next step with autoScrollDuration, which is null if the data has none.
                val shouldAutoScroll = zViewPager2.data?.enableAutoScroll == true && zViewPager2.data?.isPageVisible == true
                if (shouldAutoScroll) {
                    zViewPager2.data?.run {
                        this.currentPosition += 1
                    }
                    val customViewPager2Methods = zViewPager2.customViewPager2Methods
                    val position = zViewPager2.data?.currentPosition ?: 0
                    val smoothScroll = zViewPager2.data?.enableSmoothScroll == true
                    android.view.animation.AccelerateInterpolator()
                    customViewPager2Methods.scrollToPosition(
                        position,
                        smoothScroll,
                        450L,
                    )
                    zViewPager2.scheduleAutoScroll(zViewPager2.data?.autoScrollDuration?.toLong())
                } else {
                    zViewPager2.stopAutoScroll()
                }
            }

            26 -> {
                val nativeOTPActivity = target as NativeOTPActivity
                // finish() is called only if the activity is not already finishing or destroyed.
                if (!nativeOTPActivity.isFinishing && !nativeOTPActivity.isDestroyed) {
                    nativeOTPActivity.finish()
                }
            }

            27 -> {
                val upiActivity = target as UpiActivity
                // Fixes the stepper's layout height at its current laid-out height, e.g. a stepper
                // laid out at 320 px keeps 320 px, so later changes to its content do not resize
                // it.
                val layoutParams = upiActivity.timelineStepper.layoutParams
                layoutParams.height = upiActivity.timelineStepper.height
                upiActivity.timelineStepper.layoutParams = layoutParams
            }

            else -> {
                // Every case id not listed above, negative ones included, lands here and must
                // carry a QrCaptureActivity; the expanded view group is hidden if present.
                val qrCaptureActivity = target as QrCaptureActivity
                qrCaptureActivity.expandedViewGroup?.visibility = View.GONE
            }
        }
    }
}
