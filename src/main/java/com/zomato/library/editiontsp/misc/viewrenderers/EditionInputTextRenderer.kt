package com.zomato.library.editiontsp.misc.viewrenderers

import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData
import com.zomato.ui.atomiclib.molecules.InputTypeViewHolder
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A text field of an edition form ([ZInputTypeData], as the form mapper builds them): typed text
 * goes back into the item, which the form posts.
 */
class EditionInputTextRenderer :
    UniversalViewRenderer<ZInputTypeData, InputTypeViewHolder>(ZInputTypeData::class.java) {

    override fun createViewHolder(parent: ViewGroup): InputTypeViewHolder =
        InputTypeViewHolder(ZTextInputField(parent.context).apply { layoutParams = editionRowParams(parent) })

    override fun bindView(item: ZInputTypeData, holder: InputTypeViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
