package com.application.zomato.red.screens.faq

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.red.screens.search.recyclerview.ItemFaqSectionData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** A question row of the gold FAQ list: the question, and its answer under it while the row is expanded; a tap toggles it. */
class GoldFaqItemRenderer : UniversalViewRenderer<ItemFaqSectionData, GoldFaqItemRenderer.FaqViewHolder>(
    ItemFaqSectionData::class.java
) {

    override fun createViewHolder(parent: ViewGroup): FaqViewHolder {
        val context = parent.context
        val padding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        return FaqViewHolder(root)
    }

    override fun bindView(item: ItemFaqSectionData, holder: FaqViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    class FaqViewHolder(root: LinearLayout) : RecyclerView.ViewHolder(root) {
        private val question = ZTextView(root.context)
        private val answer = ZTextView(root.context)

        init {
            root.addView(question)
            root.addView(answer)
        }

        fun bind(item: ItemFaqSectionData) {
            question.setTextData(ZTextData.create(24, item.faqData.question))
            answer.setTextData(ZTextData.create(13, item.faqData.answer))
            answer.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
            itemView.setOnClickListener {
                item.isExpanded = !item.isExpanded
                answer.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
            }
        }
    }
}
