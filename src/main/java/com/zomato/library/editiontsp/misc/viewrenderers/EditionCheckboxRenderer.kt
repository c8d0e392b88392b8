package com.zomato.library.editiontsp.misc.viewrenderers

import android.view.ViewGroup
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.data.checkbox.ZCheckBox2Data
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A check box of an edition form or page ([ZCheckBox2Data]). Ticking it stores the state in the
 * item (the form posts it) and tells [interaction].
 */
class EditionCheckboxRenderer(private val interaction: Interaction? = null) :
    UniversalViewRenderer<ZCheckBox2Data, EditionViewHolder<ZCheckBox>>(ZCheckBox2Data::class.java) {

    interface Interaction {
        fun onCheckboxChanged(data: ZCheckBox2Data, isChecked: Boolean)
    }

    override fun createViewHolder(parent: ViewGroup): EditionViewHolder<ZCheckBox> =
        EditionViewHolder(ZCheckBox(parent.context).apply { layoutParams = editionRowParams(parent) })

    override fun bindView(item: ZCheckBox2Data, holder: EditionViewHolder<ZCheckBox>?) {
        super.bindView(item, holder)
        val view = holder?.view ?: return
        view.setOnCheckedChangeListener(null)
        view.text = (item.checkBoxData?.titleData ?: item.titleData)?.text
        view.isChecked = item.checkBoxData?.isChecked == true
        view.setOnCheckedChangeListener { _, isChecked ->
            item.checkBoxData?.isChecked = isChecked
            interaction?.onCheckboxChanged(item, isChecked)
        }
    }
}

/** The check box of the onboarding page. */
typealias EditionCheckboxVR = EditionCheckboxRenderer
