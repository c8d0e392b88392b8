/*
 * Applies page state and follow-up actions to the suborder cart fragment, and type chooses the
 * branch. Type 0 renders a page model, type 1 opens a deeplink after payment, and any other type
 * shows a dine bottom sheet. The page model carries an update flag for each section (overlay,
 * list, banner and bottom button), and only flagged sections are touched, so a model can refresh
 * one part without resetting the others. The fragment's isRetryPending and isCancelPending fields
 * persist across calls and gate the entry animations, so each runs once until the overlay resets
 * them.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.DineBottomSheet
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageModel
import com.library.zomato.ordering.utils.BottomSheetHelper
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zdatakit.utils.ActivityRouter

class DineSuborderCartUiObserver(
    val fragment: DineSuborderCartFragment,
    val type: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val pageModel = value as DineSuborderCartPageModel
                pageModel.apply {
                    if (updateNitroOverlay) {
                        val overlayData = nitroOverlayData
                        fragment.overlay.setItem(overlayData)
                        // Overlay type 0 keeps the bottom container visible. Any other overlay
                        // type hides it and clears both animation flags, so the list and the
                        // bottom button animate in again on their next update.
                        if (overlayData.overlayType == 0) {
                            fragment.bottomContainer.visibility = View.VISIBLE
                        } else {
                            fragment.bottomContainer.visibility = View.GONE
                            fragment.isRetryPending = false
                            fragment.isCancelPending = false
                        }
                    }

                    if (updateRvItems) {
                        val list = rvItems
                        // An empty list clears the adapter, and a non-empty one goes to addItems.
                        // The layout animation is scheduled only on the first non-empty list after
                        // a reset.
                        if (list.isEmpty()) {
                            fragment.adapter.clearItems()
                        } else {
                            fragment.adapter.addItems(list)
                            if (!fragment.isCancelPending) {
                                fragment.isCancelPending = true
                                fragment.recyclerView.scheduleLayoutAnimation()
                            }
                        }
                    }

                    if (updateCartButtonBanner) {
                        // A banner that is present but not marked visible is treated like a
                        // missing one.
                        val bannerData = cartButtonBanner?.takeIf { it.isVisible }
                        if (bannerData != null) {
                            // The button gets square top corners while the banner is shown and
                            // rounded ones when it is hidden.
                            fragment.bottomButton.setTopCornersRounded(false)

                            ViewUtils2.loadImageWithDefaults(fragment.bannerImage, bannerData.imageData, null, null, 6)
                            ViewUtils2.applyZTextDataDefaults(fragment.bannerTitle, bannerData.title)
                            ViewUtils2.applyZTextDataDefaults(fragment.bannerSubtitle, bannerData.subtitle)

                            var isGradientApplied = false
                            bannerData.gradientColorData?.getLinearGradientColorDrawable(
                                fragment.cartButtonBannerContainer.context
                            )?.let {
                                isGradientApplied = true
                                fragment.cartButtonBannerContainer.background = it
                            }

                            // Clearing the background stops a gradient from an earlier banner from
                            // staying behind a banner that has none.
                            if (!isGradientApplied) {
                                fragment.cartButtonBannerContainer.background = null
                            }

                            fragment.cartButtonBannerContainer.visibility = View.VISIBLE
                            // An alpha of exactly 1 means the banner is already shown, so it is
                            // not faded again. Otherwise it starts at 0 and fades in over 300 ms.
                            if (fragment.cartButtonBannerContainer.alpha != 1f) {
                                fragment.cartButtonBannerContainer.alpha = 0f
                                fragment.cartButtonBannerContainer.animate()
                                    .alpha(1f)
                                    .setDuration(300)
                                    .start()
                            }
                        } else {
                            fragment.bottomButton.setTopCornersRounded(true)

                            // The fade-out starts from full opacity each time, and the container
                            // is set to GONE only when the 300 ms animation ends.
                            fragment.cartButtonBannerContainer.alpha = 1f
                            fragment.cartButtonBannerContainer.animate()
                                .alpha(0f)
                                .withEndAction {
                                    fragment.cartButtonBannerContainer.visibility = View.GONE
                                }
                                .setDuration(300)
                                .start()
                        }
                    }

                    if (updateBottomButton) {
                        // A missing bottom button model, or one without generic data, hides the
                        // whole bottom container.
                        val genericCartButtonData = bottomButtonData?.genericCartButtonData
                        if (genericCartButtonData != null) {
                            fragment.bottomButton.setData(genericCartButtonData)
                            fragment.bottomContainer.visibility = View.VISIBLE
                            fragment.bottomButton.visibility = View.VISIBLE

                            // The slide-in from the bottom plays once, until a non-zero overlay
                            // type clears isRetryPending.
                            if (!fragment.isRetryPending) {
                                fragment.isRetryPending = true
                                fragment.bottomContainer.startAnimation(
                                    AnimationUtils.loadAnimation(
                                        fragment.bottomButton.context,
                                        R.anim.item_animation_slide_from_bottom,
                                    ),
                                )
                            }

                            // The container grows when the button carries an extra line of text
                            ViewUtils.setViewHeight(
                                ResourceHelper.getDimensionPixelSize(
                                    if (genericCartButtonData
                                            .textData
                                            ?.text
                                            ?.isNullOrEmpty() != false
                                    ) {
                                        // The comparison is true when textData or its text is
                                        // null, or when the text is empty, and those cases get
                                        // size_80. For example, text "2 items" makes isNullOrEmpty
                                        // false, false != false is false, and size_100 is used.
                                        R.dimen.size_80
                                    } else {
                                        R.dimen.size_100
                                    },
                                ),
                                fragment.cartButtonContainer,
                            )
                        } else {
                            fragment.bottomContainer.visibility = View.GONE
                        }
                    }
                }
            }
            1 -> {
                val deeplink = value as String?
                if (deeplink != null) {
                    val activity = (if (fragment.isAdded) fragment else null)?.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        // A null deeplink does nothing. The deeplink is opened from the activity
                        // before the payment success event is posted and the fragment is
                        // dismissed.
                        ActivityRouter.openDeeplink(activity, deeplink, null)
                        EventBus.post(CommonsEvent(BottomSheetHelper, "dine_event_payment_success"))
                        fragment.dismiss()
                    }
                }
            }
            else -> {
                val data = value as ZDineBottomSheetData
                val activity = (if (fragment.isAdded) fragment else null)?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // The sheet is shown on the activity's fragment manager, not the fragment's
                    // child manager, with a DineBottomSheetCallback wrapping this fragment.
                    DineBottomSheet(
                        data,
                        DineBottomSheetCallback(fragment),
                    ).show(activity.supportFragmentManager, "DineBottomSheet")
                }
            }
        }
    }
}
