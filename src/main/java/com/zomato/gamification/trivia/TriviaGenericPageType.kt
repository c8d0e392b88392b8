package com.zomato.gamification.trivia

/** The kind of page the generic trivia screen shows; the kinds are named by the server's page configs. */
enum class TriviaGenericPageType
