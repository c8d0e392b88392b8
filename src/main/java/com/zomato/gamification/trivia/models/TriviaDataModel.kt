package com.zomato.gamification.trivia.models

/** Marks what the trivia pages hand between their views and view models. */
interface TriviaDataModel
