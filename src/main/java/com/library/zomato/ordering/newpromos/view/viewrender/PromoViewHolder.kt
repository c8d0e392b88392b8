package com.library.zomato.ordering.newpromos.view.viewrender

import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.library.zomato.ordering.newpromos.view.model.PromoVHData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * A promo row: the voucher's code and offer, with an apply button (hidden while the promo is being
 * applied). A tap on the row or the button hands the row to [listener].
 */
class PromoViewHolder(
    val row: ImageTextRowView,
    private val listener: PromoViewRenderer.PromoInteraction?
) : RecyclerView.ViewHolder(row) {

    var data: PromoVHData? = null
        private set

    fun bind(item: PromoVHData) {
        data = item
        val button = if (item.showLoader == true) null else ButtonData().apply { text = ResourceHelper.getString(R.string.apply) }
        row.bindRow(null, TextData(item.voucher.voucherCode), TextData(item.voucher.offerType), button)
    }

    fun onPromoClicked(item: PromoVHData?) {
        item ?: return
        if (item.showLoader == true) return
        listener?.onPromoClicked(item)
    }
}
