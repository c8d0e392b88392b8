package com.zomato.crystal.data

import com.zomato.chatsdk.chatcorekit.network.response.QuestionsAndTags
import com.zomato.chatsdk.chatuikit.data.QuestionsAndTagsData

/** The view data of this feedback question; null when it misses its id, text, mandatory flag or type. */
fun QuestionsAndTags.toTagsData(): QuestionsAndTagsData? = FeedbackDataMapper.toQuestionData(this)
