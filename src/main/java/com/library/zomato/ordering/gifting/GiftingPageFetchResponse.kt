package com.library.zomato.ordering.gifting

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The gifting page: the billboard over the page ([headerBanner]), its rows ([results]) and the
 * bottom button (disabled while its isActionDisabled is not 0).
 */
data class GiftingPageFetchResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("header_banner") val headerBanner: ImageData? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    /** Shown before the contacts permission is asked, to say why the page wants it. */
    @Expose @SerializedName("contact_permission_rationale") val contactPermissionRationale: String? = null
) : Serializable
