/*
 * Hosts edition form text fields. Each row is a ZTextInputField, sized by editionRowParams, inside
 * an EditionInputTypeViewHolder. All rows share the one interaction.
 */
package com.zomato.library.editiontsp.misc.viewrenderers

import android.view.ViewGroup
import com.zomato.library.editiontsp.misc.models.EditionZAPIDataInputTypeData
import com.zomato.library.editiontsp.misc.viewholders.EditionInputTypeViewHolder
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A text field of an edition form in the edition API's shape ([EditionZAPIDataInputTypeData]); a
 * text reaching its length limit goes to [interaction].
 */
class EditionFormFieldVR(private val interaction: EditionInputTypeViewHolder.EditionInputInteraction) :
    UniversalViewRenderer<EditionZAPIDataInputTypeData, EditionInputTypeViewHolder>(EditionZAPIDataInputTypeData::class.java) {

    override fun createViewHolder(parent: ViewGroup): EditionInputTypeViewHolder =
        EditionInputTypeViewHolder(ZTextInputField(parent.context).apply { layoutParams = editionRowParams(parent) }, interaction)

    override fun bindView(item: EditionZAPIDataInputTypeData, holder: EditionInputTypeViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        // inputTypeData is set before bind, so the holder already holds the new item when bind
        // runs. A null holder skips both steps.
        holder.inputTypeData = item
        holder.bind(item)
    }
}
