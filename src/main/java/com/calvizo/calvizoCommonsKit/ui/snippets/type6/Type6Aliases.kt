package com.calvizo.calvizoCommonsKit.ui.snippets.type6

/**
 * The message box under the kit's crystal type 6 snippet: the design system's crystal type 6
 * bottom container, under the kit's package (as [CrystalSnippetDataType6] is).
 */
typealias BottomMessageContainer = com.zomato.ui.lib.organisms.snippets.crystal.type6.BottomMessageContainer

/** The right composite icon of the kit's crystal type 6 snippet: an icon with a highlight behind it. */
typealias IconDataWithHighlight = com.zomato.ui.lib.organisms.snippets.crystal.type6.CompositeIconData
