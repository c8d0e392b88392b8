package com.application.zomato.newRestaurant.uiHelpers

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/** The loaded know-more page: its header snippet, the list rows and the footer button. */
class HeaderItem(
    val snippetResponse: SnippetResponseData?,
    val items: List<UniversalRvData>?,
    val button: ButtonData?
)
