package com.calvizo.calvizoCommonsKit.ui.snippets.type6

/**
 * The kit's crystal type 6 snippet ("CrystalSnippetType6") carries the design system's crystal
 * type 6 data; this is that class under the kit's package.
 */
typealias CrystalSnippetDataType6 = com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
