package com.zomato.ui.lib.organisms.snippets.inforail.type8

/** The info rail (type 8) view, under the name the click listeners use. */
typealias InfoRailType8SnippetView = InfoRailType8View
