/*
 * Shows a bottom sheet built from a serialized BottomSheetKnowMoreData kept in the fragment's
 * arguments. populateViews loads an image and a title, adds one inflated row for each detail
 * string, makes the close button dismiss the sheet, and then sizes the sheet from the device's
 * real screen height. There is no view model and there are no tracking params; the event name,
 * screen type and AUTO visit mode tie the sheet to analytics.
 */
package com.daldelia.quickdelivery.ui.screens.print.views.printknowmorebottomsheet

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction.BottomSheetKnowMoreData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.databinding.QdPrintKnowMoreBottomSheetBinding
import com.library.zomato.ordering.utils.LayoutUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * Expects its arguments to be set before it is shown, as PrintKnowMoreModel does when it creates
 * the fragment.
 */
class PrintKnowMoreBottomSheetFragment :
    ViewBindingBottomSheetFragment<QdPrintKnowMoreBottomSheetBinding>() {

    companion object {
        /**
         * Bundle key shared with PrintKnowMoreModel, which writes the serialized data under it.
         */
        const val KNOW_MORE_DATA = "know_more_data"
    }

    /**
     * Read from the [KNOW_MORE_DATA] argument; without it, the title, image and points get no
     * data.
     */
    val knowMoreData: BottomSheetKnowMoreData?
        get() = arguments?.getSerializable(KNOW_MORE_DATA) as? BottomSheetKnowMoreData

    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun getTheme(): Int {
        return R.style.QDCustomBottomSheetDialogTheme
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdPrintKnowMoreBottomSheetBinding {
        return QdPrintKnowMoreBottomSheetBinding::inflate
    }

    /**
     * Analytics reports this sheet under the KnowMoreClicked event.
     */
    override fun getEventName(): String? {
        return AnalyticsEvent.KnowMoreClicked.event
    }

    override fun getTrackingParams(): HashMap<String, Any>? {
        return null
    }

    override fun populateViews() {
        // The URL is wrapped in ImageData only when it is present; otherwise null is passed for
        // the image.
        ViewUtils.setImageData(binding.safeAndSecureImage, knowMoreData?.data?.imgUrl?.let { ImageData(it) }, null, null, 30)
        with(binding.closeButtonContainer) {
            // The close container is made visible here, and tapping anywhere on it dismisses the
            // sheet.
            root.visibility = View.VISIBLE
            root.setOnClickListener {
                dismiss()
            }
        }
        ViewUtils.setTextData(
            binding.safeAndSecureTitle,
            ZTextData.Companion.create(
                textSize = 57,
                text = knowMoreData?.data?.title
            )
        )
        // getRealSize gives the full display size without subtracting system decorations, so the
        // heights below are fractions of the whole screen.
        val windowManager =
            activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getRealSize(size)
        // Each row is inflated against knowMorePoints so it gets that parent's layout params, but
        // it is not attached until addView below; null or empty details add no rows.
        knowMoreData?.data?.details?.forEach { pointString ->
            val view = layoutInflater.inflate(
                R.layout.qd_sub_point,
                binding.knowMorePoints,
                false
            )
            ViewUtils.setTextData(
                view.findViewById<ZTextView>(R.id.know_more_subpoint),
                ZTextData.Companion.create(textSize = 13, text = pointString)
            )
            binding.knowMorePoints.addView(view)
        }
        // The sheet opens collapsed at 42% of the real screen height
        (dialog as? BottomSheetDialog)?.let {
            it.behavior?.apply {
                // Hideable lets the user drag the sheet down to close it as well as tapping close.
                setHideable(true)
                setPeekHeight(((size.y) * 0.42).toInt())
                setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }
        // This matches the peek height, so the card fills the collapsed sheet; for example, a 2400
        // px tall screen gives 1008 px, and the inner layout gets 1008 minus the qd_margin_56
        // pixel size.
        val innerSheetHeight = ((size.y) * 0.42).toInt()
        LayoutUtils.setViewHeight(innerSheetHeight, binding.rootCardView)
        LayoutUtils.setViewHeight(
            innerSheetHeight - ResourceUtils.getDimensionPixelSize(R.dimen.qd_margin_56),
            binding.safeSecureConstraintLayout
        )
    }

    /**
     * Visits to this sheet are recorded as the PrintLanding screen type.
     */
    override fun getScreenType(): ScreenType {
        return ScreenType.PrintLanding
    }

    override fun getVisitTrackMode(): ScreenVisitTrackMode {
        return ScreenVisitTrackMode.AUTO
    }

}
