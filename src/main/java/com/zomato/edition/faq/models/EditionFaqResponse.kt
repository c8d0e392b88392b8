/*
 * Holds the FAQ page response as Gson reads it: a success flag and message, page toolbar and
 * background colour, and two content lists.
 */
package com.zomato.edition.faq.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer.TypeData
import com.zomato.library.editiontsp.misc.models.EditionToolbarModel
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Every field is nullable, so a missing JSON key gives null; FaqCallback counts a response as
 * successful only when success is exactly true.
 */
data class EditionFaqResponse(
    @SerializedName("message") @Expose val message: String?,
    @SerializedName("success") @Expose val success: Boolean?,
    @SerializedName("toolbar") @Expose val toolbar: EditionToolbarModel?,
    @SerializedName("bg_color") @Expose val bgColor: ColorData?,
    @SerializedName("results") @Expose val results: List<TypeData>?,
    @SerializedName("faqs") @Expose val faqs: List<EditionFaqSnippetData>?
) : Serializable
