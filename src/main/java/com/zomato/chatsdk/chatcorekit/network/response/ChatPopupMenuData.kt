package com.zomato.chatsdk.chatcorekit.network.response

import android.view.View
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * Content of a popup menu action: its entries, and the view it opens from (held weakly, set by
 * the screen, never sent).
 */
data class ChatPopupMenuData(
    @SerializedName("actions")
    @Expose
    val actions: List<ChatPopupMenuItem>? = null
) : Serializable {
    @Transient
    var anchorView: WeakReference<View>? = null
}
