package com.library.zomato.ordering.menucart.rv.renderers

import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A list row shown when a part of the list failed to load: its message (the generic error text
 * when it has none); a tap on the row asks [listener] to load again.
 */
class RetryRenderer(
    private val listener: RetryListener?
) : UniversalViewRenderer<RetryRenderer.Data, RetryRenderer.ViewHolder>(Data::class.java) {

    /** Receiver of the row's retry taps. */
    interface RetryListener {
        fun onRetryClicked()
    }

    /** The retry row; [message] replaces the generic error text. */
    class Data(val message: String? = null) : UniversalRvData

    class ViewHolder(val textView: ZTextView) : RecyclerView.ViewHolder(textView)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val padding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val textView = ZTextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        }
        textView.setOnClickListener { listener?.onRetryClicked() }
        return ViewHolder(textView)
    }

    override fun bindView(item: Data, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder?.textView?.text = item.message ?: ResourceHelper.getString(R.string.something_went_wrong)
    }
}
