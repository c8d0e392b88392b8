package com.library.zomato.ordering.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.jumbo2.JumboTracker
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.dpToPx

/**
 * Tells the user that items of a saved cart can no longer be ordered (gone from the menu or out of
 * stock) and offers the choices of its [ClearCartBottomSheetData]: a top, a bottom and a right
 * button. A button tap is tracked, goes to [listener] with the button's action and closes the sheet
 * without a dismissal call; closing the sheet otherwise tells [listener] it was dismissed.
 */
class ClearCartBottomSheet : BaseBottomSheetProviderFragment() {

    /** Hears the sheet's button actions and its dismissal without an action. */
    interface ClearCartSheetListener {
        fun onButtonClicked(action: ActionItemData?)

        fun onSheetDismissed()
    }

    companion object {
        const val INIT_MODEL = "init_model"

        /** The position of each button in the tracking. */
        const val BUTTON_TOP = "1"
        const val BUTTON_BOTTOM = "2"
        const val BUTTON_RIGHT = "3"

        private const val TRACKING_EVENT = "clear_cart_sheet_action"

        @JvmStatic
        fun newInstance(data: ClearCartBottomSheetData): ClearCartBottomSheet = ClearCartBottomSheet().apply {
            arguments = Bundle().apply { putSerializable(INIT_MODEL, data) }
        }
    }

    var sheetData: ClearCartBottomSheetData? = null
    var listener: ClearCartSheetListener? = null

    /** The same listener as [listener], under the name the screens set it by. */
    var actionListener: ClearCartSheetListener?
        get() = listener
        set(value) {
            listener = value
        }

    /** False once a button has closed the sheet, so that the dismissal is not reported as well. */
    var notifyOnDismiss = true

    lateinit var headerLayout: LinearLayout
    lateinit var buttonLayout: LinearLayout

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sheetData = arguments?.getSerializable(INIT_MODEL) as? ClearCartBottomSheetData
        isCancelable = sheetData?.isCancelable != false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val spacing = dpToPx(16)
        val data = sheetData
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

        headerLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(spacing, spacing, spacing, spacing / 2)
        }
        if (data?.isCancelable != false) {
            val cross = ZIconFontTextView(context).apply {
                text = ResourceHelper.getString(R.string.icon_font_cross)
                setOnClickListener { dismiss() }
            }
            headerLayout.addView(cross, LinearLayout.LayoutParams(WRAP, WRAP).apply { gravity = Gravity.END })
        }
        addText(context, 24, data?.title?.let { TextData(it) })
        addText(context, 13, data?.resName?.let { TextData(it) })
        addText(context, 13, data?.subtitle?.let { TextData(it) })
        addText(context, 13, data?.message?.let { TextData(it) })
        addText(context, 22, data?.itemsTitle ?: data?.itemsHeader?.let { TextData(it) })
        data?.items?.forEach { item ->
            val name = item.item_name ?: return@forEach
            addText(context, 13, TextData(if (item.quantity > 1) "${item.quantity} x $name" else name))
        }
        root.addView(headerLayout, LinearLayout.LayoutParams(MATCH, WRAP))

        buttonLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(spacing, spacing / 2, spacing, spacing)
        }
        addButton(context, buttonLayout, data?.topButton, BUTTON_TOP, LinearLayout.LayoutParams(MATCH, WRAP))
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        addButton(context, row, data?.bottomButton, BUTTON_BOTTOM, LinearLayout.LayoutParams(0, WRAP, 1f))
        addButton(context, row, data?.rightButton, BUTTON_RIGHT, LinearLayout.LayoutParams(0, WRAP, 1f))
        if (row.childCount > 0) {
            buttonLayout.addView(row, LinearLayout.LayoutParams(MATCH, WRAP).apply { topMargin = spacing / 2 })
        }
        root.addView(buttonLayout, LinearLayout.LayoutParams(MATCH, WRAP))
        return FrameLayout(context).apply { addView(root, FrameLayout.LayoutParams(MATCH, WRAP)) }
    }

    private fun addText(context: android.content.Context, type: Int, text: TextData?) {
        if (text?.text.isNullOrBlank()) return
        val view = ZTextView(context)
        ViewUtils.setZTextData(view, ZTextData.create(type = type, textData = text))
        headerLayout.addView(view, LinearLayout.LayoutParams(MATCH, WRAP).apply { topMargin = dpToPx(4) })
    }

    private fun addButton(
        context: android.content.Context,
        parent: LinearLayout,
        data: ButtonData?,
        position: String,
        params: LinearLayout.LayoutParams
    ) {
        if (data == null || data.text.isNullOrBlank()) return
        val button = ZButton(context)
        ZButton.setButtonData(button, data)
        button.setOnClickListener { onButtonClicked(data, position) }
        parent.addView(button, params)
    }

    /** Tracks the tap, hands the button's action to the listener and closes the sheet. */
    fun onButtonClicked(data: ButtonData?, position: String) {
        trackAction(position)
        listener?.onButtonClicked(data?.clickAction)
        notifyOnDismiss = false
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet opens showing its header and buttons in full.
        view.post {
            val parent = view.parent as? View ?: return@post
            val params = parent.layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
            val behavior = params?.behavior as? BottomSheetBehavior<*> ?: return@post
            behavior.peekHeight = headerLayout.measuredHeight + buttonLayout.measuredHeight
        }
    }

    /** Tracks a tap on the button at [position] with the sheet's restaurant, source and cart type. */
    fun trackAction(position: String) {
        val data = sheetData
        JumboTracker.trackEvent(TRACKING_EVENT, data?.source, data?.resId, position, data?.cartType)
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (notifyOnDismiss) {
            listener?.onSheetDismissed()
        }
        super.onDismiss(dialog)
    }
}

private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
private const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
