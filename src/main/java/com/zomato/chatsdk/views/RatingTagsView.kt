package com.zomato.chatsdk.views

import android.content.Context
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.zomato.chatsdk.chatuikit.data.QuestionsAndTagsData
import com.zomato.chatsdk.chatuikit.data.RatingTagsData
import com.zomato.chatsdk.chatuikit.helpers.ChatUIKitViewUtils
import com.zomato.chatsdk.utils.ButtonSpringAnimation
import com.zomato.ui.atomiclib.atom.ZTag

/**
 * The tags of one rating question, wrapped over as many rows as they need. A tapped tag springs,
 * gives haptic feedback and is reported to [interaction] with its question's id; the view shows
 * the selection it is given and keeps none of its own.
 */
class RatingTagsView(context: Context, val interaction: Interaction) : FlexboxLayout(context) {

    interface Interaction {
        fun onRatingTagClicked(questionId: Int, tagId: Int)
    }

    /** The question whose tags are shown, or null before any data is bound. */
    var questionsAndTagsData: QuestionsAndTagsData? = null

    init {
        flexWrap = FlexWrap.WRAP
    }

    fun setData(data: QuestionsAndTagsData?) {
        questionsAndTagsData = data
        removeAllViews()
        data?.options?.forEach { option -> addView(createTag(option)) }
    }

    private fun createTag(option: RatingTagsData): ZTag {
        val tagView = ZTag(context)
        FeedbackQuestionView.setTagState(option.tag, option.selected, tagView)
        tagView.setOnClickListener { view ->
            // The shared spring animation is created on first use and reused afterwards.
            if (ButtonSpringAnimation.instance == null) {
                ButtonSpringAnimation.instance = ButtonSpringAnimation(null)
            }
            ButtonSpringAnimation.instance?.animate(view, 0.85f, 0.1f, 0.05f)
            ChatUIKitViewUtils.performHapticFeedback(view)
            // Without a question the tap animates but is not reported.
            questionsAndTagsData?.questionID?.let { questionId ->
                interaction.onRatingTagClicked(questionId, option.id)
            }
        }
        return tagView
    }
}
