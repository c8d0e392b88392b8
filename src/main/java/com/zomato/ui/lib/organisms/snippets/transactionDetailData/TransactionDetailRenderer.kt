package com.zomato.ui.lib.organisms.snippets.transactionDetailData

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/** Renders [ZTransactionDetailTableViewData] tables (label and value rows). */
class TransactionDetailRenderer :
    BaseViewRenderer<ZTransactionDetailTableViewData>(ZTransactionDetailTableViewData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZTransactionDetailTableView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseViewHolder<ZTransactionDetailTableViewData>(view)
    }
}
