package com.zomato.ui.lib.organisms.snippets.crystal.v2.type2

import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2

/** Told when a crystal snippet binds its right button, and when that button starts an API action. */
interface CrystalInteraction {
    fun onButtonBound()
    fun onLoadingAction(data: CrystalSnippetDataType2?, callback: ApiCallActionListener)
}
