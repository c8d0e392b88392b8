/*
 * Carries out one of several small UI follow-ups chosen by an integer: cases 0 to 16 plus a
 * default. The UI areas include location search results, cart cache limits, bottom-sheet sizing,
 * address tooltips, filter range bars, restaurant header blocks, Crystal header updates, card
 * images and tab modes. Each case casts target and payload to the exact types it expects, so a
 * mismatched pair throws ClassCastException when the runnable runs. The runnable holds no state of
 * its own; every case reads or mutates the objects it was handed. Several cases read laid-out or
 * measured sizes, so they only size things sensibly once layout has happened.
 */
package com.library.zomato.ordering.location.search.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationTabRvData
import com.library.zomato.ordering.menucart.views.CartOosRecommendationFragment
import com.library.zomato.ordering.menucart.views.LocationCorrectionPromptFragment
import com.library.zomato.ordering.menucart.views.MenuCustomizationFragment
import com.library.zomato.ordering.order.address.ui.AddressTooltipController
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.library.zomato.ordering.order.address.ui.items.UserAddressInfoItem
import com.library.zomato.ordering.order.address.ui.items.UserAddressItem
import com.library.zomato.ordering.order.address.ui.viewholder.AddressTooltipViewHolder
import com.library.zomato.ordering.preferences.view.UserPreferenceBottomSheetFragment
import com.library.zomato.ordering.restaurant.data.RestaurantHeaderExtraData
import com.library.zomato.ordering.restaurant.rendererdata.RestaurantBasicInfoRendererData
import com.library.zomato.ordering.restaurant.viewholder.InfoCoreFeaturesViewHolder
import com.library.zomato.ordering.searchv14.filterv14.FilterRangeListener
import com.library.zomato.ordering.searchv14.filterv14.FilterV14Fragment
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.views.ActionsBottomSheet
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.library.editiontsp.misc.models.EditionCreditLimitData
import com.zomato.library.editiontsp.misc.views.EditionCardSnippetType2View
import com.zomato.sushilib.utils.color.ColorTintBuilder
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.snippets.SnippetDialog
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.ZTrailingBlockData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardType12
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.ZTabSnippetType5
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder
import com.zomato.zdatakit.utils.ActivityRouter
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.functions.Function0

/**
 * Runs one of several posted UI tasks; [taskId] selects the task, [target] and [payload] are its inputs.
 */
class CaseDispatchRunnable(
    val target: Any?,
    val taskId: Int,
    val payload: Any?,
) : Runnable {
    /**
     * The when on taskId picks the branch. Any value outside 0 to 16 falls into the final
     * animation branch rather than being ignored.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                val searchFragment = target as LocationSearchFragment
                // The pair's first element only matters as a null check. Its second element is
                // read as the Location.
                val result = payload as Pair<*, *>
                // An isAdded check stops the result from reaching a host after the fragment has
                // been detached.
                if (searchFragment.isAdded) {
                    val host =
                        (searchFragment.hostReference?.get() as LocationSearchFragment.LocationSearchHost?)
                    // The flag is true only when the pair's first element is non-null; for
                    // example, Pair(null, location) delivers the location with false.
                    host?.listener?.onLocationResult(result.second as Location?, result.first != null)
                }
            }
            1 -> {
                val func = target as Function0<*>
                val repo = payload as CartRepoImpl
                // The function runs before the cache limit is lowered.
                func.invoke()
                val config = repo.cartCacheConfig
                if (config != null) {
                    val curMax = repo.cartCacheConfig?.maxCount
                    // A null maxCount stays null, and any other value drops by one, for example 5
                    // becomes 4. Nothing changes when cartCacheConfig itself is null.
                    config.maxCount = if (curMax == null) null else curMax - 1
                }
            }

            2 -> {
                val fragment = target as CartOosRecommendationFragment
                val contentView = payload as View
                // The sheet is sized to 90% of the screen, for example 2000 px gives 1800.
                val screenHeight = (ViewUtils.getScreenHeight() * 0.9).toInt()
                // BottomSheetBehavior.from throws unless the parent view carries a
                // BottomSheetBehavior. Peek height and view height get the same value, so the
                // sheet opens fully expanded.
                BottomSheetBehavior.from(contentView.parent as View)
                    .setPeekHeight(screenHeight)
                ViewUtils.setViewHeight(screenHeight, contentView)
            }
            3 -> {
                val fragment = target as LocationCorrectionPromptFragment
                val contentView = payload as View
                with(fragment) {
                    // If the activity is no longer valid, the whole sizing block is skipped.
                    if (ActivityRouter.isActivityInvalid(activity)) {
                        return@with
                    }
                    // The height is the sum of the measured section heights, with any missing view
                    // counting 0, plus four extra spacings. For example, header 100, body 300,
                    // button 120 and a spacing of 24 give 520 + 96 = 616.
                    val height =
                        (header?.measuredHeight ?: 0) +
                                (subtitle?.measuredHeight ?: 0) +
                                (body?.measuredHeight ?: 0) +
                                (button?.measuredHeight ?: 0) +
                                (footer?.measuredHeight ?: 0) +
                                (note?.measuredHeight ?: 0) +
                                (bottomCard?.measuredHeight ?: 0) +
                                ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra) * 4
                    BottomSheetBehavior.from(contentView.parent as View)
                        .setPeekHeight(height)
                    ViewUtils.setViewHeight(height, contentView)
                }
            }
            4 -> {
                val fragment = target as MenuCustomizationFragment
                // A null tab payload, a detached fragment or a null tabId all skip the click. The
                // string "tab" is passed along as the click source.
                val tabData = payload as MenuCustomisationTabRvData?
                if (fragment.isAdded && tabData != null) {
                    tabData.tabId?.let { tabId ->
                        fragment.viewModel?.onTabClicked(tabId, "tab")
                    }
                }
            }
            5 -> {
                val controller = target as AddressTooltipController
                val vh = payload as AddressTooltipViewHolder
                val tooltipLeft = vh.tooltipView.left
                // The arrow's left edge is relative to the tooltip, so adding the tooltip's left
                // gives the arrow's offset within the tooltip's parent. For example, 40 + 120 =
                // 160, and the stored position becomes dimen_2 plus 160.
                val tooltipOffset = vh.arrowView.left + tooltipLeft
                val activity = controller.activity as UserAddressesActivity
                // Only reposition once the tooltip views have been laid out.
                if (tooltipOffset > 0) {
                    // Iterating by index keeps the position needed for refreshItem.
                    for (i in activity.listItems.indices) {
                        val item = activity.listItems.get(i)
                        if (item is UserAddressInfoItem) {
                            item.tooltip
                                .tooltipPositionX = ResourceHelper.getDimensionPixelSize(R.dimen.dimen_2) + tooltipOffset
                            // Only info items are refreshed in the adapter. Address items just get
                            // their showTooltip flag cleared without a refresh here.
                            activity.addressAdapter.refreshItem(i)
                        } else if (item is UserAddressItem) {
                            item.showTooltip = false
                        }
                    }
                }
            }
            6 -> {
                // In this case the view is the target and the fragment is the payload, the reverse
                // of cases 2 and 3.
                val contentView = target as View
                val fragment = payload as UserPreferenceBottomSheetFragment
                // This uses the laid-out height, not the measured height.
                val measuredHeight =
                    contentView.height
                val screenHeight = (ViewUtils.getScreenHeight() * 0.6f).toInt()
                // The sheet is capped at 60% of the screen only when the content is taller. For
                // example, on a 2000 px screen, content of 1500 becomes 1200, while content of 900
                // is left at its own size.
                if (measuredHeight > screenHeight) {
                    BottomSheetBehavior.from(
                        contentView
                            .parent as View
                    )
                        .setPeekHeight(
                            screenHeight
                        )
                    ViewUtils.setViewHeight(screenHeight, contentView)
                }
            }
            7 -> {
                val viewHolder = target as InfoCoreFeaturesViewHolder
                val data = payload as RestaurantBasicInfoRendererData
                // The trailing blocks list and its size come from the same chain. When any link is
                // null, the list is null and the count falls back to 0, so the two always agree.
                val trailingBlock =
                    ((data
                        .restaurantBasicInfoData
                        ?.headerData
                        ?.data as RestaurantHeaderExtraData?)
                        ?.trailingBlocks as ArrayList<ZTrailingBlockData>?)
                val count =
                    ((data
                        .restaurantBasicInfoData
                        ?.headerData
                        ?.data as RestaurantHeaderExtraData?)
                        ?.trailingBlocks?.size
                        ?: 0)
                // The view holder receives the count, the list and a true flag.
                viewHolder.updateTrailingBlocks(count, trailingBlock, true)
            }
            8 -> {
                val fragment = target as FilterV14Fragment
                val container = payload as FilterObject.FilterContainer
                val filterItemList = container.filterItemList
                val cnt =
                    filterItemList?.size
                        ?: 0
                // The range bar needs more than two options. With two or fewer, or a null list,
                // the container is hidden.
                if (cnt > 2) {
                    // The selection defaults to the last pitstop; pitstops are 1-based, so this
                    // equals cnt.
                    var selectedPitstop = cnt
                    // Stays -1 when no item matches the previously selected one.
                    var matchedPitstop = -1
                    // With no range bar, configuration is skipped but the label and suffix below
                    // are still set.
                    val bar = fragment.rangeBar
                    if (bar != null) {
                        // The bar is reset and then put in single-value mode with pitstops and
                        // labels on before its metrics and colours are applied.
                        bar.reset()
                        bar.pitstopsEnabled = true
                        bar.invalidate()
                        bar.labelsEnabled = true
                        bar.invalidate()
                        bar.rangeModeEnabled = false
                        bar.rangeLabels = null
                        bar.requestLayout()
                        bar.setLineThickness(ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro))
                        bar.setThumbSize(ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_alone))
                        bar.setDisabledLineColor(
                            ResourceHelper
                                .getColor(R.color.sushi_grey_100)
                        )
                        bar.setTypeFace(fragment.typeFace)
                        bar.setPitstopCount(cnt)
                        val pitstabels = HashMap<Int, String?>()
                        val colorsMap = HashMap<Int, Int?>()
                        // Pitstop i maps to list item i - 1.
                        for (i in 1..cnt) {
                            val item =
                                filterItemList
                                    ?.get(i - 1)
                            // An item matches if it is applied or if its key equals the current
                            // selectedItem's key. Because selectedItem is reassigned on each
                            // match, later items are compared against the newest match, and the
                            // last match wins.
                            if (item?.isApplied == true ||
                                item?.key?.let { it == fragment.selectedItem?.key } == true
                            ) {
                                fragment.selectedItem = item
                                matchedPitstop = i
                            }
                            // A missing label becomes an empty string, so every pitstop from 1 to
                            // cnt gets an entry.
                            pitstabels[i] =
                                item?.textData?.text ?: ""
                            // A fresh tint builder is made for each pitstop. A missing colour type
                            // defaults to an empty string and a missing tint to 0.
                            val tintBuilder = ColorTintBuilder(fragment.requireContext())
                            tintBuilder.colorType =
                                item
                                    ?.activeColorData
                                    ?.type ?: ""
                            tintBuilder.tint =
                                item
                                    ?.activeColorData
                                    ?.tint
                                    ?.toInt() ?: 0
                            colorsMap[i] = tintBuilder.build()
                        }
                        // With no match, the selected item becomes the last item, which lines up
                        // with the default pitstop. For example, with 4 items, pitstop 4
                        // corresponds to index 3.
                        if (matchedPitstop == -1) {
                            fragment.selectedItem =
                                filterItemList?.let { ListUtils.getSafely(cnt - 1, it) }
                        } else {
                            selectedPitstop = matchedPitstop
                        }
                        // Sets a minimum restricted value of 2.
                        bar.setMinRestrictedValue(2)
                        bar.setPitstopLabels(pitstabels)
                        bar.setRangeColor(colorsMap)
                        bar.setSelectedPitstop(selectedPitstop)
                        // The listener gets the full list, the fragment and the first item's key,
                        // or an empty string when there is no first item.
                        bar.setSingleRangeListener(
                            FilterRangeListener(
                                filterItemList,
                                fragment,
                                filterItemList
                                    ?.let { ListUtils.getSafely(0, it) }
                                    ?.key ?: ""
                            )
                        )
                    }
                    fragment.labelView?.text = container.textData?.text ?: ""
                    fragment.suffixView?.text =
                        "${fragment.selectedItem?.textData?.text ?: ""} +"
                    fragment.rangeContainer?.visibility = View.VISIBLE
                } else {
                    fragment.rangeContainer?.visibility = View.GONE
                }
            }
            9 -> {
                val contentView = target as View
                val sheet = payload as ActionsBottomSheet
                val height = contentView.height
                // The sheet height is the smaller of the content height and the sheet's ratio of
                // the screen. For example, content 1500, ratio 0.5 and screen 2000 give 1000.
                val screenHeight =
                    Math.min(
                        height,
                        (ViewUtils.getScreenHeight() * sheet.heightRatio).toInt()
                    )
                BottomSheetBehavior.from(contentView.parent as View)
                    .setPeekHeight(screenHeight)
                // The layout params height is set to the same capped value as the peek height.
                contentView.layoutParams.height =
                    Math.min(
                        height,
                        (ViewUtils.getScreenHeight() * sheet.heightRatio).toInt()
                    )
            }
            10 -> {
                val rv = target as RecyclerView
                val snippets = payload as List<*>
                rv.visibility = View.VISIBLE
                // If the adapter is not a UniversalAdapter, the list becomes visible but its items
                // are left unchanged.
                val adapter = rv.adapter as? UniversalAdapter
                adapter?.setItems(snippets)
            }
            // Passes the payload, possibly null, straight to the header update.
            11 -> (target as CrystalFragmentV2).updateHeader(payload as HeaderData?)
            12 -> {
                (target as CrystalFragmentV2).apply {
                    val transitionSet = payload as TransitionSet
                    // The alert title is hidden before the delayed transition is started.
                    refreshAlertTitle?.visibility = View.GONE
                    // The delayed transition runs on toolbarBackground as its scene root with the
                    // supplied transition set.
                    TransitionManager.beginDelayedTransition(
                        toolbarBackground,
                        transitionSet
                    )
                }
            }
            13 -> {
                val view = target as EditionCardSnippetType2View
                val data = payload as EditionCreditLimitData?
                EditionCardSnippetType2View.bindCreditLimit(
                    view = view,
                    data = data
                )
                // After the credit limit is bound, the interaction is told about the change; it is
                // skipped when interaction is null.
                view.interaction?.onCreditLimitChanged()
            }
            14 -> {
                val ctx = target as Context?
                val dialog = payload as SnippetDialog
                // The dialog is dismissed only when the context passes the dialog's validity
                // check; otherwise nothing happens.
                if (SnippetDialog.isContextValid(ctx)) {
                    dialog.dismiss()
                }
            }
            15 -> with(target as Drawable) {
                val card = payload as ZV2ResCardType12
                // The aspect ratio is width over height, so a 400×200 drawable gives 2.
                val ratio = intrinsicWidth.toFloat() / intrinsicHeight
                val resWidth = ViewUtils2.getDefaultScreenWidth()
                val resHeight = card.measuredHeight
                val newWidth = ViewUtils2.getDefaultScreenWidth()
                // The image is scaled to screen width, keeping its ratio. For example, 1080 / 2
                // gives a newHeight of 540.
                val newHeight = (resWidth / ratio).toInt()
                val drawable =
                    if (this is BitmapDrawable) {
                        // A BitmapDrawable without a bitmap throws IllegalArgumentException
                        // instead of drawing.
                        if (bitmap == null) {
                            throw IllegalArgumentException("bitmap is null")
                        }
                        // The existing bitmap is reused when it already has the target size;
                        // otherwise a filtered scaled copy is made.
                        if (newWidth == bitmap.width && newHeight == bitmap.height) {
                            bitmap
                        } else {
                            Bitmap.createScaledBitmap(
                                bitmap,
                                newWidth,
                                newHeight,
                                true
                            )
                        }
                    } else {
                        // Other drawables are rendered into a new ARGB_8888 bitmap at the target
                        // size. Their bounds are saved first and restored afterwards so the
                        // drawable's own layout is not left changed.
                        val originalL = bounds.left
                        val originalT = bounds.top
                        val originalR = bounds.right
                        val originalB = bounds.bottom
                        val drawableBitmap =
                            Bitmap.createBitmap(
                                newWidth,
                                newHeight,
                                Bitmap.Config.ARGB_8888
                            )
                        setBounds(0, 0, newWidth, newHeight)
                        draw(Canvas(drawableBitmap))
                        setBounds(originalL, originalT, originalR, originalB)
                        drawableBitmap
                    }
                // The scaled bitmap is cropped from the top-left to screen width and to the
                // smaller of the card's measured height and the scaled height. For example, a card
                // 300 tall gives 1080×300, while a card 600 tall keeps all 540 rows.
                card.cardImage.setImageBitmap(
                    Bitmap.createBitmap(
                        drawable,
                        0,
                        0,
                        resWidth,
                        Math.min(resHeight, newHeight)
                    )
                )
                card.cardImage.visibility = View.VISIBLE
            }
            16 -> {
                val view = target as View
                val snippet = payload as ZTabSnippetType5
                // view.x + width is the view's right edge.
                val newX = view.width + view.x
                // Mode 0 is used when the right edge extends past the screen width, otherwise mode
                // 1. For example, x 800 plus width 400 gives 1200, which is over 1080, so mode 0.
                snippet.setTabMode(
                    if (newX > ViewUtils2.getScreenWidthPixels(snippet.context)) 0 else 1
                )
            }
            else -> {
                val vh = target as HorizontalListOverlayViewHolder
                val data = payload as AnimationData
                // The Lottie view is made visible before the animation is loaded from the payload
                // URL and played.
                vh.lottieView.visibility = View.VISIBLE
                vh.lottieView.setAnimationFromUrl(data.url)
                vh.lottieView.play()
            }
        }
    }
}
