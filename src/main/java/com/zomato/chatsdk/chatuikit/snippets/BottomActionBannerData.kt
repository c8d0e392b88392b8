package com.zomato.chatsdk.chatuikit.snippets

import com.zomato.chatsdk.chatuikit.data.ActionableButton
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Banner under the chat with lines of text, a button with its action, and a background. */
data class BottomActionBannerData(
    val labels: List<TextData>?,
    val button: ActionableButton?,
    val backgroundColor: ColorData? = null
) : Serializable {
    /** The banner's button with its action; the same as [button]. */
    val actionableButton: ActionableButton?
        get() = button
}
