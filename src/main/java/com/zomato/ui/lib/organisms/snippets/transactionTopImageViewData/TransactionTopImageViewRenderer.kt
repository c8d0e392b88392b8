/*
 * Adapts ZTransactionTopImageViewData to a RecyclerView row. createViewHolder builds a
 * TransactionTopImageView that is wired to the optional listener and returns it inside a
 * BaseViewHolder. rebindView first runs the base rebind. It then walks the payloads in order, so
 * if two VisibilityPayloads arrive, the last one decides whether the view's toggleableView is
 * shown, without a full rebind.
 */
package com.zomato.ui.lib.organisms.snippets.transactionTopImageViewData

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class TransactionTopImageViewRenderer(
    private var interactionListener: TransactionTopImageViewListener? = null
) : BaseViewRenderer<ZTransactionTopImageViewData>(ZTransactionTopImageViewData::class.java) {

    /**
     * A partial-update payload that carries only a visibility flag; any other payload type falls
     * through the when and is ignored.
     */
    sealed class TransactionTopImageViewPayload {
        class VisibilityPayload(val visible: Boolean) : TransactionTopImageViewPayload()
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<TransactionTopImageView> {
        val context = parent.context
        TransactionTopImageView(context, interactionListener = interactionListener).apply {
            return BaseViewHolder(this, this)
        }
    }

    override fun rebindView(item: ZTransactionTopImageViewData, holder: RecyclerView.ViewHolder?, payloads: List<Any>) {
        super.rebindView(item, holder, payloads)
        payloads.forEach {
            when(it) {
                is TransactionTopImageViewPayload.VisibilityPayload -> {
                    // A null holder or a row of another view type skips the payload. Otherwise
                    // true gives VISIBLE and false gives GONE, so the hidden part takes no layout
                    // space.
                    if (holder?.itemView is TransactionTopImageView) {
                        if (it.visible) {
                            (holder.itemView as? TransactionTopImageView)?.toggleableView?.visibility = View.VISIBLE
                        } else {
                            (holder.itemView as? TransactionTopImageView)?.toggleableView?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
