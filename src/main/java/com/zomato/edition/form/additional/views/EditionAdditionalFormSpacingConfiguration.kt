/*
 * Adds extra top spacing between particular pairs of neighbouring items in the additional form's
 * RecyclerView. For each position it reads the previous and current items from the
 * UniversalAdapter. It returns a configuration only for a text label followed by an input field,
 * or a radio-button grid followed by a checkbox. It returns null for every other pair or when the
 * adapter is not a UniversalAdapter. The other three sides are set to Int.MIN_VALUE.
 */
package com.zomato.edition.form.additional.views

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.library.editiontsp.misc.models.EditionRvGridData
import com.zomato.library.editiontsp.misc.models.EditionZRadioButtonData
import com.zomato.ui.atomiclib.data.checkbox.ZCheckBox2Data
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData

class EditionAdditionalFormSpacingConfiguration : ItemDecorationProvider.SpacingProvider {

    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {
        val context: Context = parent.context ?: return null

        val rvAdapter = parent.adapter as? UniversalAdapter ?: return null
        // At position 0 this asks for index -1, so what comes back is up to getData; a null
        // matches neither case below and gives no extra spacing.
        val prevData = rvAdapter.getData(position - 1)
        // With no current item there is nothing to space, so no configuration is returned.
        val nextData = rvAdapter.getData(position) ?: return null

        // Top spacing depends on the types of the previous and current items
        return when {
            prevData is ZTextViewItemRendererData && nextData is ZInputTypeData -> {
                object : SpacingConfiguration {
                    /**
                     * A getter, so the dimension is looked up from resources on each read rather
                     * than once.
                     */
                    override val topSpacing get() =
                        context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

                    /**
                     * Int.MIN_VALUE fills the sides that this provider does not set.
                     */
                    override val bottomSpacing get() = Int.MIN_VALUE

                    override val rightSpacing get() = Int.MIN_VALUE

                    override val leftSpacing get() = Int.MIN_VALUE

                }
            }
            // Only the grid's first horizontal item is checked, so a grid that starts with
            // anything other than a radio button gets no extra space before a checkbox.
            prevData is EditionRvGridData && prevData is HorizontalRvData &&
                    ListUtils.safeGet(0, prevData.horizontalListItems) is EditionZRadioButtonData
                    && nextData is ZCheckBox2Data -> {
                object : SpacingConfiguration {
                    override val topSpacing get() =
                        context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_loose)

                    override val bottomSpacing get() = Int.MIN_VALUE

                    override val rightSpacing get() = Int.MIN_VALUE

                    override val leftSpacing get() = Int.MIN_VALUE

                }
            }
            else -> null

        }
    }
}
