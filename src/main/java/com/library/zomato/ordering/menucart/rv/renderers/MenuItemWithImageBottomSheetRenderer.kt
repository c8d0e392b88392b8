/*
 * Binds a menu item row inside a bottom sheet: the name, the price with an optional struck-through
 * original, a description with search matches recoloured and restyled, the dish image and a
 * quantity stepper. bindView stores the data on the holder first, and later steps read
 * holder.itemData as well as the parameter, so that assignment must stay ahead of them. For an
 * unexpanded description, highlights come from the boldWordsName map, which prefers query words,
 * then the alias phrase, then the similar phrase. createViewHolder hands the shared
 * ItemQuantityListener to every holder.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageBottomSheet
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemWithImageBottomSheetViewHolder
import com.library.zomato.ordering.offlineSearchManager.alias.data.MatchType
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getTextAppearanceResId
import com.zomato.ui.atomiclib.utils.getTextStyleFromSize
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMarginByDimensions
import com.zomato.ui.atomiclib.utils.setZData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.commons.helpers.ResourceHelper
import com.application.zomato.bookmarks.views.snippets.vr.SnippetInflater
import com.application.zomato.newRestaurant.models.data.v14.AppUtils
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.jumbo2.tables.AnalyticsEventTable

/**
 * Binds MenuItemDataWithImageBottomSheet into a MenuItemWithImageBottomSheetViewHolder. The quantity listener is
 * handed to every holder this renderer creates.
 */
class MenuItemWithImageBottomSheetRenderer(val menuItemListener: MenuItemWithImageBottomSheetViewHolder.ItemQuantityListener) : UniversalViewRenderer<MenuItemDataWithImageBottomSheet, RecyclerView.ViewHolder>(MenuItemDataWithImageBottomSheet::class.java) {
    override fun bindView(data: MenuItemDataWithImageBottomSheet, viewHolder: RecyclerView.ViewHolder?) {
        val menuItemData = data as MenuItemDataWithImageBottomSheet
        super.bindView(menuItemData, viewHolder)
        (viewHolder as MenuItemWithImageBottomSheetViewHolder?)?.let { holder ->
            holder.itemData = menuItemData

            // Only the first left image's tagData is used, and an empty or null list leaves
            // tagData null.
            val tagData = menuItemData.leftImages?.takeIf { it.isNotEmpty() }?.firstOrNull()?.tagData
            holder.foodTagView?.let {
                val dimension = AppUtils.resolveViewDimen(holder.itemView, "itemView.context", R.dimen.dimen_16)
                // The tag is sized square from dimen_16 on both axes. It is bound and shown even
                // when tagData is null, in which case it gets a TagData with a null image.
                it.bindDefaults(TagData(image = tagData?.image), dimension, dimension)
                holder.foodTagView?.visibility = View.VISIBLE
            } ?: run {
                holder.foodTagView?.visibility = View.GONE
            }

            holder.dishName.setZData(
                ZTextData.Companion.create(
                    34, TextData(holder.itemData?.name), color = R.color.black
                )
            )

            // When hasFreebieMovReached is true, the discount price is shown and the regular price
            // is struck through. Otherwise the discount view is hidden and the strike flag is
            // cleared, which matters because recycled holders may keep the flag from an earlier
            // bind.
            if (holder.itemData?.hasFreebieMovReached == true) {
                holder.dishDiscountPrice.visibility = View.VISIBLE
                holder.dishDiscountPrice.setZData(
                    ZTextData.Companion.create(
                        43, TextData(holder.itemData?.discountPrice), color = R.color.sushi_blue_500
                    )
                )
                holder.dishPrice.setZData(
                    ZTextData.Companion.create(
                        13, TextData(menuItemData.currency + "${menuItemData.price?.toInt()}"), color = R.color.sushi_grey_600
                    )
                )
                holder.dishPrice.paintFlags = holder.dishPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holder.dishDiscountPrice.visibility = View.GONE
                holder.dishPrice.setZData(
                    ZTextData.Companion.create(
                        13, TextData("${menuItemData.currency}${menuItemData.price?.toInt()}"), color = R.color.sushi_grey_600
                    )
                )
                // Masking with the inverted flag clears only the strike-through and keeps every
                // other paint flag.
                holder.dishPrice.paintFlags = holder.dishPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            holder.dishDescription.setShowFullTextOnClick(true)
            // An expanded description is shown as-is, with no HTML removal, highlighting or colour
            // config.
            if (menuItemData != null && menuItemData.descriptionExpanded) {
                holder.dishDescription?.text = menuItemData?.desc
            } else {
                // HTML is stripped before matching so that span offsets refer to the text that is
                // actually set.
                val description = menuItemData?.desc?.let { ListUtils.removeHTMLFromString(it) }
                // The pair holds the span builder and whether any match was recorded. A null
                // result means span building threw.
                val spannableResult: Pair<SpannableStringBuilder, Boolean>? = try {
                    val spanBuilder = SpannableStringBuilder(description ?: "")
                    if (description.isNullOrBlank()) {
                        Pair(spanBuilder, false)
                    } else {
                        val spanLists = ArrayList<Pair<Int, Int>>()
                        val matchType =
                            menuItemData?.boldWordsName?.get(MatchType.QUERY.value)
                        val aliasMatchType =
                            menuItemData?.boldWordsName?.get(MatchType.ALIAS.value)
                        val similarMatchType =
                            menuItemData?.boldWordsName?.get(MatchType.SIMILAR.value)
                        var queryStartIndex: Int
                        var queryEndIndex: Int
                        // Each space-separated query word is matched case-insensitively, and only
                        // its first occurrence gets a span. For the description "Paneer tikka with
                        // mint" and the query "tikka mint", the spans are (7,12) and (18,22).
                        matchType?.split(" ")?.forEach {
                            queryStartIndex =
                                description.lowercase().indexOf(it.lowercase())
                            if (queryStartIndex >= 0) {
                                queryEndIndex = queryStartIndex + it.length
                                spanLists.add(Pair(queryStartIndex, queryEndIndex))
                            }
                        }
                        // Alias and similar entries are matched as whole phrases, not split into
                        // words, and -1 stands for no entry or no match.
                        val aliasStartIndex =
                            aliasMatchType?.let { description.lowercase().indexOf(it.lowercase()) }
                                ?: -1
                        val similarStartIndex =
                            similarMatchType?.let { description.lowercase().indexOf(it.lowercase()) }
                                ?: -1

                        // The alias phrase is a fallback only when no query word matched, and the
                        // similar phrase only when the alias also missed, so at most one fallback
                        // span is added.
                        if (spanLists.size == 0) {
                            if (aliasStartIndex >= 0) {
                                spanLists.add(
                                    Pair(
                                        aliasStartIndex,
                                        aliasStartIndex + aliasMatchType!!.length
                                    )
                                )
                            } else if (similarStartIndex >= 0) {
                                spanLists.add(
                                    Pair(
                                        similarStartIndex,
                                        similarStartIndex + similarMatchType!!.length
                                    )
                                )
                            }
                        }
                        // isBold is set before the bounds filter, so it is true whenever any range
                        // was recorded.
                        val isBold = spanLists.size > 0
                        // Only ranges that lie within description are kept, since setSpan throws
                        // on offsets outside the text.
                        spanLists.filter { it.first >= 0 && it.second <= description.length }
                            .forEach {
                                val fgColorSpan = ForegroundColorSpan(
                                    ResourceHelper.getColor(R.color.sushi_grey_600)
                                )
                                spanBuilder.setSpan(fgColorSpan, it.first, it.second, 33)
                                val textTypeFaceStyle = getTextStyleFromSize(
                                    TextSizeData("medium", "100")
                                )
                                // Integer division drops the last digit of the style value, so a
                                // value of 25 becomes (2 + 3) * 100 = 500 before the appearance
                                // lookup.
                                val textStyle = getTextAppearanceResId((textTypeFaceStyle / 10 + 3) * 100)
                                val textAppearanceSpan =
                                    TextAppearanceSpan(holder.itemView.context, textStyle)
                                spanBuilder.setSpan(textAppearanceSpan, it.first, it.second, 33)
                            }
                        Pair(spanBuilder, isBold)
                    }
                } catch (e: Exception) {
                    // Any exception while building spans lands here. This branch builds an
                    // analytics event carrying the message and yields null, which sends the
                    // description to the truncated path below.
                    h1.a0(e)
                    AnalyticsEventTable.AnalyticsEventBuilder().apply {
                        category = "SPAN_EXCEPTION"
                        action = "SEARCH_DECORATED_TEXT"
                        label = e.message ?: ""
                    }.build()
                    null
                }
                // A highlighted description is set in full. Otherwise setTruncatedText receives
                // the formatted builder, 3 and the description padding dimension.
                if (spannableResult?.second == true) {
                    holder.dishDescription?.text = ListUtils.formatSpannable(spannableResult.first)
                } else
                    holder.dishDescription?.setTruncatedText(
                        ListUtils.formatSpannable(spannableResult?.first),
                        3,
                        ResourceHelper.getDimen(
                            R.dimen.menu_item_image_description_padding
                        )
                    )

                // The default grey colours and the size are applied first, so the colour config
                // below can override them. A colour that getColorFromData cannot resolve leaves
                // the default in place.
                holder.dishDescription.setTailColor(ResourceHelper.getColor(R.color.sushi_grey_600))
                holder.dishDescription.setTextColor(ResourceHelper.getColor(R.color.sushi_grey_600))
                holder.dishDescription.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimen(R.dimen.dimen_4).toFloat())
                menuItemData?.let { menuItemObj ->
                    menuItemObj.menuItemColorConfig?.let { config ->
                        getColorFromData(holder.itemView.context, config.descriptionTextColor)?.let {
                            holder.dishDescription.setTextColor(it)
                        }
                        getColorFromData(holder.itemView.context, config.descriptionTailTextColor)?.let {
                            holder.dishDescription.setTailColor(it)
                        }
                    }
                }
            }
            // Visibility checks the raw desc, so a description that is empty after HTML removal
            // still stays visible.
            holder.dishDescription.visibility =
                if (!TextUtils.isEmpty(menuItemData?.desc)) View.VISIBLE else View.GONE

            // With an image, the content is pulled up by a negative base spacing. Without one, it
            // sits flush at the top with a dimen_12 bottom margin.
            if (!TextUtils.isEmpty(menuItemData?.imageUrl)) {
                holder.contentContainer.setMarginByDimensions(
                    top = R.dimen.sushi_spacing_base_negative,
                    bottom = R.dimen.dimen_0
                )
            } else {
                holder.contentContainer.setMarginByDimensions(
                    top = R.dimen.dimen_0,
                    bottom = R.dimen.dimen_12
                )
            }

            setImageData(holder.dishImage, menuItemData?.imageUrl?.let { ImageData(
                it
            ) }, null)
            // A null count shows as 0.
            holder.stepper?.setCount(menuItemData?.count ?: 0)
            // The stepper gets state 0 only when both flags are true. A null or false flag gives
            // state 1.
            if (holder.itemData?.hasFreebieMovReached == true && holder.itemData?.addItemEnabled == true) {
                holder.stepper?.setActiveState(0)
            } else {
                holder.stepper?.setActiveState(1)
            }
        }
    }

    /**
     * The holder is returned as a RecyclerView.ViewHolder, and bindView casts it back to
     * MenuItemWithImageBottomSheetViewHolder.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MenuItemWithImageBottomSheetViewHolder(
            SnippetInflater.inflate(
                parent,
                "parent",
                R.layout.layout_menu_item_with_image_bottom_sheet,
                parent,
                false
            ), menuItemListener
        )
    }
}
