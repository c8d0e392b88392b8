package com.zomato.chatsdk.chatuikit.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A field of a chat form (text, media, date range); [id] is the field's id in the form.
 */
interface ChatBaseInput : UniversalRvData {
    val id: String?
}
