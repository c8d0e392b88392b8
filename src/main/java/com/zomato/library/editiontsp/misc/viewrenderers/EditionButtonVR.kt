/*
 * Renders page button rows as bare ZButtons in an EditionViewHolder, sized by editionRowParams.
 * Each bind sets the data, the enabled state and a fresh click listener, so a recycled row keeps
 * neither the previous item's state nor its callback.
 */
package com.zomato.library.editiontsp.misc.viewrenderers

import android.view.ViewGroup
import com.zomato.library.editiontsp.misc.models.EditionButtonData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** A button row of an edition page ([EditionButtonData]); a tap goes to [interaction] with the button. */
class EditionButtonVR(private val interaction: Interaction? = null) :
    UniversalViewRenderer<EditionButtonData, EditionViewHolder<ZButton>>(EditionButtonData::class.java) {

    interface Interaction {
        fun onEditionButtonClicked(buttonData: EditionButtonData)
    }

    override fun createViewHolder(parent: ViewGroup): EditionViewHolder<ZButton> =
        EditionViewHolder(ZButton(parent.context).apply { layoutParams = editionRowParams(parent) })

    override fun bindView(item: EditionButtonData, holder: EditionViewHolder<ZButton>?) {
        super.bindView(item, holder)
        val view = holder?.view ?: return
        view.setButtonData(item)
        // Only isDisabled == true disables the button; false or null leave it enabled. A disabled
        // button takes no taps, so the interaction is not called for it.
        view.isEnabled = item.isDisabled != true
        view.setOnClickListener { interaction?.onEditionButtonClicked(item) }
    }
}
