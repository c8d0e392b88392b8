/*
 * Gson maps the JSON keys "title" and "image" into this serializable brand block of the type 3
 * ticket, whose two nullable properties override members of ActionItemProvider and HasTagData.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class BrandContainer(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("image") @Expose override val imageData: ImageData? = null
) : Serializable, ActionItemProvider, HasTagData
