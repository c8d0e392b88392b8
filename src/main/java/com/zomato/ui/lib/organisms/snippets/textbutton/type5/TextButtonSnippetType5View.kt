/*
 * Binds up to three buttons from a button layout model into one row and sets each button's share
 * of the width. setData passes items 0 to 2 to bindButton, which shows or hides a button, styles
 * its text and icons and sends its click to the Interaction given at construction. Weights come
 * from the weights list by the same index, with fixed fallbacks.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type5

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.application.zomato.R
import com.library.zomato.ordering.utils.getColorFromAttr
import com.library.zomato.ordering.utils.getItemOrNull
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.color
import com.zomato.ui.atomiclib.utils.getDimensionPixel
import com.zomato.ui.atomiclib.utils.setButtonPriceTextDefaults
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.databinding.TextButtonSnippetType5Binding

class TextButtonSnippetType5View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG,
    val interaction: Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBindable<TextButtonSnippetType5Data> {

    /**
     * Receives the click action of the tapped button, which may be null when its button data has
     * none.
     */
    interface Interaction {
        fun onTextButtonSnippetType5Clicked(actionItemData: ActionItemData?)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Inflating with attachToRoot true adds the layout to this view at construction, so the
     * buttons and containers exist before the first setData.
     */
    private val binding: TextButtonSnippetType5Binding = TextButtonSnippetType5Binding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    override fun setData(data: TextButtonSnippetType5Data?) {
        // A null model returns early, so the buttons keep whatever an earlier call bound.
        if (data == null) {
            return
        }

        binding.apply {
            bindButton(button1, data.buttonLayoutData?.items?.let { getItemOrNull(0, it) })
            // A missing second item hides button2Container, so the whole slot takes no space; for
            // button1, bindButton hides only the button.
            data.buttonLayoutData?.items?.let { getItemOrNull(1, it) }?.let {
                button2Container.isVisible = true
                bindButton(button2, it)
            } ?: run { button2Container.isVisible = false }

            data.buttonLayoutData?.items?.let { getItemOrNull(2, it) }?.let {
                button3Container.isVisible = true
                bindButton(button3, it)
            } ?: run { button3Container.isVisible = false }

            // The cast needs each button to sit directly in a ConstraintLayout. Weights are set
            // even for hidden buttons; with no weights list the row splits 0.5, 0.25, 0.25, giving
            // the first button twice the width of each other one.
            val button1Params = button1.layoutParams as LayoutParams
            button1Params.horizontalWeight = data.buttonLayoutData?.weights?.let { getItemOrNull(0, it) } ?: 0.5F
            button1.layoutParams = button1Params

            val button2Params = button2.layoutParams as LayoutParams
            button2Params.horizontalWeight = data.buttonLayoutData?.weights?.let { getItemOrNull(1, it) } ?: 0.25F
            button2.layoutParams = button2Params

            val button3Params = button3.layoutParams as LayoutParams
            button3Params.horizontalWeight = data.buttonLayoutData?.weights?.let { getItemOrNull(2, it) } ?: 0.25F
            button3.layoutParams = button3Params
        }
    }

    fun bindButton(button: ZButton, data: ButtonData?) {
        // Null data only hides the button, leaving its earlier text and listener in place.
        data?.let {
            button.isVisible = true

            button.setButtonData(data)
            button.compoundDrawablePadding = getDimensionPixel(R.dimen.sushi_spacing_macro, context)

            // A null text becomes an empty title; a color that context.color cannot resolve falls
            // back to sushi_black for the title and to the theme color attribute for the span.
            button.setButtonPriceTextDefaults(
                title = data.text ?: "",
                titleColor = context.color(data.color) ?: ContextCompat.getColor(context, R.color.sushi_black),
                suffixIconCode = data.suffixIcon?.code,
                prefixIconCode = data.prefixIcon?.code,
                pricePaddingEnd = getDimensionPixel(R.dimen.sushi_textsize_300, context).toFloat(),
                colorSpansColors = intArrayOf(
                    context?.color(data.prefixIcon?.color) ?: getColorFromAttr(R.attr.themeColor500, context)
                ),
                colorSpansFontSizes = floatArrayOf(getDimensionPixel(R.dimen.sushi_textsize_500, context).toFloat())
            )

            // The listener captures this button's clickAction; with no interaction a tap does
            // nothing.
            button.setOnClickListener {
                interaction?.onTextButtonSnippetType5Clicked(data.clickAction)
            }
        } ?: run { button.isVisible = false }
    }
}
