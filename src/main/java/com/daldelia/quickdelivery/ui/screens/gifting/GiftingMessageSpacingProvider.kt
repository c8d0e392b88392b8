package com.daldelia.quickdelivery.ui.screens.gifting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.spacing.ItemSpacingProvider
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.data.textfield.TextFieldData

/**
 * Spacing of the gifting message form: each text field gets a side and top margin; the Done
 * button (and any other row) keeps the spacing it carries itself.
 */
class GiftingMessageSpacingProvider(private val adapter: UniversalAdapter) : ItemSpacingProvider() {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        if (adapter.getItem(position) !is TextFieldData) return null
        val side = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
        val top = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        return object : SpacingConfiguration {
            override val topSpacing: Int get() = top
            override val bottomSpacing: Int get() = 0
            override val leftSpacing: Int get() = side
            override val rightSpacing: Int get() = side
        }
    }
}
