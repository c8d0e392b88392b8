/*
 * Styles the item view passed in at construction directly. setItem paints a rounded, bordered
 * background from the data's colors and writes the title into the collapsibleButton child.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel

import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.location.search.recyclerview.data.SeeMoreButtonData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class SeeMoreButtonViewModel(val itemView: View) : ItemViewModel() {

    var data: SeeMoreButtonData? = null

    override fun setItem(item: Any?) {
        data = item as SeeMoreButtonData?
        data?.let {
            itemView.apply {
                // bgColor falls back to sushi_white and borderColor falls back to sushi_grey_200
                // when resolveColor returns null. Both dimension resources are read as pixel
                // floats.
                ViewUtils.setRoundedBackground(
                    this,
                    ViewUtils.resolveColor(itemView.context, data?.bgColor)
                        ?: ContextCompat.getColor(itemView.context, R.color.sushi_white),
                    itemView.context.resources.getDimension(R.dimen.sushi_spacing_macro),
                    ViewUtils.resolveColor(itemView.context, data?.borderColor)
                        ?: ContextCompat.getColor(itemView.context, R.color.sushi_grey_200),
                    itemView.context.resources.getDimension(R.dimen.sushi_spacing_pico)
                )
                // The child view is looked up on every bind rather than cached.
                ViewUtils.setTextData(
                    findViewById<ZTextView>(R.id.collapsibleButton),
                    ZTextData.create(22, it.title)
                )
            }
        }
    }
}
