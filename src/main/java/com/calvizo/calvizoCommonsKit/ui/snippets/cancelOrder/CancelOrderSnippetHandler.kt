/*
 * Creates one cancel-order reasons view for each new row and wraps it in a holder; every view made
 * by one renderer reports picks to the same listener.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindableViewHolder

/**
 * Renders the cancel-order reasons snippet; the reason the user picks goes to [listener].
 */
class CancelOrderSnippetHandler(
    private val listener: ImageTextSnippetTypeCancelOrder.ReasonSelectionListener?
) : BaseViewRenderer<ImageTextSnippetDataTypeCancelOrder>(ImageTextSnippetDataTypeCancelOrder::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ImageTextSnippetTypeCancelOrder(parent.context, listener = listener).let {
            // Full width, with height following the number of reasons.
            it.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            // The snippet is passed twice: once as the row's view and once as the object that
            // receives bound data.
            BindableViewHolder(it, it)
        }
}
