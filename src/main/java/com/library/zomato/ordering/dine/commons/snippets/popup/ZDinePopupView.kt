/*
 * Builds a popup's content in code from ZDinePopupData and shows it in an AlertDialog. show checks
 * the context and data, makes the view, points onDismiss at the dialog and fills the view. setData
 * then throws away any earlier content and adds the image, title, rows and bottom button in that
 * order. Only the bottom button gets a click listener here, and it calls onDismiss.
 */
package com.library.zomato.ordering.dine.commons.snippets.popup

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The dine pages' popup: [ZDinePopupData]'s image and title over its rows (title, subtitle, an
 * optional button and a separator under the row when asked) and the bottom button, which closes
 * it through [onDismiss].
 */
class ZDinePopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Closes the popup; set by whoever shows the view. */
    var onDismiss: () -> Unit = {}

    /**
     * This is 16 dp in pixels, for example 32 px at a density of 2. Rows use half of it above and
     * below.
     */
    private val padding = (16 * resources.displayMetrics.density).toInt()

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(padding, padding, padding, padding)
    }

    fun setData(data: ZDinePopupData?) {
        // Every call rebuilds from scratch, so new data never leaves old rows behind. Null data
        // leaves the popup empty.
        removeAllViews()
        data ?: return
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        if (data.imageData != null) {
            val image = ZRoundedImageView(context)
            addView(image, LayoutParams(wrap, wrap))
            image.setImageData(data.imageData)
        }
        // The title view is added even when titleData is null.
        ZTextView(context).also {
            addView(it, LayoutParams(wrap, wrap))
            it.setTextData(data.titleData)
        }
        data.items?.forEach { item ->
            val row = LinearLayout(context).apply {
                orientation = VERTICAL
                setPadding(0, padding / 2, 0, padding / 2)
            }
            addView(row, LayoutParams(match, wrap))
            ZTextView(context).also {
                row.addView(it, LayoutParams(match, wrap))
                it.setTextData(item.titleData)
            }
            if (item.imageData != null) {
                val image = ZRoundedImageView(context)
                row.addView(image, LayoutParams(wrap, wrap))
                image.setImageData(item.imageData)
            }
            ZTextView(context).also {
                row.addView(it, LayoutParams(match, wrap))
                it.setTextData(item.subtitleData)
            }
            if (item.buttonData != null) {
                ZButton(context).also {
                    row.addView(it, LayoutParams(wrap, wrap))
                    it.setButtonData(item.buttonData)
                }
            }
            // The separator goes into the popup, not into the row, so it sits below the row's
            // padding as a full-width line.
            if (item.showBottomSeparator) {
                addView(ZSeparator(context), LayoutParams(match, wrap))
            }
        }
        if (data.buttonData != null) {
            ZButton(context).also {
                addView(it, LayoutParams(match, wrap).apply { topMargin = padding })
                it.setButtonData(data.buttonData)
                // onDismiss is read when the button is clicked, so a value assigned after setData
                // still takes effect.
                it.setOnClickListener { onDismiss.invoke() }
            }
        }
    }

    companion object {
        /** Shows [data] in a dialog over [context]'s activity; null when it cannot be shown. */
        @JvmStatic
        fun show(context: Context?, data: ZDinePopupData?): Dialog? {
            if (context == null || data == null) return null
            val activity = context as? Activity
            // Over a finishing or destroyed activity nothing is shown and null is returned. A
            // context that is not an Activity skips this check.
            if (activity != null && (activity.isFinishing || activity.isDestroyed)) return null
            val view = ZDinePopupView(context)
            val dialog = AlertDialog.Builder(context).setView(view).create()
            view.onDismiss = { dialog.dismiss() }
            view.setData(data)
            dialog.show()
            // The dialog is returned so the caller can dismiss it or watch it.
            return dialog
        }
    }
}
