package com.library.zomato.ordering.menucart.models

import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * Payload of the cart update event sent once the user asked to be told when a closed restaurant
 * opens: the menu replaces the snippet [oldSnippetId] through [action] (the snippet's new state).
 */
data class NotifyWhenResOpenData(
    val action: ActionItemData? = null,
    val oldSnippetId: String? = null
) : Serializable
