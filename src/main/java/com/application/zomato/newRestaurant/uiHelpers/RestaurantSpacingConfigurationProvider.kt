/*
 * Supplies the restaurant page's RecyclerView spacing rules by handing six position-based lambdas
 * to BaseSpacingConfigurationProvider. Each lambda receives an adapter position and reads the item
 * there from the UniversalAdapter. Where needed it also reads neighbours one or two places away,
 * then decides by their concrete data types. Three lambdas return booleans and three return pixel
 * offsets. When no rule matches, the pixel lambdas fall back to OrderingUtils.getItemSpacing with
 * the shared betweenSpacing. Nothing is cached between calls, so every answer reflects the
 * adapter's contents at the moment the base class asks.
 */
package com.application.zomato.newRestaurant.uiHelpers

import com.application.zomato.R
import com.application.zomato.newRestaurant.models.UploadProgressData
import com.application.zomato.newRestaurant.models.data.ReviewTagsPillData
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.ActionCardItemRendererData
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.CardStackItemsRendererData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.ParagraphVRData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantSectionHeaderRendererData
import com.application.zomato.newRestaurant.viewrenderers.IconLabelData
import com.library.zomato.ordering.data.ResDiningDetailRendererData
import com.library.zomato.ordering.data.RestaurantRatingViewRendererData
import com.library.zomato.ordering.searchv14.viewmodels.ResSeperatorData
import com.library.zomato.ordering.utils.OrderingUtils
import com.library.zomato.ordering.utils.safeGet
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.restaurantkit.newRestaurant.models.FooterData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.snippets.DummyViewData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListItemsProvider
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailDataType10
import com.zomato.ui.lib.organisms.snippets.inforail.type13.ZInfoRailType13Data
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3RendererData
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.ratingBar.histogramsnippet.type1.HistogramSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2.TabularSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * betweenSpacing defaults to the page-side dimension, resolved once when the provider is
 * constructed. It is the fallback gap passed to every OrderingUtils.getItemSpacing call below. The
 * adapter is the only source of item data and is read afresh on each lambda call.
 */
class RestaurantSpacingConfigurationProvider(
    betweenSpacing: Int = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
    adapter: UniversalAdapter,
) : BaseSpacingConfigurationProvider(
    
    {
        /**
         * First lambda: a pixel offset derived purely from the item at the position and the one
         * after it, with no type rules of its own. The current item comes from adapter.getItem,
         * while the neighbour is looked up in adapter.menuTracker. Either becomes null through the
         * safe cast when it isn't UniversalRvData.
         */
        val previousItemData = adapter.getItem(it) as? UniversalRvData
        val nextItemData = ListUtils.getItemAt(it + 1, adapter.menuTracker) as? UniversalRvData
        OrderingUtils.getItemSpacing(previousItemData, nextItemData, betweenSpacing)
    },
    {
        // Second lambda: a per-item boolean that looks only at the item's own type and, for two
        // types, at a field of that item. The first branch that matches decides the result.
        val itemData = adapter.getItem(it) as? UniversalRvData
        // For an InfoRailType3RendererData, the card count is compared as a float with
        // visibleCards, which is 1 when unset. Two cards with visibleCards 2.5 compare as -1 and
        // give true. Four cards compare as 1 and fall to the else list, which doesn't name this
        // type, so the result is false. A null card list makes the comparison default to 0, which
        // also gives true. A dining detail item counts only when its details carry a background
        // colour.
        when {
            // These four excluded types are named in no later branch. Any item of these types,
            // RvItemHelper or not, therefore yields false.
            itemData is RvItemHelper &&
                itemData !is DummyViewData &&
                itemData !is V2ImageTextSnippetDataType10 &&
                itemData !is CardStackItemsRendererData &&
                itemData !is TagLayoutItemDataType3 -> true

            itemData is UploadProgressData ||
                itemData is ZTextViewItemRendererData ||
                itemData is ActionCardItemRendererData -> true

            // rails whose cards fit on screen count as overlapping; wider ones fall through to the checks below
            itemData is InfoRailType3RendererData &&
                (itemData.data?.size?.toFloat()?.compareTo(itemData.visibleCards ?: 1f) ?: 0) <= 0 -> true

            else -> itemData is ZCarouselGalleryRvData ||
                itemData is ZTextSnippetType6Data ||
                itemData is MultilineTextSnippetDataType5 ||
                (itemData is ResDiningDetailRendererData && itemData.restaurantDiningDetailsData.bgColor != null) ||
                itemData is ZInfoRailType13Data ||
                itemData is InfoRailDataType10 ||
                itemData is V3ImageTextSnippetDataType22
        }
    },
    {
        // Third lambda: a boolean from the item and the one before it. The
        // ActionCardItemRendererData branch matches only when the lookup at it - 1 yields null or
        // a value that isn't UniversalRvData.
        val itemData = adapter.getItem(it) as? UniversalRvData
        val prevItemData = ListUtils.getItemAt(it - 1, adapter.menuTracker) as? UniversalRvData
        // Apart from the four single-type rules, the remaining cases need a specific pair. These
        // are a button or config separator right after an IconLabelData, an InfoRailType4Data
        // after a V2RestaurantCardDataType4, or a histogram after a DummyViewData.
        when {
            itemData is ActionCardItemRendererData && prevItemData == null -> true
            itemData is ImageTextSnippetDataType33 -> true
            itemData is InfoRailDataType10 -> true
            // A section header counts only when its title text is non-empty. A null header data,
            // title or text gives false.
            itemData is RestaurantSectionHeaderRendererData -> {
                !itemData.restaurantSectionHeaderData?.title?.text.isNullOrEmpty()
            }
            else -> (itemData is ZButtonItemRendererData && prevItemData is IconLabelData) ||
                (itemData is SnippetConfigSeparatorType && prevItemData is IconLabelData) ||
                (itemData is InfoRailType4Data && prevItemData is V2RestaurantCardDataType4) ||
                (itemData is HistogramSnippetType1Data && prevItemData is DummyViewData)
        }
    },
    {
        // Fourth lambda: a boolean from the item and the one after it. Here the next item is read
        // with adapter.getItem rather than from menuTracker. Several types appear in more than one
        // branch, so branch order decides the result.
        val itemData = adapter.getItem(it) as? UniversalRvData
        val nextItemData = adapter.getItem(it + 1) as? UniversalRvData
        when {
            // Checked first so that a tag layout directly above a ResSeperatorData returns false
            // before any later branch, such as the RvItemHelper one, can return true.
            itemData is TagLayoutItemDataType3 && nextItemData is ResSeperatorData -> false
            itemData is V2ImageTextSnippetDataType10 -> true
            itemData is InfoRailDataType10 -> true
            // DummyViewData is excluded here. A dummy item therefore returns true only through the
            // pairing with a following ZTextViewItemRendererData further down.
            itemData is RvItemHelper && itemData !is DummyViewData -> true
            itemData is TabularSnippetDataType2 -> true
            // Every rule naming the rating view requires a specific following item: an
            // upload-progress item, a text view or a dummy view.
            itemData is RestaurantRatingViewRendererData &&
                nextItemData is UploadProgressData -> true

            itemData is UploadProgressData &&
                nextItemData is ZTextViewItemRendererData -> true

            itemData is RestaurantRatingViewRendererData &&
                nextItemData is ZTextViewItemRendererData -> true

            itemData is RestaurantRatingViewRendererData &&
                nextItemData is DummyViewData -> true

            itemData is DummyViewData &&
                nextItemData is ZTextViewItemRendererData -> true

            itemData is ResDiningDetailRendererData -> true
            itemData is SnippetConfigSeparatorType -> true
            itemData is ZButtonItemRendererData && nextItemData is ResDiningDetailRendererData -> true
            itemData is ActionCardItemRendererData -> true
            itemData is InfoRailType3RendererData -> true
            // Same title test as the third lambda: only a header with non-empty title text yields
            // true.
            itemData is RestaurantSectionHeaderRendererData -> itemData.restaurantSectionHeaderData?.title?.text.isNullOrEmpty()
                .not()
            // A review pill returns true only at the end of a run of pills, when the next item is
            // neither another pill nor a separator.
            itemData is ReviewTagsPillData && nextItemData !is ReviewTagsPillData && nextItemData !is ResSeperatorData -> true
            itemData is ZCarouselGalleryRvData -> true
            itemData is ResSeperatorData && nextItemData is RestaurantSectionHeaderRendererData -> true
            itemData is ResSeperatorData && nextItemData is ResDiningDetailRendererData -> true
            itemData is ZTextViewItemRendererData -> true
            itemData is ParagraphVRData -> true
            // The branches naming HorizontalRvData all require a particular follower. That
            // follower is a button, either separator type, a dining detail, a text view or a
            // title.
            itemData is HorizontalRvData && nextItemData is ZButtonItemRendererData -> true
            itemData is HorizontalRvData && (nextItemData is SnippetConfigSeparatorType || nextItemData is ResSeperatorData) -> true
            itemData is IconLabelData && nextItemData is ResSeperatorData -> true
            itemData is HorizontalRvData && nextItemData is ResDiningDetailRendererData -> true
            itemData is TitleRvData && nextItemData is HorizontalRvData -> true
            itemData is MultilineTextSnippetDataType5 -> true
            itemData is ZTextSnippetType6Data -> true
            itemData is HorizontalRvData && (nextItemData is ZTextViewItemRendererData || nextItemData is TitleRvData) -> true
            itemData is ZV2ImageTextSnippetDataType27 -> true
            // A footer gives true. Every type not listed, including a null item, reaches the else
            // and gives false.
            itemData is FooterData -> true
            else -> false
        }
    },
    {
        // Fifth lambda: a pixel offset chosen from the item and its previous, next and second-next
        // neighbours, the neighbours read from menuTracker. Paired rules must sit above the
        // single-type rule for the same item, or the general rule would win. For example, a
        // TabularSnippetDataType2 before a ResSeperatorData gets loose, while one before anything
        // else gets base.
        val itemData = adapter.getItem(it) as? UniversalRvData
        val nextItemData = ListUtils.getItemAt(it + 1, adapter.menuTracker) as? UniversalRvData
        val prevItemData = ListUtils.getItemAt(it - 1, adapter.menuTracker) as? UniversalRvData
        val nextNextItemData = ListUtils.getItemAt(it + 2, adapter.menuTracker) as? UniversalRvData
        when {
            // An action card not followed by another action card gets the extra gap. Between two
            // consecutive cards no branch matches, so the value comes from getItemSpacing.
            itemData is ActionCardItemRendererData && nextItemData !is ActionCardItemRendererData -> ResourceHelper.getDimensionPixelOffset(
                R.dimen.sushi_spacing_extra,
            )
            // Header followed by a text view: the target gap is loose minus micro, reduced by the
            // gaps already present between the two. Those are the header's bottom padding and
            // margin, a page-side allowance, and the text view's top padding and margin. A missing
            // text config passes 0 in place of a dimension resource. Nothing clamps the result, so
            // it is negative when those parts exceed loose minus micro. With hypothetical values
            // loose 24, micro 4 and parts totalling 12, the offset is 8.
            itemData is RestaurantSectionHeaderRendererData && nextItemData is ZTextViewItemRendererData -> {
                val ratingViewSpacing = ResourceHelper.getDimensionPixelOffset(itemData.layoutConfigData.paddingBottom) +
                    ResourceHelper.getDimensionPixelOffset(itemData.layoutConfigData.marginBottom) +
                    ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side) +
                    ResourceHelper.getDimensionPixelOffset(nextItemData.textViewItemData.layoutConfigData?.paddingTop ?: 0) +
                    ResourceHelper.getDimensionPixelOffset(nextItemData.textViewItemData.layoutConfigData?.marginTop ?: 0)
                ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_loose) - ratingViewSpacing -
                    ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            }
            // Zero gap when the header is followed by a title whose own follower is a horizontal
            // list starting with a ZV2ImageTextSnippetDataType27. safeGet reads that first list
            // entry.
            itemData is RestaurantSectionHeaderRendererData && nextItemData is TitleRvData && nextNextItemData is HorizontalListItemsProvider &&
                safeGet(0, nextNextItemData.horizontalListItems) is ZV2ImageTextSnippetDataType27 -> ResourceHelper.getDimensionPixelOffset(
                R.dimen.dimen_0,
            )
            itemData is RestaurantSectionHeaderRendererData && nextItemData is ResDiningDetailRendererData -> ResourceHelper.getDimensionPixelOffset(
                R.dimen.dimen_0,
            )
            itemData is InfoRailDataType10 && nextItemData is ResSeperatorData -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            itemData is TabularSnippetDataType2 && nextItemData is ResSeperatorData -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            itemData is TabularSnippetDataType2 -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            // Any header not matched by the three paired rules above gets macro. This includes a
            // header before a title whose list starts with a different type.
            itemData is RestaurantSectionHeaderRendererData -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            // A dining detail before a text view or a horizontal list gets base, and any other
            // dining detail gets snippets_between_spacing. The two paired rules must stay above
            // the plain dining-detail rule.
            itemData is ResDiningDetailRendererData && nextItemData is ZTextViewItemRendererData -> ResourceHelper.getDimensionPixelOffset(
                R.dimen.sushi_spacing_base,
            )
            itemData is SnippetConfigSeparatorType -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            itemData is ResDiningDetailRendererData && nextItemData is HorizontalRvData -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            itemData is ResDiningDetailRendererData -> ResourceHelper.getDimensionPixelOffset(R.dimen.snippets_between_spacing)
            itemData is ZTextViewItemRendererData && nextItemData is ReviewTagsPillData -> ResourceHelper.getDimensionPixelOffset(
                R.dimen.sushi_spacing_micro,
            )
            itemData is ReviewTagsPillData -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            itemData is ZCarouselGalleryRvData -> ResourceHelper.getDimensionPixelOffset(R.dimen.snippets_between_spacing)
            // A separator gets size_20 when a section header or a dining detail follows it.
            itemData is ResSeperatorData && nextItemData is RestaurantSectionHeaderRendererData -> ResourceHelper.getDimensionPixelOffset(
                R.dimen.size_20,
            )
            itemData is ResSeperatorData && nextItemData is ResDiningDetailRendererData -> ResourceHelper.getDimensionPixelOffset(
                R.dimen.size_20,
            )
            itemData is HorizontalRvData && nextItemData is ZButtonItemRendererData -> ResourceHelper.getDimensionPixelOffset(
                R.dimen.sushi_spacing_macro,
            )
            // The gap above a config separator depends on the first entry of the horizontal list.
            // It is micro when that entry is an ImageTextSnippetDataType4 and dimen_18 for any
            // other first entry.
            itemData is HorizontalRvData && nextItemData is SnippetConfigSeparatorType -> {
                if (ListUtils.getItemAt(0, itemData.horizontalListItems) is ImageTextSnippetDataType4) {
                    ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                } else {
                    ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_18)
                }
            }
            itemData is ZTextViewItemRendererData && nextItemData is ParagraphVRData -> ResourceHelper.getDimensionPixelOffset(
                R.dimen.sushi_spacing_macro,
            )
            itemData is ParagraphVRData && nextItemData is ZTextViewItemRendererData -> ResourceHelper.getDimensionPixelOffset(
                R.dimen.sushi_spacing_base,
            )
            itemData is ZTextViewItemRendererData && nextItemData is IconLabelData -> ResourceHelper.getDimensionPixelOffset(
                R.dimen.sushi_spacing_base,
            )
            itemData is ParagraphVRData && nextItemData is ZButtonItemRendererData -> ResourceHelper.getDimensionPixelOffset(
                R.dimen.sushi_spacing_loose,
            )
            itemData is ZButtonItemRendererData && nextItemData is ZButtonItemRendererData -> ResourceHelper.getDimensionPixelOffset(
                R.dimen.sushi_spacing_micro,
            )
            itemData is IconLabelData && nextItemData is ResSeperatorData -> ResourceHelper.getDimensionPixelOffset(
                R.dimen.sushi_spacing_micro,
            )
            itemData is TitleRvData && nextItemData is HorizontalRvData -> ResourceHelper.getDimensionPixelOffset(
                R.dimen.sushi_spacing_micro,
            )
            itemData is HorizontalRvData && nextItemData is ResDiningDetailRendererData -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            itemData is ZButtonItemRendererData && nextItemData is ResSeperatorData && prevItemData is SnippetConfigSeparatorType -> ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0) // Only if section separator is present above the button
            // A button before a separator gets base only when the previous item is not a config
            // separator. That case was already given zero just above.
            itemData is ZButtonItemRendererData && nextItemData is ResSeperatorData -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            // A horizontal list before a config separator was handled earlier. Here only a text
            // view or a ResSeperatorData follower gives the page-side gap.
            itemData is HorizontalRvData && (nextItemData is ZTextViewItemRendererData || nextItemData is ResSeperatorData) -> ResourceHelper.getDimensionPixelOffset(
                R.dimen.sushi_spacing_page_side,
            )
            itemData is HorizontalRvData && nextItemData is TitleRvData -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

            itemData is DummyViewData && nextItemData is ZTextViewItemRendererData -> ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
            // Rating view then dummy: femto when a histogram follows the dummy, size_3 otherwise.
            // The histogram rule must stay first for this to hold.
            itemData is RestaurantRatingViewRendererData && nextItemData is DummyViewData &&
                nextNextItemData is HistogramSnippetType1Data -> ResourceHelper.getDimensionPixelOffset(
                R.dimen.sushi_spacing_femto,
            )
            itemData is RestaurantRatingViewRendererData && nextItemData is DummyViewData -> ResourceHelper.getDimensionPixelOffset(R.dimen.size_3)

            // A multiline text snippet gets loose before a text snippet or text view and extra
            // before a title. A ZTextSnippetType6Data follows the same pattern for titles and text
            // views.
            itemData is MultilineTextSnippetDataType5 && (nextItemData is ZTextSnippetType6Data || nextItemData is ZTextViewItemRendererData) ->
                ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            itemData is MultilineTextSnippetDataType5 && nextItemData is TitleRvData -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            itemData is ZTextSnippetType6Data && nextItemData is TitleRvData -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            itemData is ZTextSnippetType6Data && nextItemData is ZTextViewItemRendererData -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            // A footer gets size_40. Anything unmatched, including a null item, is handed to
            // getItemSpacing with the item and its next neighbour.
            itemData is FooterData -> ResourceHelper.getDimensionPixelOffset(R.dimen.size_40)
            else -> OrderingUtils.getItemSpacing(itemData, nextItemData, betweenSpacing)
        }
    },
    {
        // Sixth lambda: a pixel offset from the item and its previous neighbour. Because of branch
        // order, a section header gets alone even right after an IconLabelData. Any other item
        // after an IconLabelData gets mini.
        val itemData = adapter.getItem(it) as? UniversalRvData
        val prevItemData = ListUtils.getItemAt(it - 1, adapter.menuTracker) as? UniversalRvData
        // The next item is read only for the fallback. That fallback passes the same pair and
        // spacing as the fifth lambda's, so unmatched items get the same value from both.
        val nextItemData = ListUtils.getItemAt(it + 1, adapter.menuTracker) as? UniversalRvData
        when {
            itemData is RestaurantSectionHeaderRendererData -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
            itemData is ActionCardItemRendererData && prevItemData == null -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            prevItemData is IconLabelData -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
            else -> OrderingUtils.getItemSpacing(itemData, nextItemData, betweenSpacing)
        }
    }
)
