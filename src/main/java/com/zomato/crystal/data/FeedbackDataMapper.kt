package com.zomato.crystal.data

import com.zomato.chatsdk.chatcorekit.network.response.FeedbackRating
import com.zomato.chatsdk.chatcorekit.network.response.QuestionsAndTags
import com.zomato.chatsdk.chatuikit.data.CSATQuestionType
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.chatsdk.chatuikit.data.QuestionsAndTagsData
import com.zomato.chatsdk.chatuikit.data.RatingTagsData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Turns the feedback ratings and questions of a chat feedback response into the view data of the
 * rating row and its questions.
 */
object FeedbackDataMapper {

    /** Both rating images are shown this size. */
    private const val RATING_IMAGE_SIZE = 50

    /**
     * The view data of [feedbackRating]; null when it is null or misses its rating, name or either
     * image. The item starts unselected.
     */
    @JvmStatic
    fun toViewData(feedbackRating: FeedbackRating?): FeedbackRatingViewData? {
        if (feedbackRating == null) return null
        val rating = feedbackRating.rating ?: return null
        val ratingFacet = feedbackRating.ratingName ?: return null
        val selected = feedbackRating.selectedData ?: return null
        val unselected = feedbackRating.unSelectedData ?: return null
        return FeedbackRatingViewData(
            id = feedbackRating.id,
            feedbackRatingId = feedbackRating.feedbackRatingId,
            rating = rating.toInt(),
            ratingFacet = ratingFacet,
            unselectedRatingImage = ImageData(url = unselected, width = RATING_IMAGE_SIZE, height = RATING_IMAGE_SIZE),
            selectedRatingImage = ImageData(url = selected, width = RATING_IMAGE_SIZE, height = RATING_IMAGE_SIZE),
            questions = toQuestionsData(feedbackRating.questions),
            isSelected = false,
        )
    }

    /** The questions that convert, in order; those missing a required field are skipped. */
    @JvmStatic
    fun toQuestionsData(list: List<QuestionsAndTags>?): ArrayList<QuestionsAndTagsData> {
        val result = ArrayList<QuestionsAndTagsData>()
        list?.forEach { question -> toQuestionData(question)?.let { result.add(it) } }
        return result
    }

    /**
     * One question; null when its id, text, mandatory flag or type is missing. Options without an id
     * are dropped. "text" is a text answer, "singleSelect" a single choice, any other type multiple
     * choice.
     */
    @JvmStatic
    fun toQuestionData(item: QuestionsAndTags): QuestionsAndTagsData? {
        val id = item.questionID ?: return null
        val question = item.question ?: return null
        val mandatory = item.mandatory ?: return null
        val type = item.questionType ?: return null
        val tags = ArrayList<RatingTagsData>()
        item.options?.forEach { option ->
            option.id?.let { optionId ->
                tags.add(
                    RatingTagsData(
                        id = optionId.toInt(),
                        tag = TagData(tagText = TextData(text = option.tag)),
                        questionID = id,
                        selected = option.selected,
                        mandatory = mandatory,
                    ),
                )
            }
        }
        return QuestionsAndTagsData(
            questionId = id,
            question = TextData(text = question),
            options = tags,
            mandatory = mandatory,
            question_type = when (type) {
                "text" -> CSATQuestionType.TEXT
                "singleSelect" -> CSATQuestionType.SINGLE_SELECT
                else -> CSATQuestionType.MULTI_SELECT
            },
            placeHoler = item.placeHolder,
            charLimit = item.charLimit,
            textAnswer = item.textAnswer,
        )
    }
}
