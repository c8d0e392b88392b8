package com.zomato.ui.lib.organisms.snippets.orderhistory.type2

/** The order history snippet (type 2) view, under the name the click listeners use. */
typealias OrderHistoryType2SnippetView = OrderHistoryType2View
