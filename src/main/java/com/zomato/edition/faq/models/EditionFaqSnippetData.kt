/*
 * One FAQ group as Gson reads it: the JSON key identifier fills id, and snippets fills results,
 * both nullable.
 */
package com.zomato.edition.faq.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer.TypeData
import java.io.Serializable

data class EditionFaqSnippetData(
    @SerializedName("identifier") @Expose val id: String?,
    @SerializedName("snippets") @Expose val results: List<TypeData>?
) : Serializable
