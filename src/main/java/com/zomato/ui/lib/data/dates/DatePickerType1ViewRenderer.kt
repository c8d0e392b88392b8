/*
 * Creates recycler view holders for date picker data. Each holder wraps a new DatePickerType1View
 * that shares this renderer's interaction, is sized from a dimension resource and viewWidth, and
 * is passed for both holder arguments.
 */
package com.zomato.ui.lib.data.dates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindingViewHolder
import com.zomato.ui.atomiclib.utils.setLayoutSizeFromResource

class DatePickerType1ViewRenderer(
    val interaction: DatePickerInteraction? = null,
    viewType: Int = 1
) : BaseViewRenderer<DatePickerType1Data>(DatePickerType1Data::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = DatePickerType1View(parent.context, interaction = interaction)
        view.setLayoutSizeFromResource(R.dimen.items_per_screen_image_text_type_35, viewWidth)
        return BindingViewHolder(view, view)
    }
}
