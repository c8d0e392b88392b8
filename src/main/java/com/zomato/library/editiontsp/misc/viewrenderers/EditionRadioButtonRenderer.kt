package com.zomato.library.editiontsp.misc.viewrenderers

import android.view.ViewGroup
import com.zomato.library.editiontsp.misc.models.EditionZRadioButtonData
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.molecules.ZRadioButtonGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A radio button of an edition form group ([EditionZRadioButtonData], as the form mapper builds
 * them). Checking it marks the item selected and tells [listener], which unchecks the others of the
 * group and shows the button's child fields.
 */
class EditionRadioButtonRenderer(private val listener: ZRadioButtonGroup.OnCheckedListener? = null) :
    UniversalViewRenderer<EditionZRadioButtonData, EditionViewHolder<ZRadioButton>>(EditionZRadioButtonData::class.java) {

    override fun createViewHolder(parent: ViewGroup): EditionViewHolder<ZRadioButton> =
        EditionViewHolder(ZRadioButton(parent.context).apply { layoutParams = editionRowParams(parent) })

    override fun bindView(item: EditionZRadioButtonData, holder: EditionViewHolder<ZRadioButton>?) {
        super.bindView(item, holder)
        val view = holder?.view ?: return
        view.setOnClickListener(null)
        view.text = item.titleData?.text
        view.isChecked = item.isSelected
        view.setOnClickListener {
            if (item.isSelected) return@setOnClickListener
            item.isSelected = true
            listener?.onZRadioButtonChecked(item, holder.bindingAdapterPosition)
        }
    }
}

/** The radio buttons of the schedule form. */
typealias EditionRadioButtonVR = EditionRadioButtonRenderer
