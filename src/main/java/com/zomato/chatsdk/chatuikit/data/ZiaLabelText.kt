package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData

/** A line of text in a bot message. */
data class ZiaLabelText(val textData: TextData?) : ZiaBaseUIData
