/*
 * Renderer that registers ZRadioButton4Data with the base renderer and builds a RadioButton4View
 * for each new holder, giving every view the same interaction.
 */
package com.zomato.ui.atomiclib.data.radiobutton.type4

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class RadioButton4ViewRenderer(
    val interaction: RadioButton4View.RadioButton4Interaction? = null
) : BaseViewRenderer<ZRadioButton4Data>(ZRadioButton4Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The view is built from the parent's context with no attribute set.
        return BaseViewHolder<RadioButton4View>(RadioButton4View(parent.context, interaction = interaction))
    }

}
