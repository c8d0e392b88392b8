package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The KYC web page: the [checkoutURL] to open and the [listenURL] whose load ends it, with its title and an
 * optional popup ([popupURL] called with [popupRequestType] after [popupDuration] seconds).
 */
class EditionWebViewData(
    @SerializedName("checkout_url") @Expose
    val checkoutURL: String? = null,
    @SerializedName("listen_url") @Expose
    val listenURL: String? = null,
    @SerializedName("title") @Expose
    val webViewTitle: String? = null,
    @SerializedName("popup_url") @Expose
    val popupURL: String? = null,
    @SerializedName("popup_request_type") @Expose
    val popupRequestType: String? = null,
    @SerializedName("popup_duration") @Expose
    val popupDuration: Int? = null
) : Serializable
