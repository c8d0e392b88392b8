package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Downloads the file at [url] and, when [openShareSheet] is set, shares it. */
data class DownloadFileAndShareActionData(
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("open_share_sheet") val openShareSheet: Boolean? = null,
    /** The name the downloaded file is saved under. */
    @Expose @SerializedName("file_name") val fileName: String? = null,
    /** Shown once the download starts. */
    @Expose @SerializedName("toast") val toast: TextData? = null
) : ActionData, Serializable
