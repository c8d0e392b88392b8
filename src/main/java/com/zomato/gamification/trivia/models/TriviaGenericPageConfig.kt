/*
 * Pairs a trivia page type with the endpoint URLs that page uses.
 */
package com.zomato.gamification.trivia.models

import com.zomato.gamification.trivia.TriviaGenericPageType
import java.io.Serializable

/**
 * Only the type and the primary fetch URL are required; every other URL defaults to null.
 */
data class TriviaGenericPageConfig(
  val type: TriviaGenericPageType,
  val apiGetPrimaryURL: String,
  val apiGetSecondaryURL: String? = null,
  val apiGetSecondaryAkamaiURL: String? = null,
  val apiSubmitURL: String? = null,
  val apiServerStatusURL: String? = null,
  val apiGetResultURL: String? = null,
) : Serializable
