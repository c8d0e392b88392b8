package com.zomato.chatsdk.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.zomato.chatsdk.chatuikit.data.CSATQuestionType
import com.zomato.chatsdk.chatuikit.data.QuestionsAndTagsData
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData

/**
 * One question of the feedback form: its text, then either the tags to pick from (single or
 * multiple choice) or a text box for a written answer. Taps on tags and typed text go to the
 * interaction, which owns the answers; the view shows the selection it is given.
 */
class FeedbackQuestionView(context: Context?, private val interaction: Interaction?) : LinearLayout(context) {

    interface Interaction {
        fun onTextAnswerChanged(questionId: Int, inputText: String)

        fun onOptionClicked(questionId: Int, optionId: Int)
    }

    /** The question shown; its tags are matched to tagsContainer's children by position. */
    var questionsAndTagsData: QuestionsAndTagsData? = null

    /** The id of the question shown, or null before any data is bound. */
    val questionId: Int?
        get() = questionsAndTagsData?.questionId

    private val questionView = ZTextView(getContext())

    /** Holds one ZTag per option, in the order of the question's options. */
    val tagsContainer: FlexboxLayout? = FlexboxLayout(getContext()).apply { flexWrap = FlexWrap.WRAP }

    /** The answer box of text questions; hidden for tag questions. */
    val editText: EditText? = EditText(getContext())

    init {
        orientation = VERTICAL
        addView(questionView)
        addView(tagsContainer)
        addView(editText)
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val data = questionsAndTagsData ?: return
                if (data.question_type == CSATQuestionType.TEXT) {
                    interaction?.onTextAnswerChanged(data.questionId, s?.toString() ?: "")
                }
            }
        })
    }

    fun setData(data: QuestionsAndTagsData?) {
        questionsAndTagsData = data
        questionView.setTextData(data?.question)
        tagsContainer?.removeAllViews()
        if (data == null) {
            tagsContainer?.visibility = View.GONE
            editText?.visibility = View.GONE
            return
        }
        if (data.question_type == CSATQuestionType.TEXT) {
            tagsContainer?.visibility = View.GONE
            editText?.visibility = View.VISIBLE
            editText?.hint = data.placeHoler
            editText?.filters = data.charLimit?.let { arrayOf<InputFilter>(InputFilter.LengthFilter(it)) } ?: arrayOf()
            // The stored answer is shown without telling the interaction again.
            if (editText?.text?.toString() != (data.textAnswer ?: "")) {
                questionsAndTagsData = null
                editText?.setText(data.textAnswer ?: "")
                questionsAndTagsData = data
            }
        } else {
            editText?.visibility = View.GONE
            tagsContainer?.visibility = View.VISIBLE
            data.options.forEach { option ->
                val tagView = ZTag(getContext())
                setTagState(option.tag, option.selected, tagView)
                tagView.setOnClickListener {
                    interaction?.onOptionClicked(data.questionId, option.id)
                }
                tagsContainer?.addView(tagView)
            }
        }
    }

    companion object {
        /** Shows [tag] on [tagView], marked selected or not. */
        @JvmStatic
        fun setTagState(tag: TagData?, selected: Boolean, tagView: ZTag) {
            tagView.setTagData(tag)
            tagView.isSelected = selected
        }
    }
}
