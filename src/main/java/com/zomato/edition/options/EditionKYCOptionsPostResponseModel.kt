/*
 * Response to posting the chosen KYC option: Gson fills the web view data, which the fragment uses
 * to open the KYC web view, and the back action.
 */
package com.zomato.edition.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.interfaces.APIResponseInterface
import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import com.zomato.library.editiontsp.misc.models.EditionGenericFormPostResponse
import com.zomato.library.editiontsp.misc.models.EditionWebViewData

/**
 * Both fields are nullable, so Gson leaves either one null when its key is absent.
 */
data class EditionKYCOptionsPostResponseModel(
    @SerializedName("webview") @Expose  val webViewData: EditionWebViewData?,
    @SerializedName("back") @Expose override val backAction: EditionActionItemData?) : EditionGenericFormPostResponse(), APIResponseInterface
