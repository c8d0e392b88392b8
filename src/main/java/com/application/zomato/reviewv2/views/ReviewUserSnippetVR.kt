/*
 * Renders a ReviewUserSnippetData row as a padded vertical LinearLayout holding two text views,
 * the author's name above the review text.
 */
package com.application.zomato.reviewv2.views

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.review.display.data.ReviewUserSnippetData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** A review on the reviews page: who wrote it (the user's name) over the review's text. */
class ReviewUserSnippetVR : UniversalViewRenderer<ReviewUserSnippetData, ReviewUserSnippetVR.ViewHolder>(ReviewUserSnippetData::class.java) {

    class ViewHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        /**
         * Added in order to the vertical row, which puts the name above the review.
         */
        val nameView = ZTextView(row.context).also { row.addView(it) }
        val reviewView = ZTextView(row.context).also { row.addView(it) }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            setPadding(spacing, spacing, spacing, spacing)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return ViewHolder(row)
    }

    override fun bindView(item: ReviewUserSnippetData, holder: ViewHolder?) {
        super.bindView(item, holder)
        // A null holder skips binding, after the base call has run.
        holder ?: return
        // The name is read only when user is a Map with a String under "name"; any other shape
        // sets null text.
        holder.nameView.text = (item.user as? Map<*, *>)?.get("name") as? String
        holder.reviewView.text = item.review?.reviewText
    }
}
