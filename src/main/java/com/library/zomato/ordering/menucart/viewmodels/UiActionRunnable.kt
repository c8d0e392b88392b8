/*
 * Performs one deferred UI step chosen by [actionId], casting [target] to the type that case
 * expects and calling into it. Ids 0 through 28 each have their own case, and every other id is
 * treated as a ZPopularBankView update. The id and the target type must therefore match, or run
 * throws ClassCastException. Most cases act on views or view models: they move focus, show or hide
 * the soft keyboard, start animations, resize layouts or set flags. Three cases throw
 * UninitializedPropertyAccessException when a field they read is still null.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView

import com.application.zomato.R
import com.application.zomato.pro.common.snippets.assistedBuying.AssistedBuyingUpdateListener
import com.application.zomato.tabbed.showcase.ShowcaseViewAnimatorUpdateListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.menucart.views.BaseCartFragment
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.order.address.v2.repo.ConfirmLocationRepo
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.searchv14.goldtoggle.GoldToggleView
import com.library.zomato.ordering.views.InputTextBottomSheet
import com.library.zomato.ordering.zStories.ZStoryFragmentType2
import com.zomato.android.locationkit.CustomMapView
import com.zomato.android.zcommons.anim.DineActionAnimationHelper
import com.zomato.android.zmediakit.photos.photos.view.CameraPreviewHolder
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.network.LoadState
import com.zomato.library.editiontsp.EditionTspCallback
import com.zomato.library.editiontsp.upgrade.EditionCardUpgradeFragment
import com.zomato.library.editiontsp.upgrade.UpgradeAnimatorEndListener
import com.zomato.ui.android.dialogs.ZBlurDialogFragment
import com.zomato.ui.android.snippets.LocationSnippet
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextType17View
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type57.ImageTextV2Type57View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.ImageTextType6ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.ImageTextV3Type6AnimatorListener
import com.zomato.ui.lib.organisms.snippets.rescards.v2type13.ZV2ResCardType13
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerType2View
import com.zomato.ui.lib.organisms.snippets.viewpager2.indicator.ViewPager2OverflowIndicator
import com.zomato.ui.lib.utils.GradientUtils

import payments.zomato.upibind.flows.manage.fragments.pay_info_page.views.PayInfoPageFragment
import payments.zomato.upibind.generic.qrscreen.viewmodel.QrScannerVMImpl
import payments.zomato.upibind.upiui.popularbankview.ZPopularBankView

// Runs one of several posted UI actions on [target], selected by [actionId].
class UiActionRunnable(val target: Any?, val actionId: Int) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> {
                val viewModel = target as MenuFragmentViewModelImpl
                // The curator model reloads only when one already exists, but the boolean LiveData
                // is set to true in either case.
                if (viewModel.menuRepository.curatorModel != null) {
                    viewModel.loadCuratorModel("curation_source_filter_update")
                }
                viewModel.booleanLD.value = true
            }
            1 -> {
                (target as BaseCartFragment).showPaymentFailure(false, null)
            }
            2 -> {
                (target as ZCustomDialog).dismiss()
            }
            3 -> {
                val activity = target as MenuCartActivity
                // The keyboard is hidden only when the activity reports it as visible, and the
                // content root view is passed in as the view to hide it from.
                if (activity.keyboardVisible.value == true) {
                    activity.findViewById<View>(android.R.id.content)?.let {
                        KeyboardHelper.hideKeyboard(activity, it)
                    }
                }
            }
            4 -> {
                val repo = target as ConfirmLocationRepo
                repo.loadState.value = LoadState.FAILED
            }
            5 -> {
                val fragment = target as LocationMapFragment
                // This throws if the map has not been set yet.
                val map = fragment.map ?: throw UninitializedPropertyAccessException("lateinit property map has not been initialized")
                // This local shadows the class property, so from here on target means the camera's
                // centre coordinate, which is reported as the new map centre.
                val target = map.cameraPosition.target
                fragment.onMapCenterChanged(ZLatLng(target))
            }
            6 -> {
                val toggle = target as GoldToggleView
                toggle.toggleSwitch.isChecked = false
            }
            7 -> {
                (target as InputTextBottomSheet).inputViewHolder?.inputView?.requestFocus()
            }
            8 -> {
                val fragment = target as ZStoryFragmentType2
                fragment.storyAnimator?.start()
            }
            9 -> {
                val view = target as CustomMapView
                // This turns every gesture back on for the map.
                view.googleMap.uiSettings.setAllGesturesEnabled(true)
            }
            10 -> {
                val helper = target as DineActionAnimationHelper
                DineActionAnimationHelper.startAnimation(helper)
            }
            11 -> {
                val holder = target as CameraPreviewHolder
                val imageView = holder.imageView
                imageView?.visibility = View.GONE
            }
            12 -> {
                val callback = target as EditionTspCallback
                callback.onCallback()
            }
            13 -> {
                val fragment = target as EditionCardUpgradeFragment
                // This is filled with the subtitle's screen x and y before the animations start;
                // if the card view or subtitle is null, it stays [0, 0].
                val iArr = IntArray(2)
                fragment.cardView?.tvCardSubTitle?.getLocationOnScreen(iArr)
                val scaleUpAnim = ValueAnimator.ofFloat(0.8f, 1.0f)
                scaleUpAnim.addUpdateListener(
                    ShowcaseViewAnimatorUpdateListener(
                        fragment,
                        6
                    )
                )
                val scaleUpPlusDamp = ValueAnimator.ofFloat(0.0f, 1.0f)
                scaleUpPlusDamp.addUpdateListener(
                    AssistedBuyingUpdateListener(
                        fragment,
                        6
                    )
                )
                // The two animators run together for 2000 ms with a strong decelerate curve, and
                // the end listener is attached to the whole set.
                val animSet = AnimatorSet()
                animSet.playTogether(scaleUpAnim, scaleUpPlusDamp)
                animSet.duration = 2000L
                animSet.interpolator = DecelerateInterpolator(5f)
                animSet.addListener(
                    UpgradeAnimatorEndListener(
                        fragment
                    )
                )
                animSet.start()

                val subTitleY = iArr[1]
                val actionButtonHeight = fragment.actionButton?.height ?: 0
                val footerLocation = IntArray(2)
                val footer = fragment.footer
                footer?.getLocationOnScreen(footerLocation)
                val spacingExtra = 2 * fragment.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                // A footer y of 0, whether the footer is null or sits at the top, gives a peek
                // height of 0. Example: footer y 1800, button height 150 and subtitle y 600 give
                // 1050; subtracting a subtitle height of 60 and twice a 16 px spacing leaves 958.
                val peekHeight = if (footerLocation[1] != 0) {
                    val distanceFromTopToFooter = footerLocation[1] - actionButtonHeight - subTitleY
                    distanceFromTopToFooter - (fragment.cardView?.tvCardSubTitle?.height
                        ?: 0) - spacingExtra
                } else 0
                fragment.bottomSheetBehavior?.setPeekHeight(peekHeight)
                // The sheet collapses to that peek height and can no longer be hidden.
                fragment.bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                fragment.bottomSheetBehavior?.setHideable(false)
                // A pivot of 0 makes scaling grow from the view's top edge.
                fragment.animatedView?.pivotY = 0f
            }
            14 -> {
                (target as ScrollView?)?.fullScroll(View.FOCUS_DOWN)
            }
            15 -> {
                val fragment = target as ZBlurDialogFragment
                // Example: on a 2000 px screen the cap is 1200. A list measured at 1500 is set to
                // 1200, while one measured at 1000 is left alone.
                val maxHeight = (
                    ViewUtils.getScreenHeight() * 0.6
                    ).toInt()
                val rv = fragment.rv ?: throw UninitializedPropertyAccessException("lateinit property rv has not been initialized")
                if (rv.measuredHeight > maxHeight) {
                    val params = rv.layoutParams
                    // The params are assigned back so that the new height triggers a relayout;
                    // measuredHeight is only meaningful after a measure pass.
                    params.height = maxHeight
                    rv.layoutParams = params
                }
            }
            16 -> {
                val snippet = target as LocationSnippet
                LocationSnippet.handlePendingUpdate(snippet)
            }
            17 -> {
                // A null target skips playback dispatch.
                val container = target as Container?
                container?.dispatchPlayback()
            }
            18 -> {
                val cardRl = target as ImageTextType17View
                val params = cardRl.layoutParams
                // This makes the card as tall as its content layout is at the moment the step
                // runs.
                params.height = cardRl.contentLayout.height
                cardRl.layoutParams = params
            }
            19 -> {
                val carouselGalleryView = target as CarouselGalleryView
                CarouselGalleryView.postAutoScrollStep(carouselGalleryView)
            }
            20 -> {
                val holder = target as ImageTextV2Type57View
                holder.clickableView.setPressed(true)
            }
            21 -> {
                val holder = target as ImageTextType6ViewHolder
                holder.shimmerView.visibility = View.VISIBLE

                GradientUtils.setGradientBackground(
                    holder.shimmerView,
                    holder.shimmerColors,
                    0,
                    0,
                    GradientDrawable.Orientation.LEFT_RIGHT
                )
                // The shimmer slides from 0 to the container width minus the size_25 dimension; a
                // 600 px container and a 75 px dimension give 525.
                holder.shimmerAnimator = ObjectAnimator.ofFloat(
                    holder.shimmerView,
                    View.TRANSLATION_X,
                    0f,
                    (
                        holder.buttonContainer.measuredWidth -
                            holder.context.resources.getDimensionPixelOffset(R.dimen.size_25)
                        ).toFloat()
                )
                holder.shimmerAnimator?.duration = 1500L
                // A repeat count of 2 plays the shimmer three times in all, and a null
                // interpolator makes the motion linear.
                holder.shimmerAnimator?.repeatCount = 2
                holder.shimmerAnimator?.interpolator = null
                holder.shimmerAnimator?.addListener(
                    ImageTextV3Type6AnimatorListener(
                        holder
                    )
                )
                holder.shimmerAnimator?.start()
            }
            22 -> {
                val holder = target as ZV2ResCardType13
                // The card is reset before it starts so that the animation begins from its initial
                // state; a null animator means nothing starts.
                holder.resetAnimation()
                holder.cardAnimator?.start()
            }
            23 -> {
                val vm = target as VideoAllControlsType1VM
                // Controls are hidden, the hide is reported, and they fade to zero alpha, but only
                // when auto-hide is enabled.
                if (vm.autoHideControls) {
                    vm.setControlsVisible(false)
                    vm.onControlsHidden()
                    vm.controlsAnimationHelper()?.animateAlpha(0f)
                }
            }
            24 -> {
                val holder = target as ViewPagerType2View
                // This scales the active page back to full size over 50 ms; a null active view
                // skips it.
                holder.activeView?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(50L)?.start()
            }
            25 -> {
                val viewPagerOverflowIndicator = target as ViewPager2OverflowIndicator
                val defaultRadius = viewPagerOverflowIndicator.resources.getDimension(R.dimen.sushi_corner_radius_large)
                // Integer division means a height of 0 or 1 gives 0, which falls back to the large
                // corner radius; a height of 40 gives 20.
                val radius = (viewPagerOverflowIndicator.height / 2).toFloat()

                viewPagerOverflowIndicator.indicatorColor.let {
                    ViewUtils2.setRoundedBackground(if (radius > 0) radius else defaultRadius, it, viewPagerOverflowIndicator)
                }
            }
            26 -> {
                val textField = target as ZTextInputField
                // Focus is requested first so that the soft keyboard attaches to this field.
                textField.editText.requestFocus()
                val inputMethodManager = textField.editText.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                (inputMethodManager as InputMethodManager).showSoftInput(textField.editText, InputMethodManager.SHOW_IMPLICIT)
            }
            27 -> {
                val fragment = target as PayInfoPageFragment
                // This throws if amount has not been set; a null edit text or a service that is
                // not an InputMethodManager shows no keyboard.
                val amount = fragment.amount ?: throw UninitializedPropertyAccessException("lateinit property amount has not been initialized")
                val editText = amount.editText
                if (editText != null) {
                    // The "input_method" string is the value of Context.INPUT_METHOD_SERVICE.
                    val systemService = editText.context.getSystemService("input_method")
                    (systemService as? InputMethodManager)?.showSoftInput(
                        editText,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }
            }
            28 -> {
                val viewModel = target as QrScannerVMImpl
                // This clears the in-progress flag on the scanner view model.
                viewModel.scanInProgress = false
            }
            else -> {
                // Every id above 28 or below 0 reaches this case, so the target must be a
                // ZPopularBankView.
                ZPopularBankView.handlePendingUpdate(target as ZPopularBankView)
            }
        }
    }
}
