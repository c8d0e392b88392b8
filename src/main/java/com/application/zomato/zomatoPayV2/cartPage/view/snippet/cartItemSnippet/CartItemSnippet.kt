package com.application.zomato.zomatoPayV2.cartPage.view.snippet.cartItemSnippet

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * A row of the pay cart: title, subtitle and a button. A button tap hands the button's click
 * action and the row to [interaction].
 */
class CartItemSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: CartItemActionListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZomatoPayV2CartItemData> {

    /** Hears the taps of the row's button. */
    interface CartItemActionListener {
        fun onCartItemAction(action: ActionItemData?, itemData: ZomatoPayV2CartItemData?)

        /** The row's button was tapped; runs its action like [onCartItemAction]. */
        fun onButtonClicked(action: ActionItemData?, itemData: ZomatoPayV2CartItemData?) {
            onCartItemAction(action, itemData)
        }
    }

    /** Shows [CartItemSnippet] rows in a list, all with the same [interaction]. */
    class Renderer(val interaction: CartItemActionListener?) :
        BaseViewRenderer<ZomatoPayV2CartItemData>(ZomatoPayV2CartItemData::class.java) {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = BaseViewHolder(
            CartItemSnippet(parent.context, interaction = interaction).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        )
    }

    var cartItemData: ZomatoPayV2CartItemData? = null
        private set

    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val button = ZButton(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(subtitleView)
        addView(button)
        button.setOnClickListener {
            interaction?.onButtonClicked(cartItemData?.buttonData?.clickAction, cartItemData)
        }
    }

    override fun setData(data: ZomatoPayV2CartItemData?) {
        cartItemData = data
        titleView.setTextData(data?.title)
        subtitleView.setTextData(data?.subtitle)
        button.setButtonData(data?.buttonData)
    }
}
