package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A TAG_QUESTION section: with tags under it the user picks among them, without tags it is a free
 * text question. [id] is the question id the answers are sent under, [type] the kind of tags (the
 * key of the picked tags), [field] and [position] name the question in tracking. [maxSelection]:
 * -1 any number of tags, 0 at least one, more: exactly that many.
 */
class TagQuestionItemData(
    @SerializedName("id") @Expose
    val id: Int? = null,
    @SerializedName("type") @Expose
    val type: String? = null,
    @SerializedName("field") @Expose
    val field: String? = null,
    @SerializedName("position") @Expose
    val position: Int? = null,
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("placeholder") @Expose
    val placeholder: String? = null,
    @SerializedName("max_selection") @Expose
    val maxSelection: Int? = null,
    @SerializedName("text") @Expose
    val text: String? = null
) : Serializable
