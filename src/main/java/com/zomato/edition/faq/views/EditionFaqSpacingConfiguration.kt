/*
 * Chooses the spacing for each row of the FAQ list for ItemDecorationProvider. For each position
 * it looks at the current, previous and next adapter items. A ZTextRvData or
 * V2ImageTextSnippetType60Data directly after an AccordionSnippetDataType5 gets loose top spacing.
 * A BaseTabSnippet directly before such an accordion gets femto bottom spacing. Every other item
 * uses the config from its own SpacingConfigurationHolder, or none if it is not a holder.
 */
package com.zomato.edition.faq.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.ZTextRvData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

class EditionFaqSpacingConfiguration : ItemDecorationProvider.SpacingConfigurationProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {

        // Without a UniversalAdapter or context, no spacing is supplied for this row.
        val adapter = parent.adapter as? UniversalAdapter ?: return null
        val context = parent.context ?: return null
        val currentItem = adapter.getItem(position)
        // At the first and last positions these indices fall outside the list; the is-checks below
        // fail for a null neighbour, so the item's own config is used.
        val previousItem = adapter.getItem(position - 1)
        val nextItem = adapter.getItem(position + 1)

        // Example: for [Accordion, Text], the Text at position 1 finds the accordion at position 0
        // and gets loose top spacing.
        if (currentItem is ZTextRvData) {

            // The override sets only the top spacing; the other three sides return
            // Integer.MIN_VALUE.
            return if (previousItem is AccordionSnippetDataType5) {
                object : SpacingConfiguration {
                    override val topSpacing: Int get() {
                        return context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                    }

                    override val bottomSpacing: Int get() {
                        return Integer.MIN_VALUE
                    }

                    override val leftSpacing: Int get() {
                        return Integer.MIN_VALUE
                    }

                    override val rightSpacing: Int get() {
                        return Integer.MIN_VALUE
                    }
                }
            } else {
                (currentItem as? SpacingConfigurationHolder)?.spacingConfiguration
            }

        } else if (currentItem is V2ImageTextSnippetType60Data) {

            // Same rule as for text rows: an image-text row right after an accordion gets loose
            // top spacing.
            return if (previousItem is AccordionSnippetDataType5) {
                object : SpacingConfiguration {
                    override val topSpacing: Int get() {
                        return context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                    }

                    override val bottomSpacing: Int get() {
                        return Integer.MIN_VALUE
                    }

                    override val leftSpacing: Int get() {
                        return Integer.MIN_VALUE
                    }

                    override val rightSpacing: Int get() {
                        return Integer.MIN_VALUE
                    }
                }
            } else {
                (currentItem as? SpacingConfigurationHolder)?.spacingConfiguration
            }

        } else if (currentItem is BaseTabSnippet) {

            // Example: for [Tab, Accordion], the tab at position 0 sees the accordion at position
            // 1 and gets only a femto bottom gap, while its other sides return Integer.MIN_VALUE.
            return if (nextItem is AccordionSnippetDataType5) {
                object : SpacingConfiguration {
                    override val topSpacing: Int get() {
                        return Integer.MIN_VALUE
                    }

                    override val bottomSpacing: Int get() {
                        return context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                    }

                    override val leftSpacing: Int get() {
                        return Integer.MIN_VALUE
                    }

                    override val rightSpacing: Int get() {
                        return Integer.MIN_VALUE
                    }
                }
            } else {
                (currentItem as? SpacingConfigurationHolder)?.spacingConfiguration
            }

        } else {
            // Items that are not holders get null and thus no custom spacing.
            return (currentItem as? SpacingConfigurationHolder)?.spacingConfiguration
        }
    }
}
