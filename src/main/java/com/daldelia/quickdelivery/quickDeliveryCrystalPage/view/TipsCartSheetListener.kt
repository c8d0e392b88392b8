/*
 * Handles events from the tips cart bottom sheet for a CrystalBottomSheetFragmentV2. An action
 * whose payload is AlertData is copied into a CustomAlertPopupData. A popup layout is then
 * inflated, bound by hand, styled, filled from that data and shown as a dialog, which is dismissed
 * after a delay if one is given. A tip change sends an analytics event merged with the page's
 * tracking data and then asks the view model to load data again. The activity is reached only
 * through one WeakReference, which the dialog helper and the delayed dismiss runnable share, and
 * no popup is built once the activity is gone.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.ClickDispatcher
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent
import com.daldelia.quickdelivery.databinding.QdLayoutProUnlockedBinding
import com.library.zomato.ordering.data.CustomAlertPopupData
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.util.DialogDismissHelper
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.util.DismissRunnable
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.TipsCartBottomSheet
import androidx.viewbinding.ViewBindings
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getDimensionPixel
import com.zomato.ui.atomiclib.utils.loadImageOrHideWithDefault
import com.zomato.ui.atomiclib.utils.setPaddingDefaults
import com.zomato.ui.atomiclib.utils.setZTextDefaults
import java.lang.ref.WeakReference

/**
 * Holds only the fragment. All popup state lives in locals of onActionClicked, so each click
 * builds a new dialog.
 */
class TipsCartSheetListener(
    private val fragment: CrystalBottomSheetFragmentV2,
) : TipsCartBottomSheet.TipsCartListener {

    /**
     * Only AlertData payloads are handled; any other type, and a null payload, reach the empty
     * else branch.
     */
    override fun onActionClicked(data: ActionItemData) {
            when (val actionData = data.actionData) {
                is AlertData -> {
                        // The weak reference lets the dialog helper and the delayed dismiss refer
                        // to the activity without keeping it reachable.
                        val activityWeakReference = WeakReference(fragment.activity)

                    // Copies the alert fields into popup data. autoDismissTime is assigned only
                    // when a time is present; otherwise it keeps whatever value
                    // CustomAlertPopupData starts with.
                    val popupData = CustomAlertPopupData().apply {
                        header = actionData.header
                        title = actionData.title
                        subtitle = actionData.message
                        subtitle2 = actionData.subtitle2
                        actionButton = actionData.positiveAction
                        imageData = actionData.image
                        defaultTitleFontType = 39
                        // toInt drops any fractional part of the time.
                        actionData.autoDismissData?.timeInSeconds?.let { autoDismissTime = it.toInt() }
                        overlayConfettiAnimation = actionData.overlayAnimation
                        showingPopupId = actionData.alertId
                        extractAndSaveBaseTrackingData(actionData)
                    }
                    activityWeakReference.get()?.let {
                        // With a null parent, the layout_ attributes on the inflated root are not
                        // applied at inflation.
                        val view = LayoutInflater.from(it).inflate(R.layout.qd_layout_pro_unlocked, null, false)

                        // Reports a missing required child by its resource name. The Nothing
                        // return type lets it sit on the right of each elvis below.
                        fun missingView(id: Int): Nothing =
                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

                        // bind the inflated popup layout
                        val actionButtonView = ViewBindings.findChildViewById(view, R.id.actionButton) as ZButton?
                            ?: missingView(R.id.actionButton)
                        val confettiView = ViewBindings.findChildViewById(view, R.id.crystal_success_confetti) as ZLottieAnimationView?
                            ?: missingView(R.id.crystal_success_confetti)
                        val headerView = ViewBindings.findChildViewById(view, R.id.header) as ZTextView?
                            ?: missingView(R.id.header)
                        val imageView = ViewBindings.findChildViewById(view, com.appsflyer.R.id.image) as ZRoundedImageView?
                            ?: missingView(com.appsflyer.R.id.image)
                        val containerView = ViewBindings.findChildViewById(view, R.id.ll_container) as LinearLayout?
                            ?: missingView(R.id.ll_container)
                        val subtitleView = ViewBindings.findChildViewById(view, R.id.subtitle) as ZTextView?
                            ?: missingView(R.id.subtitle)
                        val subtitle2View = ViewBindings.findChildViewById(view, R.id.subtitle2) as ZTextView?
                            ?: missingView(R.id.subtitle2)
                        val successImageView = ViewBindings.findChildViewById(view, R.id.success_image) as ZLottieAnimationView?
                            ?: missingView(R.id.success_image)
                        val titleView = ViewBindings.findChildViewById(view, com.appsflyer.R.id.title) as ZTextView?
                            ?: missingView(com.appsflyer.R.id.title)

                        // Arguments must follow the binding constructor's order. Several share a
                        // type (ZTextView, ZLottieAnimationView), so a swap between them would
                        // still compile and bind the wrong views.
                        val binding = QdLayoutProUnlockedBinding(
                            view as ConstraintLayout,
                            actionButtonView,
                            confettiView,
                            headerView,
                            imageView,
                            containerView,
                            subtitleView,
                            subtitle2View,
                            successImageView,
                            titleView,
                        )

                        // The transparent dialog style and the replaced window background mean the
                        // visible card comes from the container background set below.
                        val builder = AlertDialog.Builder(
                            it,
                            R.style.qd_dialog_transparent_regular
                        ).apply {
                            setView(binding.root)
                        }
                        val dialog = builder.create()
                        dialog.window?.let { window ->
                            ViewInflater.setWindowBackground(0, window)
                        }

                        // The view holder wraps the bound views together with the dialog helper,
                        // and the action button's click dispatcher receives the holder.
                        val dialogHelper = DialogDismissHelper(activityWeakReference, dialog)
                        val viewHolder = CrystalItemHolder(binding, dialogHelper)

                        // Corner radius is applied only when the dimension is positive; otherwise
                        // the drawable keeps square corners.
                        val roundedCornerDimen =
                            ResourceHelper.getDimension(R.dimen.sushi_corner_radius_large)
                        val backgroundColor = ResourceHelper.getColor(R.color.z_color_background)
                        val roundedDrawable = ViewInflater.getGradientDrawable(0, backgroundColor)
                        if (roundedCornerDimen > 0f) {
                            roundedDrawable.setCornerRadius(roundedCornerDimen)
                        }
                        val roundedDrawable2 = ViewInflater.getGradientDrawable(0, backgroundColor)
                        if (roundedCornerDimen > 0f) {
                            roundedDrawable2.setCornerRadius(roundedCornerDimen)
                        }

                        // The inner container carries the rounded card background. The root gets
                        // loose horizontal padding, so the card is inset from the screen edges.
                        binding.llContainer.background = roundedDrawable2
                        binding.root.setPaddingDefaults(start = R.dimen.sushi_spacing_loose, end = R.dimen.sushi_spacing_loose)

                        binding.header.setZTextDefaults(
                            ZTextData.create(25, popupData.header, textColorId = R.color.sushi_grey_800)
                        )

                        // Uses defaultTitleFontType, which is set to 39 above, and falls back to
                        // 38 only when that value is null.
                        binding.title.setZTextDefaults(
                            ZTextData.create(popupData.defaultTitleFontType ?: 38, popupData.title)
                        )
                        binding.subtitle.setZTextDefaults(
                            ZTextData.create(24, popupData.subtitle)
                        )
                        // Extra top padding is added only when the flag is explicitly true; null
                        // and false both skip it. The flag is not set in the apply block above, so
                        // it keeps the value CustomAlertPopupData starts with.
                        if (popupData.shouldAddCustomSubtitlePadding == true) {
                            binding.subtitle2.setPadding(
                                0,
                                R.dimen.sushi_spacing_micro.getDimensionPixel(
                                    binding.root.context
                                ),
                                0,
                                0,
                            )
                        }
                        binding.subtitle2.setZTextDefaults(
                            ZTextData.create(13, popupData.subtitle2)
                        )
                        binding.subtitle2.setPaddingDefaults(
                            start = R.dimen.sushi_spacing_page_side,
                        )

                        binding.actionButton.setButtonData(popupData.actionButton, R.dimen.dimen_0)
                        // Text-type buttons get compact padding, and so does a button with no type
                        // or a missing action button, because the safe call yields null. Other
                        // types keep what setButtonData applied.
                        if (popupData.actionButton?.type == "text" || popupData.actionButton?.type == null) {
                            binding.actionButton.setPadding(
                                R.dimen.sushi_spacing_macro.getDimensionPixel(
                                    binding.root.context
                                ),
                                R.dimen.sushi_spacing_mini.getDimensionPixel(
                                    binding.root.context
                                ),
                                R.dimen.sushi_spacing_macro.getDimensionPixel(
                                    binding.root.context
                                ),
                                R.dimen.sushi_spacing_mini.getDimensionPixel(
                                    binding.root.context
                                ),
                            )
                        }

                        // Clicks are routed through ClickDispatcher with the view holder, which
                        // holds the dialog helper.
                        binding.actionButton.setOnClickListener(ClickDispatcher(viewHolder, 11))

                        // The image has three outcomes. A non-empty animation URL plays in
                        // successImage and hides image. Otherwise a non-empty image URL loads into
                        // image and hides successImage. Otherwise both views are hidden.
                        val animationUrl = if (popupData.imageData?.animationData?.url.isNullOrEmpty()
                                .not()
                        ) {
                            popupData.imageData?.animationData?.url
                        } else {
                            null
                        }
                        if (animationUrl != null) {
                            binding.image?.visibility = View.GONE
                            binding.successImage?.visibility = View.VISIBLE
                            binding.successImage?.setAnimationFromUrl(animationUrl)
                            binding.successImage?.playAnimation()
                        } else {
                            val animationUrl = if (popupData.imageData?.url.isNullOrEmpty().not()) {
                                popupData.imageData?.url
                            } else {
                                null
                            }

                            if (animationUrl != null) {
                                binding.image.visibility = View.VISIBLE
                                binding.image.loadImageOrHideWithDefault(
                                    ZImageData.fromImageData(popupData.imageData),
                                    null,
                                )
                                binding.successImage?.visibility = View.GONE
                            } else {
                                binding.image?.visibility = View.GONE
                                binding.successImage?.visibility = View.GONE
                            }
                        }

                        // True only when the overlay URL exists and is non-empty. A null URL gives
                        // null from the let, an empty URL gives null from the else, and the elvis
                        // turns both into false.
                        val confettiShown = popupData.overlayConfettiAnimation?.url?.let { url ->
                            if (url.isNotEmpty()) {
                                binding.crystalSuccessConfetti.run {
                                    visibility = View.VISIBLE
                                    setAnimationFromUrl(url)
                                    playAnimation()
                                    true
                                }
                            } else {
                                null
                            }
                        } ?: false

                        // The confetti view is hidden whenever no overlay animation is played.
                        if (!confettiShown) {
                            binding.crystalSuccessConfetti.visibility = View.GONE
                        }
                        // Shown before dismissal is scheduled, so the delay counts from display.
                        dialog.show()
                        // A time of zero or less means no auto dismiss. For example, 3 seconds
                        // posts the DismissRunnable 3000 ms later on the main thread, and the
                        // runnable holds only the weak activity reference.
                        if (popupData.autoDismissTime > 0) {
                            val mainHandler = Handler(Looper.getMainLooper())
                            mainHandler.postDelayed(
                                DismissRunnable(
                                    activityWeakReference,
                                    dialog,
                                    0,
                                ),
                                popupData.autoDismissTime * 1000L,
                            )
                        }
                    }

                }
                else -> {}
            }
    }


    /**
     * Builds the event map with a fixed name and the tip amount, then merges in the page's custom
     * tracking data. A missing view model, live data value or custom data leaves only the two base
     * keys.
     */
    override fun onTipChanged(tip: Int) {
        val trackingMetaData = (fragment.viewModel as? BaseViewModel)?.pageTrackingMetaLd?.value?.customData
        val map = hashMapOf<String?, Any?>("event_name" to "Tip Placed Successfully", "amount" to tip)
        // putAll runs last, so any event_name or amount key in the tracking data replaces the
        // value set above.
        map.putAll(trackingMetaData ?: emptyMap())
        // Tracking failures are logged rather than thrown. These include the String cast failing
        // when the tracking data replaced event_name with another type, so the reload below still
        // runs.
        try {
            map["event_name"]?.let {
                val event = AnalyticsEvent(it as String, map)
                AnalyticsManager.trackEvent(event)
            }
        } catch (e: Exception) {
            AnalyticsInitializer.logger?.logAndPrintException(e)
        }
        // Runs after tracking whatever its outcome, and is skipped only when the fragment has no
        // view model.
        fragment.viewModel?.getData(false, null)
    }
}
