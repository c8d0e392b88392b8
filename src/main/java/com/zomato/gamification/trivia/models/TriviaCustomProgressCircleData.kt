/*
 * Holds a mutable progress value, 0f by default, in a Serializable model.
 */
package com.zomato.gamification.trivia.models

import java.io.Serializable

data class TriviaCustomProgressCircleData(
  var progress: Float = 0f,
) : Serializable
