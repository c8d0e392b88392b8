package com.zomato.library.mediakit.reviews.writereview.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTextData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.applyTextDataDefaults

/**
 * A free text question: its title and a text field. What is typed is kept in [textData] and each
 * change goes to the page (as a [ReviewTextChangeListener] when it is one, and as a changed
 * selection). [canHaveMoreItemsToSee]: the question is not the first of its page, so the page
 * scrolls to it when the field takes the focus.
 */
class ReviewTextInputView(
    context: Context,
    private val canHaveMoreItemsToSee: Boolean,
    private val interaction: ReviewInputInteraction?
) : LinearLayout(context) {

    private val titleView = ZTextView(context)
    val editText = EditText(context)

    var textData: ReviewTextData = ReviewTextData(com.zomato.library.mediakit.reviews.api.model.TagQuestionItemData())
        private set

    /** Hears each change of the text; the page itself when it listens for text. */
    var textChangeListener: ReviewTextChangeListener? = interaction as? ReviewTextChangeListener

    private var isBinding = false

    init {
        orientation = VERTICAL
        val spacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(spacing, 0, spacing, 0)
        addView(titleView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(editText, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        })
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (isBinding) return
                val text = s?.toString().orEmpty()
                textData.text = text
                textChangeListener?.onTextChanged(text)
                interaction?.onSelectionChanged()
            }
        })
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && canHaveMoreItemsToSee) {
                interaction?.onTextInputViewFocused(this)
            }
        }
    }

    fun setData(data: ReviewTextData) {
        textData = data
        titleView.applyTextDataDefaults(data.questionData.title)
        isBinding = true
        editText.hint = data.questionData.placeholder
        editText.setText(data.text)
        isBinding = false
    }
}
