package com.calvizo.calvizoCommonsKit.ui.snippets.type2

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2

/**
 * Taps on a crystal type 2 snippet: the snippet, its left image and one of its buttons (the
 * first and second button taps are button taps with that button).
 */
interface CrystalSnippetType2Interaction {

    fun onCrystalSnippetClicked(data: CrystalSnippetDataType2?)

    fun onCrystalSnippetImageClicked(data: CrystalSnippetDataType2?)

    fun onCrystalSnippetButtonClicked(data: CrystalSnippetDataType2?, buttonData: ButtonData?)

    /** A tap on a type 2 snippet that carries a click action ([data]). */
    fun onCrystalSnippetV2Type2Clicked(data: ActionItemData?)

    /** A tap on the snippet's first (left) button. */
    fun onCrystalSnippetType2FirstButtonClicked(data: CrystalSnippetDataType2?) {
        onCrystalSnippetButtonClicked(data, data?.leftButton)
    }

    /** A tap on the snippet's second (right) button. */
    fun onCrystalSnippetType2SecondButtonClicked(data: CrystalSnippetDataType2?) {
        onCrystalSnippetButtonClicked(data, data?.rightButton)
    }
}
