package com.zomato.gamification.trivia

/** Reported (not thrown) when a trivia screen lacks data it needs, naming what was missing. */
class TriviaException(message: String?) : Exception(message)
