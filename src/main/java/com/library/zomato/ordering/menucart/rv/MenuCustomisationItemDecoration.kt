/*
 * Chooses the padding for each row of a customisation list by looking at the row together with the
 * rows just before and after it. getSpacingConfiguration reads those three neighbours from the
 * adapter's current items. It then walks an ordered when, and the first matching case wins. The
 * result is an anonymous SpacingConfiguration whose four sides are read from dimension resources
 * each time a getter is called. Rows that match no case get null, so no spacing is supplied for
 * them.
 */
package com.library.zomato.ordering.menucart.rv

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.groupTemplateTypes.NutritionalInfoViewData
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseManyCustomisationV2Data
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseOneCustomisationV2Data
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSectionData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationTabRvData
import com.library.zomato.ordering.searchv14.data.HorizontalPillRvData
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListItemsHolder
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.lib.atom.NitroToolTipAlertData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.textsnippet.type14.TextSnippetType14Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

/**
 * Holds no state besides the adapter. Each call reads adapter.items afresh, so the result follows
 * whatever list the adapter holds at that moment. A change to one item can also change the spacing
 * chosen for the items on either side of it.
 */
class MenuCustomisationItemDecoration(val adapter: UniversalAdapter) : ItemDecorationProvider.SpacingProvider {

    /**
     * Provides the spacing configuration of the item at passed {@code position},
     * chosen from the types of the item and its neighbours
     *
     * @param position the position of the item in the adapter
     * @return {@link SpacingConfiguration } or {@code null} if no spacing is provided for the item
     */
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {
        // Neighbours are looked up by index with getItemAtOrNull. At position 0 the previous index
        // is -1, and at the last position the next index is past the end; both are read as absent.
        val previousObject = ListUtils.getItemAtOrNull(position - 1, adapter.items) as? UniversalRvData
        // The as? cast turns any item that is not UniversalRvData into null, even a present one. A
        // null neighbour therefore means either a list edge or an item of a foreign type.
        val currentObject = ListUtils.getItemAtOrNull(position, adapter.items) as? UniversalRvData
        val nextObject = ListUtils.getItemAtOrNull(position + 1, adapter.items) as? UniversalRvData

        // Cases are tested top to bottom and only the first match is used, so the narrower
        // neighbour-based cases must stay above the broader type-only ones. For example, a
        // HorizontalPillRvData between a MenuCustomisationSectionData and a TextFieldData takes
        // the first case and never reaches the pill case near the end.
        return when {
            previousObject is MenuCustomisationSectionData
                    && currentObject is HorizontalPillRvData
                    && nextObject is TextFieldData -> {
                // Each side is a getter, so the dimension is looked up on every read rather than
                // once when the object is built.
                object : SpacingConfiguration {
                    override val topSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    override val bottomSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    /**
                     * Left and right return Int.MIN_VALUE, a constant that none of the dimension
                     * lookups here produce, in place of a pixel value. Several cases below use the
                     * same marker on other sides.
                     */
                    override val leftSpacing: Int
                        get() = Int.MIN_VALUE
                    override val rightSpacing: Int
                        get() = Int.MIN_VALUE
                }
            }
            // Sits above the MenuCustomisationSectionData plus TextFieldData case. A text field
            // directly under a pill gets the macro top gap, while one directly under a section
            // falls through to the micro top gap further down. Example: in [section, pill, text
            // field], the pill matches the first case and the text field matches this one.
            previousObject is HorizontalPillRvData
                    && currentObject is TextFieldData -> {
                object : SpacingConfiguration {
                    override val topSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    override val bottomSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    override val leftSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    override val rightSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                }
            }
            // Matched on type alone, so a choose-one block gets base spacing on top, bottom and
            // left and femto on the right, whatever its neighbours are.
            currentObject is ChooseOneCustomisationV2Data -> {
                object : SpacingConfiguration {
                    override val topSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    override val bottomSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    override val leftSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    override val rightSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                }
            }
            currentObject is ChooseManyCustomisationV2Data -> {
                object : SpacingConfiguration {
                    override val topSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    override val bottomSpacing: Int
                        get() = if (nextObject is AddOnsCollapsibleData) {
                            ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                        } else {
                            ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                        }
                    override val leftSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    override val rightSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                }
            }
            // Reached only when the text field's previous item is not a pill, because that pairing
            // is caught above with a macro top instead of micro.
            previousObject is MenuCustomisationSectionData && currentObject is TextFieldData -> {
                object : SpacingConfiguration {
                    override val topSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    override val bottomSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    override val leftSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    override val rightSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                }
            }
            // All three neighbours must match. A HorizontalRvData that lacks either the
            // EmptySnippetData before it or the SeparatorItemData after it goes on to the tab-row
            // check lower down.
            previousObject is EmptySnippetData && currentObject is HorizontalRvData && nextObject is SeparatorItemData -> {
                object : SpacingConfiguration {
                    override val topSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    override val bottomSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                    override val leftSpacing: Int
                        get() = Int.MIN_VALUE
                    override val rightSpacing: Int
                        get() = Int.MIN_VALUE
                }
            }
            // Separators whose sidePadding equals 0 take femto sides. Any other sidePadding value
            // falls to the next case, which gives base sides and Int.MIN_VALUE for top and bottom.
            currentObject is SeparatorItemData && currentObject.sidePadding == 0 -> {
                object : SpacingConfiguration {
                    override val bottomSpacing: Int
                        get() = Int.MIN_VALUE
                    /**
                     * Directly after a NutritionalInfoViewData the top gap uses dimen_0 instead of
                     * base. This pairs with the NutritionalInfoViewData case below, which already
                     * adds a base bottom gap.
                     */
                    override val topSpacing: Int
                        get() = if (previousObject is NutritionalInfoViewData) ResourceHelper.getDimensionPixelSize(R.dimen.dimen_0) else ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                    override val leftSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    override val rightSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                }
            }
            // Catches every separator not taken by the sidePadding check above, including one
            // after EmptySnippetData and HorizontalRvData, since only the HorizontalRvData itself
            // is matched there.
            currentObject is SeparatorItemData -> {
                object : SpacingConfiguration {
                    override val bottomSpacing: Int
                        get() = Int.MIN_VALUE
                    override val topSpacing: Int
                        get() = Int.MIN_VALUE
                    override val leftSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    override val rightSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                }
            }
            // The bottom gets no dimension, so spacing between stacked multiline snippets comes
            // only from the top of the lower one.
            currentObject is MultilineTextSnippetDataType1 -> {
                object : SpacingConfiguration {
                    override val bottomSpacing: Int
                        get() = Int.MIN_VALUE
                    override val topSpacing: Int
                        get() = if (previousObject is MultilineTextSnippetDataType1) {
                            ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                        } else {
                            ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                        }
                    override val leftSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    override val rightSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                }
            }
            // Matched on type alone: size_22 above and micro below, while left and right return
            // Int.MIN_VALUE.
            currentObject is SnippetHeaderType4DataV2 -> {
                object : SpacingConfiguration {
                    override val bottomSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    override val topSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.size_22)
                    override val leftSpacing: Int
                        get() = Int.MIN_VALUE
                    override val rightSpacing: Int
                        get() = Int.MIN_VALUE
                }
            }
            // Identifies a tab row by its first horizontal item. A null list, an empty list, or a
            // first item of another type does not match, and the item falls through to the later
            // cases. The explicit cast repeats the is-check just made.
            currentObject is HorizontalRvData
                    && (currentObject as HorizontalRvData).horizontalListItems?.let { ListUtils.getItemAtOrNull(0, it) } is MenuCustomisationTabRvData -> {
                object : SpacingConfiguration {
                    override val topSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    override val bottomSpacing: Int
                        get() = Int.MIN_VALUE
                    override val leftSpacing: Int
                        get() = Int.MIN_VALUE
                    override val rightSpacing: Int
                        get() = Int.MIN_VALUE
                }
            }
            // Only the bottom and left get dimensions here; the bottom also depends on whether a
            // next item exists.
            currentObject is TextSnippetType14Data -> {
                object : SpacingConfiguration {
                    /**
                     * nextObject is null when this is the last item, and also when the next item
                     * is not UniversalRvData. In either case the bottom gap becomes size130
                     * instead of base.
                     */
                    override val bottomSpacing: Int
                        get() = if (nextObject == null) ResourceHelper.getDimensionPixelOffset(R.dimen.size130) else ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    override val leftSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    override val rightSpacing: Int
                        get() = Int.MIN_VALUE
                    override val topSpacing: Int
                        get() = Int.MIN_VALUE
                }
            }
            // Base above and below, with Int.MIN_VALUE left and right. The separator case above
            // reads this same type from the previous slot to choose its own top gap.
            currentObject is NutritionalInfoViewData -> {
                object : SpacingConfiguration {
                    override val bottomSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    override val leftSpacing: Int
                        get() = Int.MIN_VALUE
                    override val rightSpacing: Int
                        get() = Int.MIN_VALUE
                    override val topSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                }
            }
            // Matched on type alone. Only the bottom uses base; top, left and right are femto.
            currentObject is NitroToolTipAlertData -> {
                object: SpacingConfiguration {
                    override val bottomSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    override val leftSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    override val rightSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    override val topSpacing: Int
                        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

                }
            }
            // Only the bottom gets a dimension; top, left and right return Int.MIN_VALUE.
            currentObject  is MenuCustomisationHeaderData -> {
                object: SpacingConfiguration {
                    override val bottomSpacing: Int
                    get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    override val leftSpacing: Int
                        get() = Int.MIN_VALUE
                    override val rightSpacing: Int
                        get() = Int.MIN_VALUE
                    override val topSpacing: Int
                        get() = Int.MIN_VALUE
                }
            }
            // Needs the item to be both HorizontalPillRvData and HorizontalListItemsHolder, with a
            // PillRenderer.PillData as its first list element. An empty list fails the check and
            // leads to null. A pill row between a section and a text field never reaches here,
            // because the first case matches it first.
            currentObject is HorizontalPillRvData && currentObject is HorizontalListItemsHolder
                    && ListUtils.getItemAtOrNull(0, (currentObject as HorizontalListItemsHolder).horizontalListItems) is PillRenderer.PillData -> {
                // Gives a macro top gap only; the other three sides return Int.MIN_VALUE.
                object : SpacingConfiguration {
                    override val topSpacing: Int
                        get() = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                    override val bottomSpacing: Int
                        get() = Int.MIN_VALUE
                    override val leftSpacing: Int
                        get() = Int.MIN_VALUE
                    override val rightSpacing: Int
                        get() = Int.MIN_VALUE
                }
            }
            else -> {
                //No spacing provided
                null
            }
        }
    }
}
