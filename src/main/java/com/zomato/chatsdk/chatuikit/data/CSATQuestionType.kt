package com.zomato.chatsdk.chatuikit.data

/** How a feedback question is answered: free text, one tag, or several tags. */
enum class CSATQuestionType {
    TEXT,
    SINGLE_SELECT,
    MULTI_SELECT
}
