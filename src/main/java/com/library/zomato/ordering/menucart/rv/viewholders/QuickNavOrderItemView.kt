package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavOrderItemData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * One item of the quick navigation strip: its image, its name, the two lines under it and its
 * button (claim / add). A tap on the item or its button is reported to [interaction]; a disabled
 * item is dimmed.
 */
class QuickNavOrderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<QuickNavOrderItemData> {

    /** Hears taps on a strip item. */
    interface Interaction {
        /** The item's button was tapped. */
        fun onOrderTapped(data: QuickNavOrderItemData?)

        /** The item itself was tapped. */
        fun onItemTapped(data: QuickNavOrderItemData?)
    }

    /** The item as now shown. */
    var orderData: QuickNavOrderItemData? = null
        private set

    /** The same item as [orderData]. */
    val item: QuickNavOrderItemData?
        get() = orderData

    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val subtitle2View = ZTextView(context)
    private val rightButton = ZButton(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        val imageSize = ResourceHelper.getDimensionPixelOffset(R.dimen.size_40)
        addView(imageView, LayoutParams(imageSize, imageSize).apply { marginEnd = spacing })
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(subtitleView)
            addView(subtitle2View)
        }
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = spacing })
        setPadding(spacing, spacing, spacing, spacing)
        setOnClickListener { interaction?.onItemTapped(orderData) }
        rightButton.setOnClickListener { interaction?.onOrderTapped(orderData) }
    }

    override fun setData(data: QuickNavOrderItemData?) {
        orderData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        imageView.setImageData(data.imageUrl?.let { ImageData(url = it) })
        titleView.setTextData(ZTextData.create(type = 23, text = data.title))
        subtitleView.setTextData(ZTextData.create(type = 12, textData = data.subtitle1))
        subtitle2View.setTextData(ZTextData.create(type = 12, text = data.subtitle2))
        rightButton.setButtonData(data.rightButton)
        rightButton.isEnabled = data.isEnabled
        alpha = if (data.isEnabled) 1f else 0.5f
    }
}
