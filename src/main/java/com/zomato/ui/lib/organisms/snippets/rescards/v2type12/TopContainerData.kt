/*
 * Gson model for a top container holding a prefix image, a title and an optional click action.
 * Only these three fields carry serialized names. The Z-prefixed image and title fields are
 * mutable overrides required by ZDataInterface. Tracking support comes from BaseTrackingData.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type12

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zdatainterfaces.ZDataInterface
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class TopContainerData(
    @SerializedName("prefix_image") @Expose val imageData: ImageData?,
    @SerializedName("title") @Expose val titleData: TextData?,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    override var zImageData: ZImageData?,
    override var zTitleData: ZTextData?
) : BaseTrackingData(), ZDataInterface
