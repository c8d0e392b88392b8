package com.zomato.edition.poller.legacy

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import java.io.Serializable

/**
 * One page of the legacy edition poller: the status texts and image, an optional snippet, a
 * loader animation, the description and bottom buttons, and whether to poll again ([shouldPoll])
 * after [pollingInterval] seconds. [nextActionItem] runs as soon as the page is shown.
 */
data class EditionLegacyPollerData(
    @SerializedName("status_header") @Expose
    val statusHeader: TextData? = null,
    @SerializedName("status_title") @Expose
    val statusTitle: TextData? = null,
    @SerializedName("status_subtitle") @Expose
    val statusSubTitle: TextData? = null,
    @SerializedName("status_image") @Expose
    val statusImage: ImageData? = null,
    @SerializedName("button_description") @Expose
    val buttonDescription: ButtonData? = null,
    @SerializedName("button_bottom") @Expose
    val buttonBottom: ButtonData? = null,
    @SerializedName("snippet_data") @Expose
    val snippetType45Data: V2ImageTextSnippetDataType45? = null,
    @SerializedName("loader_animation") @Expose
    val loaderAnimation: LoaderAnimation? = null,
    @SerializedName("show_lottie") @Expose
    val showLottie: Boolean? = null,
    @SerializedName("next_action") @Expose
    val nextActionItem: ActionItemData? = null,
    @SerializedName("polling") @Expose
    val shouldPoll: Boolean? = null,
    @SerializedName("polling_interval") @Expose
    val pollingInterval: Int? = null
) : Serializable {

    /** The lottie shown while the server works. */
    data class LoaderAnimation(
        @SerializedName("animation_data") @Expose
        val animationData: AnimationData? = null
    ) : Serializable
}
