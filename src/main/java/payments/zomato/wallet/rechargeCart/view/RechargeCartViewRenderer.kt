package payments.zomato.wallet.rechargeCart.view

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewRenderer
import payments.zomato.wallet.rechargeCart.data.ZWalletCartInputDataContainer

/** The cart's amount block ("enter_amount_snippet"): the pill tapped there is the amount the cart is loaded and paid with. */
class RechargeCartViewRenderer(private val listener: ZWalletPillView.OnPillClickListener) :
    BaseViewRenderer<ZWalletCartInputDataContainer, BaseViewHolder<RechargeCartView>>(ZWalletCartInputDataContainer::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<RechargeCartView> =
        BaseViewHolder(RechargeCartView(parent.context, interaction = object : RechargeCartView.Interaction {
            override fun onCartChanged(data: ZWalletCartInputDataContainer?) =
                listener.onPillClicked(data?.zWalletPillsData?.firstOrNull { it.isSelected == true })
        }))
}
