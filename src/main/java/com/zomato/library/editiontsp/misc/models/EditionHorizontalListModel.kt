/*
 * Wraps the nullable list of items for a horizontal list snippet, read from the JSON key "items".
 * Each item is typed as TypeData, nested in EditionGenericListDeserializer.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer
import com.zomato.ui.atomiclib.snippets.BaseSnippetData

data class EditionHorizontalListModel(
    @SerializedName("items")
    @Expose
    val items: List<EditionGenericListDeserializer.TypeData>?
) : BaseSnippetData()
