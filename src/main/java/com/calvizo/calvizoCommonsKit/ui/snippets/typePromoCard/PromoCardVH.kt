package com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * Holds one coupon card: code, title and subtitle, an apply button and a "view more" text. The
 * button reports its action type through [actionTypeClickListener]; a tap on the card goes
 * through [onTap]. Both reach [interaction] with the bound card.
 */
class PromoCardVH(parent: ViewGroup, val interaction: PromoCardInteraction? = null) :
    RecyclerView.ViewHolder(LinearLayout(parent.context)) {

    /** The screen's side of a coupon card. */
    interface PromoCardInteraction {
        fun onPromoApplyClicked(data: PromoCardData?)
        fun onViewMoreClick(data: PromoCardData?, snippet: PromoCardInteraction?)
    }

    var data: PromoCardData? = null
        private set

    private val codeView = ZTextView(parent.context)
    private val titleView = ZTextView(parent.context)
    private val subtitleView = ZTextView(parent.context)
    private val viewMoreView = ZTextView(parent.context)
    private val applyButton = ZButton(parent.context)

    /** A tap on the card (the argument names where it came from) opens its details. */
    val onTap: (String) -> Unit = { _ ->
        if (data?.bottomSheetData != null) interaction?.onViewMoreClick(data, interaction)
    }

    /** The apply button's tap with its action type; any type applies the card's coupon. */
    val actionTypeClickListener: (String?) -> Unit = { _ ->
        interaction?.onPromoApplyClicked(data)
    }

    init {
        val root = itemView as LinearLayout
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        val base = root.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        root.setPadding(base, base, base, base)
        root.addView(codeView)
        root.addView(titleView)
        root.addView(subtitleView)
        root.addView(viewMoreView)
        root.addView(applyButton)
        root.setOnClickListener { onTap("on_promo_tap") }
        viewMoreView.setOnClickListener { interaction?.onViewMoreClick(data, interaction) }
        applyButton.setOnClickListener { actionTypeClickListener(data?.button?.clickAction?.actionType) }
    }

    fun bind(data: PromoCardData?) {
        this.data = data
        val voucher = data?.voucher
        codeView.setTextData(ZTextData.create(type = CODE_TYPE, textData = voucher?.voucherCode))
        titleView.setTextData(ZTextData.create(type = TITLE_TYPE, textData = voucher?.title))
        subtitleView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = voucher?.subtitle))
        viewMoreView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data?.viewMore))
        viewMoreView.visibility = if (data?.viewMore != null && data.bottomSheetData != null) View.VISIBLE else View.GONE
        applyButton.setButtonData(data?.button)
    }

    private companion object {
        const val CODE_TYPE = 24
        const val TITLE_TYPE = 25
        const val SUBTITLE_TYPE = 13
    }
}
