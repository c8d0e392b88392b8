package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** The rows of a dynamic form, in order: section headings and the fields under them. */
data class ChatDynamicFormViewData(
    val items: List<UniversalRvData>
) : Serializable
