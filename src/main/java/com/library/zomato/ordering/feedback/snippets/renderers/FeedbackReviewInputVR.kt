package com.library.zomato.ordering.feedback.snippets.renderers

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.feedback.snippets.data.FeedbackReviewInputSnippetData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders a [FeedbackReviewInputSnippetData]: its heading over a box for the written review. The box
 * hints the row's placeholder, takes at most maxCharLength characters when that is set, and keeps
 * what is typed in the row's text, which the page sends on submit.
 */
class FeedbackReviewInputVR :
    UniversalViewRenderer<FeedbackReviewInputSnippetData, FeedbackReviewInputVR.ReviewInputViewHolder>(FeedbackReviewInputSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): ReviewInputViewHolder =
        ReviewInputViewHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun bindView(item: FeedbackReviewInputSnippetData, holder: ReviewInputViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    class ReviewInputViewHolder(container: LinearLayout) : RecyclerView.ViewHolder(container), TextWatcher {

        private val heading = ZTextView(container.context)
        private val input = EditText(container.context)
        private var data: FeedbackReviewInputSnippetData? = null

        init {
            val match = ViewGroup.LayoutParams.MATCH_PARENT
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            container.addView(heading, LinearLayout.LayoutParams(match, wrap))
            container.addView(input, LinearLayout.LayoutParams(match, wrap))
            input.addTextChangedListener(this)
        }

        fun bind(data: FeedbackReviewInputSnippetData) {
            // Cleared first so that showing the row's own text is not written back as typing.
            this.data = null
            heading.setTextData(data.heading)
            input.hint = data.placeHolder?.text
            input.setTextSize(TypedValue.COMPLEX_UNIT_SP, data.etFontSize.toFloat())
            input.filters = if (data.maxCharLength > 0) arrayOf(InputFilter.LengthFilter(data.maxCharLength)) else arrayOf()
            input.setText(data.text)
            this.data = data
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            data?.text = s?.toString()
        }
    }
}
