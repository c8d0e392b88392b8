package com.application.zomato.red.thankyoupage.renderers

import android.view.View
import com.application.zomato.red.thankyoupage.GoldThankYouModel
import com.application.zomato.red.thankyoupage.viewholders.GoldThankYouContentViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Binds the thank-you page's content row: its two buttons show the model's button texts and open
 * their deeplinks through the row's handler. A button without text is hidden.
 */
object GoldThankYouContentRenderer {

    /** The content row's item: the page's model. */
    class Data(val goldThankYouModel: GoldThankYouModel) : UniversalRvData

    fun bind(holder: GoldThankYouContentViewHolder, data: Data) {
        bindButton(holder, holder.primaryButton, data.goldThankYouModel.actionButton)
        bindButton(holder, holder.secondaryButton, data.goldThankYouModel.actionButton2)
    }

    private fun bindButton(
        holder: GoldThankYouContentViewHolder,
        button: com.zomato.ui.atomiclib.atom.ZButton,
        buttonData: GoldThankYouModel.Button?
    ) {
        val text = buttonData?.text
        if (text.isNullOrEmpty()) {
            button.visibility = View.GONE
            return
        }
        button.visibility = View.VISIBLE
        button.text = text
        button.setOnClickListener {
            buttonData?.deeplink?.let { holder.handler?.openDeeplink(it) }
        }
    }
}
