/*
 * Builds the rating breakdown popup in code and shows it. A vertical layout gets the optional
 * image, title and subtitle, one row per rating detail and the optional button, and then becomes
 * the view of an AlertDialog. The button's click runs its action through OrderActionHandler and
 * then closes the dialog.
 */
package com.library.zomato.ordering.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.application.zomato.R
import com.library.zomato.ordering.init.OrderActionHandler
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.mediakit.model.RatingPopupData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

/** The popup that shows a rating's breakdown. */
object RatingPopupUtils {

    /**
     * Shows [data] in a dialog over [context]: its image, title and subtitle, one line per rating
     * detail (leading and trailing titles), and its button, whose click action runs and closes the
     * popup.
     */
    @JvmStatic
    fun showRatingPopup(data: RatingPopupData, context: Context) {
        // A finishing or destroyed activity cannot host a dialog, so the popup is skipped there.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        val padding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        data.image?.let { image ->
            content.addView(ImageView(context).also { ViewUtils2.setImageData(it, image) })
        }
        data.title?.let { title -> content.addView(ZTextView(context).also { ViewUtils2.setTextData(it, title) }) }
        data.subtitle?.let { subtitle -> content.addView(ZTextView(context).also { ViewUtils2.setTextData(it, subtitle) }) }
        data.ratingDetails?.forEach { detail ->
            val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            // The leading title gets width 0 with weight 1, so it fills the space the trailing
            // title leaves and pushes that title to the row's end.
            row.addView(ZTextView(context).also { ViewUtils2.setTextData(it, detail.leadingTitle) }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(ZTextView(context).also { ViewUtils2.setTextData(it, detail.trailingTitle) })
            content.addView(row)
        }
        // The dialog is created before the button so the button's listener can dismiss it. The
        // button added to the layout afterwards still shows, because the dialog holds that same
        // layout.
        val dialog = AlertDialog.Builder(context).setView(content).create()
        data.button?.let { buttonData ->
            val button = ZButton(context)
            button.setButtonData(buttonData)
            button.setOnClickListener {
                // When the button has no click action, a click only closes the popup.
                buttonData.clickAction?.let { OrderActionHandler.instance?.handleActionItem(context, it, null) }
                dialog.dismiss()
            }
            content.addView(button)
        }
        dialog.show()
    }
}
