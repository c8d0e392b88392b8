/*
 * Builds the row views for ContactSectionItem entries in a RecyclerView list. Each new
 * ContactSectionView gets the listener and the radio-button flag given to this renderer, so every
 * row built by one renderer shares them.
 */
package com.library.zomato.ordering.orderForSomeOne.view.viewrenderer

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ContactSectionRenderer(
    private val interaction: ContactSectionListener,
    private val hideRadioButton: Boolean = false
) : BaseViewRenderer<ContactSectionItem>(ContactSectionItem::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ContactSectionView(parent.context).apply {
            this.hideRadioButton = this@ContactSectionRenderer.hideRadioButton
            this.interaction = this@ContactSectionRenderer.interaction
        }
        // The same view object fills both constructor slots of BaseViewHolder.
        return BaseViewHolder(view, view)
    }
}
