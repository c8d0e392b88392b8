/*
 * Models one list snippet with a left image, title, subtitle, two tags, optional right container
 * or button, colours and click actions, mapped from JSON by Gson. JSON keys differ from property
 * names, so "title" fills titleData and "tag1" fills tagData. Every field defaults to null, so
 * keys missing from the JSON stay null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type60

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.ClickTrackable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.interfaces.LoadingStateListener

data class V2ImageTextSnippetType60Data(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
    @Expose @SerializedName("tag1") override val tagData: TagData? = null,
    @Expose @SerializedName("tag2") val tagData2: TagData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") var borderColor: ColorData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("left_image") override val imageData: ImageData? = null,
    @Expose @SerializedName("right_container") val rightContainer: SnippetType3RightContainerData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("should_hide_shadow") val shouldHideShadow: Boolean? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    override var isLoading: Boolean? = null,
    override var id: String? = null
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    BgColorHolder,
    RvItemHelper,
    ActionItemProvider,
    ClickTrackable,
    ActionProvider,
    LoadingStateListener,
    BgColorProvider
