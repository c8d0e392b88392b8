package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A banner telling the user something went wrong. [key] names the problem; when several are
 * active the one with the highest key is shown. The button on the right retries.
 */
data class ErrorStateBannerData(
    val key: Int,
    val titleData: TextData?,
    val leftIconData: IconData?,
    val rightButtonData: ButtonData?,
    val bgColor: ColorData?
) : Serializable
