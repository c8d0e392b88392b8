package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** One attachment option of the chat input: its kind, the icon shown for it and an optional label. */
data class AttachmentIconData(
    val iconType: AttachmentIcon?,
    val icon: IconData?,
    val title: TextData?
) : Serializable
