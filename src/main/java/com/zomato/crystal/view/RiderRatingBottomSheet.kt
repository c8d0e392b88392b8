package com.zomato.crystal.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/**
 * The sheet that asks the user to rate the delivery partner, opened by the
 * "open_rider_rating_bottomsheet" action. It shows the header of its [GenericBottomSheetData] and
 * the buttons among its items; a button closes the sheet.
 */
class RiderRatingBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val KEY_DATA = "data"

        fun newInstance(data: GenericBottomSheetData): RiderRatingBottomSheet =
            RiderRatingBottomSheet().apply {
                arguments = Bundle().apply { putSerializable(KEY_DATA, data) }
                // As with the generic sheets, a tap outside closes it unless the data turns that off.
                isCancelable = data.shouldDisableDimmingTap != true
            }

        /** The same as [newInstance]. */
        fun create(data: GenericBottomSheetData): RiderRatingBottomSheet = newInstance(data)

        /**
         * A tap on one of the sheet's buttons: it is tracked, the "rider rating" event is posted
         * (as when the sheet is closed) so that the tracking page refreshes, and the sheet closes.
         */
        fun handleButtonClick(sheet: RiderRatingBottomSheet, buttonData: ButtonData) {
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(buttonData)
            EventBus.instance.post(CommonsEvent(CoroutineResultUtils.RIDER_RATING_EVENT, 0))
            if (sheet.isAdded) sheet.dismissAllowingStateLoss()
        }
    }

    val data: GenericBottomSheetData?
        get() = arguments?.getSerializable(KEY_DATA) as? GenericBottomSheetData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val sheetData = data
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            sheetData?.bgColor?.let { getColorFromData(context, it) }?.let { setBackgroundColor(it) }
        }

        val title = ZTextView(context)
        title.setTextData(ZTextData.create(type = 24, textData = sheetData?.header?.title))
        root.addView(title, wrap())
        val subtitle = ZTextView(context)
        subtitle.setTextData(ZTextData.create(type = 13, textData = sheetData?.header?.subtitle))
        root.addView(subtitle, wrap())

        sheetData?.items?.forEach { item ->
            val buttonData = item.snippetData as? ButtonData ?: return@forEach
            val button = ZButton(context)
            button.setButtonData(buttonData)
            button.setOnClickListener { handleButtonClick(this, buttonData) }
            root.addView(
                button,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = padding
                },
            )
        }
        return root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        EventBus.instance.post(CommonsEvent(CoroutineResultUtils.RIDER_RATING_EVENT, 0))
    }

    private fun wrap() = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
