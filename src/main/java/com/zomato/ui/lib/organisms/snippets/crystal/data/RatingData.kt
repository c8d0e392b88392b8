/*
 * Parses rating settings. The tags list is read as it is. The tag_map object's keys "1" to "5" are
 * bound one by one to five fields of TagMap, one per star count. A key absent from the JSON leaves
 * its list null.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Rating config: its tags, and for each star count (1 to 5) the ids of the tags shown. */
data class RatingData(
    @Expose @SerializedName("tags") val tags: List<RatingTagData>? = null,
    @Expose @SerializedName("tag_map") val tagMap: TagMap? = null
) : Serializable {
    /**
     * Tag ids are held as Number, so convert them, for example with toInt(), before comparing with
     * Int ids. Boxed numbers of different classes are never equal.
     */
    data class TagMap(
        @Expose @SerializedName("1") val tag1Map: List<Number>? = null,
        @Expose @SerializedName("2") val tag2Map: List<Number>? = null,
        @Expose @SerializedName("3") val tag3Map: List<Number>? = null,
        @Expose @SerializedName("4") val tag4Map: List<Number>? = null,
        @Expose @SerializedName("5") val tag5Map: List<Number>? = null
    ) : Serializable
}
