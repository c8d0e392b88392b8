/*
 * Holds one accordion row for a recycler list, with Gson annotations mapping JSON keys onto its
 * fields and tracking data inherited from BaseTrackingData. isExpanded and shouldShowSeparator
 * lack @Expose, so a Gson set to require @Expose leaves them at their defaults, false and true.
 */
package com.zomato.ui.lib.organisms.snippets.accordion

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class AccordionSnippetType6Data(
    @SerializedName("image")
    @Expose
    val leftImage: ImageData? = null,
    @SerializedName("title")
    @Expose
    var title: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    var subtitle: TextData? = null,
    @SerializedName("icon")
    @Expose
    val rightIcon: IconData? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("tag")
    @Expose
    var tagData: TagData? = null,
    @Expose
    var bgColor: ColorData? = null,
    @SerializedName("id")
    @Expose
    var id: Int? = null,
    var isExpanded: Boolean? = false,
    var shouldShowSeparator: Boolean? = true,
) : BaseTrackingData(), UniversalRvData
