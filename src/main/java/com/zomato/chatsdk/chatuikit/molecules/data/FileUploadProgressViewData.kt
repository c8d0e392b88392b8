package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Progress of sending files: icon, title and message, how many of how many are done, whether it
 * is still going (false once it failed), and the colours of the bar's track and indicator.
 */
data class FileUploadProgressViewData(
    val icon: IconData?,
    val title: TextData?,
    val subtitle: TextData?,
    val uploadedCount: Int,
    val totalCount: Int,
    val isInProgress: Boolean = true,
    val trackColor: ColorData? = null,
    val indicatorColor: ColorData? = null
) : Serializable
