package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.interaction

import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models.CompoundButtonDataType

/** Told when the user selects one of the options of a compound button group. */
interface CompoundButtonInteraction {
    fun onTypeCompoundButtonSelected(compoundButtonData: CompoundButtonDataType) {}
}
