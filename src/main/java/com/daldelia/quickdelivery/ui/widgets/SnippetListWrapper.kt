package com.daldelia.quickdelivery.ui.widgets

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The snippets of a list, in the order the adapter shows them. */
data class SnippetListWrapper(val items: List<UniversalRvData>)
