/*
 * Builds a plain Dialog in code, with no layout file: a white, rounded, vertical column holding an
 * optional banner, an optional header and body, and one full-width button. Sizes are given in dp
 * and converted with the screen density. A tap on the button passes the data's action to runAction
 * and then dismisses the dialog. The dialog is returned unshown, so the caller decides when to
 * show it.
 */
package com.zomato.ui.android.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** Builds the promo dialogs: a banner image over a header, a body and one button. */
object PromoDialogUtils {

    @JvmStatic
    fun createBannerDialog(context: Context, banner: Drawable?, data: PromoDialogData): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val density = context.resources.displayMetrics.density
        // 16 dp in pixels; at density 2.0 this is 32 px, used for side and top padding and button
        // margins, and halved to 16 px for the body's top gap.
        val padding = (16 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                // Opaque white as ARGB; toInt keeps the bit pattern, giving a negative Int.
                setColor(0xFFFFFFFF.toInt())
                cornerRadius = 8 * density
            }
        }
        if (banner != null) {
            root.addView(ImageView(context).apply {
                setImageDrawable(banner)
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_XY
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // A null or empty header adds no view, and the body below works the same way.
        if (!data.headerText.isNullOrEmpty()) {
            root.addView(TextView(context).apply {
                text = data.headerText
                textSize = 18f
                setPadding(padding, padding, padding, 0)
            })
        }
        if (!data.bodyText.isNullOrEmpty()) {
            root.addView(TextView(context).apply {
                text = data.bodyText
                setPadding(padding, padding / 2, padding, 0)
            })
        }
        // The button is added in every case, even when buttonText is null.
        root.addView(Button(context).apply {
            text = data.buttonText
            // 0 means no colour was chosen, so the button keeps its default text colour.
            if (data.buttonColor != 0) setTextColor(data.buttonColor)
            setOnClickListener { view ->
                runAction(data.onDeeplinkAction, view)
                // Runs after the action, so the dialog is still showing while the action executes.
                dialog.dismiss()
            }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(padding, padding, padding, padding)
        })
        dialog.setContentView(root)
        return dialog
    }

    @Suppress("UNCHECKED_CAST")
    private fun runAction(action: Any?, view: View) {
        // The action's runtime type picks the call and the first match wins; null or any other
        // type does nothing. A View.OnClickListener gets the tapped button, and ActionItemListener
        // gets null.
        when (action) {
            is View.OnClickListener -> action.onClick(view)
            is Runnable -> action.run()
            is Function0<*> -> (action as () -> Any?).invoke()
            is com.library.zomato.ordering.interfaces.ActionItemListener -> action.performAction(null)
        }
    }
}
