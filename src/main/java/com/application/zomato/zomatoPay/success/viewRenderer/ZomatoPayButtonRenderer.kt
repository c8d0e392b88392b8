/*
 * Builds the verify row in code as a vertical column of image, title and button, centered
 * horizontally, then fills it from the row's image, text and button data. The holder is made once
 * per view and keeps the renderer's item utility. Each bind sets the data of the three views. It
 * also gives the button a fresh ActionClickListener made from the bound row, the number 3 and the
 * holder.
 */
package com.application.zomato.zomatoPay.success.viewRenderer

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.genericcart.ActionClickListener
import com.application.zomato.zomatoPay.success.zomatoPaySnippets.ZomatoPaySuccessVerifyData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders the "verify" row of the pay success page ([ZomatoPaySuccessVerifyData]): its image and
 * title with the button under them. A tap on the button runs its click action through
 * [itemUtility].
 */
class ZomatoPayButtonRenderer(
    private val itemUtility: ItemUtility?
) : UniversalViewRenderer<ZomatoPaySuccessVerifyData, ZomatoPayButtonRenderer.ButtonViewHolder>(
    ZomatoPaySuccessVerifyData::class.java
) {

    /** Runs the click action of a row's button. */
    interface ItemUtility {
        /**
         * Receives the action that a row's button or star asks to run. The action button, verify
         * and rating renderers each take one of these.
         */
        fun handleButtonClickInteraction(actionItemData: ActionItemData)
    }

    class ButtonViewHolder(parent: ViewGroup, val itemUtility: ItemUtility?) :
        RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        val image = ZRoundedImageView(parent.context)
        val title = ZTextView(parent.context)
        val button = ZButton(parent.context)

        init {
            val root = itemView as LinearLayout
            root.orientation = LinearLayout.VERTICAL
            root.gravity = Gravity.CENTER_HORIZONTAL
            root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // One spacing dimension is used as the padding on all four sides, and again as the gap
            // above the title and the gap above the button.
            val padding = parent.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            root.setPadding(padding, padding, padding, padding)
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            root.addView(image, LinearLayout.LayoutParams(wrap, wrap))
            root.addView(title, LinearLayout.LayoutParams(wrap, wrap).apply { topMargin = padding })
            root.addView(button, LinearLayout.LayoutParams(wrap, wrap).apply { topMargin = padding })
        }
    }

    override fun createViewHolder(parent: ViewGroup): ButtonViewHolder = ButtonViewHolder(parent, itemUtility)

    override fun bindView(item: ZomatoPaySuccessVerifyData, holder: ButtonViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.image.setImageData(item.imageData)
        holder.title.setTextData(item.titleData)
        holder.button.setButtonData(item.buttonData)
        // The listener is built from this bind's row and holder. The next bind replaces it with
        // one built for that bind's row.
        holder.button.setOnClickListener(ActionClickListener(item, 3, holder))
    }
}
