/*
 * Holds one rating tag tied to a question by questionID, with mutable selected and mandatory
 * flags.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.TagData
import java.io.Serializable

data class RatingTagsData(val id: Int,
                          val tag: TagData,
                          val questionID: Int,
                          var selected: Boolean,
                          var mandatory: Boolean) : Serializable
