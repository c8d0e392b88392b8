/*
 * Gson model for one image-and-text snippet. Each serialized field maps to a JSON key through
 * SerializedName, and Expose marks it for Gson setups that only handle exposed fields. Every
 * constructor parameter has a default, so any key left out of the JSON can be omitted here too.
 * Fields marked override fill members that the supertypes declare, which lets shared snippet code
 * reach title, image, tag and span settings through those types.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ClickTrackable
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

data class V2ImageTextSnippetDataType7(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitleData: TextData? = null,
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("icon")
    @Expose
    val iconData: IconData? = null,
    @SerializedName("tag")
    @Expose
    override val tagData: TagData? = null,
    @SerializedName("badge")
    @Expose
    val badge: BadgeData? = null,
    @SerializedName("click_action")
    @Expose
    val actionItemData: ActionItemData? = null,
    @SerializedName("bg_circle")
    @Expose
    val bgCircle: Boolean = false,
    override var spanLayoutConfig: SpanLayoutConfig? = null
) : BaseSnippetData(), ActionItemProvider, HasTagData, ClickTrackable, UniversalRvData,
RvItemHelper, SpanLayoutProvider
