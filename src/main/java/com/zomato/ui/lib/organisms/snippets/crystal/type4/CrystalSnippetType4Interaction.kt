package com.zomato.ui.lib.organisms.snippets.crystal.type4

/** Interaction of the type 4 crystal snippet: the snippet reports a tap on itself with its data. */
interface CrystalSnippetType4Interaction {
    fun onCrystalType4SnippetClicked(data: CrystalSnippetDataType4?)
}
