/*
 * Describes a quick-pill list item: its button, an untyped action, and optional line count and
 * width.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class QuickPillsItemData(
    val buttonData: ButtonData,
    val action: Any,
    var lines: Int? = null,
    var width: Int? = null) : UniversalRvData
