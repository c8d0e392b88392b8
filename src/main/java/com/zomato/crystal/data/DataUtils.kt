package com.zomato.crystal.data

import com.zomato.chatsdk.chatcorekit.network.response.QuestionsAndTags
import com.zomato.chatsdk.chatuikit.data.QuestionsAndTagsData

/** Conversions of feedback server data for the chat's feedback views. */
object DataUtils {

    /** The questions of a feedback rating as view data, in order; those missing a required field are skipped. */
    @JvmStatic
    fun toQuestionList(list: List<QuestionsAndTags>?): ArrayList<QuestionsAndTagsData> =
        FeedbackDataMapper.toQuestionsData(list)
}
