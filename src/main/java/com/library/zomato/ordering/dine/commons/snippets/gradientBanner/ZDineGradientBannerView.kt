/*
 * Stacks a title, subtitle and button over a gradient background. init adds the views and gives
 * the button a listener, built once from this view and a number. setData may run many times; it
 * only stores the banner in bannerData and refreshes the texts, button and background.
 */
package com.library.zomato.ordering.dine.commons.snippets.gradientBanner

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.daldelia.quickdelivery.ui.screens.cart.views.CartViewClickDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** A dine banner on a gradient; its button's action goes to [interaction]. */
class ZDineGradientBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onActionClicked(clickAction: ActionItemData?)
    }

    var bannerData: ZDineGradientBannerData? = null
        private set

    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val button = ZButton(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(subtitleView)
        addView(button)
        button.setOnClickListener(CartViewClickDispatcher(this, 4))
    }

    fun setData(data: ZDineGradientBannerData?) {
        bannerData = data
        titleView.setTextData(data?.title)
        subtitleView.setTextData(data?.subtitle)
        button.setButtonData(data?.buttonData)
        // With no gradient the background is set to null, so a banner that had one loses it when
        // it is rebound.
        background = data?.gradient?.getLinearGradientColorDrawable(context)
    }
}
