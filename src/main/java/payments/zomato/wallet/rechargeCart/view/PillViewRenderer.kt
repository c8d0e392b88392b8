/*
 * Creates a ZWalletPillView for each ZWalletPillData item in a list and hands the renderer's one
 * click listener, possibly null, to every view it creates.
 */
package payments.zomato.wallet.rechargeCart.view

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewRenderer
import payments.zomato.wallet.rechargeCart.data.ZWalletPillData

class PillViewRenderer(private val listener: ZWalletPillView.OnPillClickListener? = null
) : BaseViewRenderer<ZWalletPillData, BaseViewHolder<ZWalletPillView>>(
    ZWalletPillData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<ZWalletPillView> {
        val view = ZWalletPillView(parent.context, listener = listener)
        // The same view is passed as both holder arguments.
        return BaseViewHolder(view, view)
    }

    override fun rebindView(
        item: ZWalletPillData,
        holder: BaseViewHolder<ZWalletPillView>?,
        payloads: List<Any>
    ) {
        super.rebindView(item, holder, payloads)
        val viewHolderView = holder?.itemView as? ZWalletPillView
        viewHolderView?.apply {
            // After the base rebind, each payload that is a ZWalletPillData is bound in turn, so
            // the last such payload wins and payloads of other types are ignored.
            payloads.forEach {
                if (it is ZWalletPillData) {
                    setData(it)
                }
            }
        }
    }
}
