package com.application.zomato.bookmarks.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ToastActionData
import java.io.Serializable

/**
 * The answer to creating or updating a user collection: the collections it touched (the first one is
 * opened) and the toast to show when there is none to open.
 */
class CreateUserCollectionResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("collections") val collections: List<CollectionItem>? = null,
    @Expose @SerializedName("toast") val toastSnippet: ToastActionData? = null
) : Serializable {

    /** One collection of the answer. */
    class CollectionItem(
        @Expose @SerializedName("collection") val collectionData: CollectionData? = null
    ) : Serializable

    /** A collection's id and name. */
    class CollectionData(
        @Expose @SerializedName("id") val id: String? = null,
        @Expose @SerializedName("name") val name: String? = null
    ) : Serializable
}
