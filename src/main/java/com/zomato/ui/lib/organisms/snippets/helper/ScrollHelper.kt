/*
 * Paints a filled, rounded background behind each list item on screen, taking its colour and
 * corner radii from whichever nested lookup interface the provider implements. onDraw walks the
 * attached children and asks backgroundColorAt, topRadiusAt and bottomRadiusAt about each adapter
 * position. When a lookup gives null, it falls back to defaultColor or defaultRadius. The lookups
 * test the provider against the interfaces in a fixed order, so the first interface that matches
 * decides every value. One Paint, Path and RectF are shared by all items and refilled for each
 * item during onDraw.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.InputFilter
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import java.text.DecimalFormat

/**
 * List decoration that paints a background behind each item, with rounded top and bottom corners,
 * as its page's style provider says. The provider is one of the nested lookup interfaces below:
 * for the item at a position they give its background colour, corner radii and other styling.
 * Every lookup defaults to null, meaning "nothing special for this item", so a page overrides only
 * what it styles. Items without a background colour get [defaultColor] when one is given, else
 * nothing is painted; items without radii use [defaultRadius] (px).
 */
class ScrollHelper(
    private val provider: Any?,
    private val defaultRadius: Int = 0,
    private val defaultColor: Int? = null,
    private val context: Context? = null,
) : RecyclerView.ItemDecoration() {

    /** A helper styled by a [StyleProvider]. */
    constructor(colorProvider: StyleProvider) : this(colorProvider as Any?)

    /** A helper styled by any of the lookup interfaces below. */
    constructor(callback: Any) : this(callback as Any?, 0)

    /**
     * Created once and reused for every item; only its colour changes per item, so drawing
     * allocates no Paint.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val path = Path()
    /**
     * Holds the current item's bounds between rect.set and addRoundRect; because it is shared, its
     * value holds only within one loop pass.
     */
    private val rect = RectF()

    /**
     * ItemDecoration.onDraw runs before the children draw, so each shape sits behind its item.
     * Items at NO_POSITION are skipped. The colour is the provider's value, else defaultColor,
     * else the item gets no background at all. So when defaultColor is null, an item is painted
     * only if the provider gives it a colour.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val color = backgroundColorAt(position) ?: defaultColor ?: continue
            // Top and bottom radii fall back separately: with defaultRadius 12 and a provider
            // giving top 24 and bottom null, the top corners get 24 and the bottom corners get 12.
            val top = topRadiusAt(position) ?: defaultRadius.toFloat()
            val bottom = bottomRadiusAt(position) ?: defaultRadius.toFloat()
            // Bounds use the child's layout left and right, and its top and bottom shifted by
            // translationY, so the background moves with vertical item animations.
            rect.set(child.left.toFloat(), child.top + child.translationY, child.right.toFloat(), child.bottom + child.translationY)
            // addRoundRect appends to the path, so without this reset every earlier item's shape
            // would be filled again in the current item's colour.
            path.reset()
            // The radii array takes x,y pairs for top-left, top-right, bottom-right and
            // bottom-left. Both top corners share top and both bottom corners share bottom, e.g.
            // [24,24,24,24,12,12,12,12].
            path.addRoundRect(rect, floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom), Path.Direction.CW)
            paint.color = color
            canvas.drawPath(path, paint)
        }
    }

    /**
     * Branch order matters: a provider that implements several of these interfaces is read only
     * through the first one that matches. For example, an object that is both a ScrollDataProvider
     * and a StyleProvider is asked getBgColor and never getBackgroundColor. ItemStyleProvider and
     * CornerRadiusProvider try a second getter when the first gives null. Any other type, null
     * included, gives null.
     */
    private fun backgroundColorAt(position: Int): Int? = when (val styleProvider = provider) {
        is ScrollDataProvider -> styleProvider.getBgColor(position)
        is ItemStyleProvider -> styleProvider.getBgColor(position) ?: styleProvider.getBackgroundColor(position)
        is ScrollInteraction -> styleProvider.getBgColor(position)
        is StyleProvider -> styleProvider.getBackgroundColor(position)
        is SnippetProvider -> styleProvider.getBgColor(position)
        is DataProvider -> styleProvider.resolveBgColor(position)
        is CornerRadiusProvider -> styleProvider.getBgColor(position) ?: styleProvider.getItemColor(position)
        is ItemProvider -> styleProvider.getBackgroundColor(position)
        is ItemDecorationDataProvider -> styleProvider.getBackgroundColor(position)
        is SnippetDecorationHelper.StyleProvider -> styleProvider.getBgColor(position)
        else -> null
    }

    /**
     * Uses the same type order as backgroundColorAt. DataProvider, ItemProvider and
     * ItemDecorationDataProvider have no branch here, so their items always get defaultRadius on
     * the top corners. For ScrollDataProvider and SnippetDecorationHelper.StyleProvider, a null
     * top radius falls back to the single getRadius value.
     */
    private fun topRadiusAt(position: Int): Float? = when (val styleProvider = provider) {
        is ScrollDataProvider -> styleProvider.getTopRadius(position) ?: styleProvider.getRadius(position)
        is ItemStyleProvider -> styleProvider.getTopRadius(position) ?: styleProvider.getTopCornerRadius(position)
        is ScrollInteraction -> styleProvider.getTopRadius(position)
        is StyleProvider -> styleProvider.getTopCornerRadius(position)
        is SnippetProvider -> styleProvider.getTopRadius(position)
        is CornerRadiusProvider -> styleProvider.getTopRadius(position)
        is SnippetDecorationHelper.StyleProvider -> styleProvider.getTopRadius(position) ?: styleProvider.getRadius(position)
        else -> null
    }

    /**
     * Mirrors topRadiusAt for the bottom corners; the same three provider types fall through to
     * null and so to defaultRadius.
     */
    private fun bottomRadiusAt(position: Int): Float? = when (val styleProvider = provider) {
        is ScrollDataProvider -> styleProvider.getBottomRadius(position) ?: styleProvider.getRadius(position)
        is ItemStyleProvider -> styleProvider.getBottomRadius(position) ?: styleProvider.getBottomCornerRadius(position)
        is ScrollInteraction -> styleProvider.getBottomRadius(position)
        is StyleProvider -> styleProvider.getBottomCornerRadius(position)
        is SnippetProvider -> styleProvider.getBottomRadius(position)
        is CornerRadiusProvider -> styleProvider.getBottomRadius(position)
        is SnippetDecorationHelper.StyleProvider -> styleProvider.getBottomRadius(position) ?: styleProvider.getRadius(position)
        else -> null
    }


    /** Highlight, background, radii and decoration of each item. */
    interface ScrollDataProvider {
        fun getHighlightColor(position: Int): Int? = null
        fun getHighlightAlignment(position: Int): String? = null
        /**
         * Read as the item's background colour; null leads to defaultColor.
         */
        fun getBgColor(position: Int): Int? = null
        fun getCornerRadius(position: Int): CornerRadiusData? = null
        /**
         * Applies to both the top and the bottom corners whenever getTopRadius or getBottomRadius
         * gives null.
         */
        fun getRadius(position: Int): Float? = null
        fun getTopRadius(position: Int): Float? = null
        fun getBottomRadius(position: Int): Float? = null
        fun getSnippetDataBinder(position: Int): SnippetDataBinder? = null
        fun getDecorationProvider(position: Int): DecorationProvider? = null
    }

    /** Radii, colours, spacing, elevation, tag and decoration of each item. */
    interface ItemStyleProvider {
        /**
         * Preferred to getTopCornerRadius, which is read only when this gives null;
         * getBottomRadius is likewise preferred to getBottomCornerRadius.
         */
        fun getTopRadius(position: Int): Float? = null
        fun getBottomRadius(position: Int): Float? = null
        fun getHighlightAlignment(position: Int): String? = null
        fun getHighlightColor(position: Int): Int? = null
        fun getCornerRadiusData(position: Int): CornerRadiusData? = null
        fun getCornerRadius(position: Int): CornerRadiusData? = null
        /**
         * Preferred to getBackgroundColor, which is read only when this gives null.
         */
        fun getBgColor(position: Int): Int? = null
        fun getBackgroundColor(position: Int): Int? = null
        fun getSnippetDataBinder(position: Int): SnippetDataBinder? = null
        fun getDataBinder(position: Int): SnippetDataBinder? = null
        fun getDecorationProvider(position: Int): DecorationProvider? = null
        fun getItemElevation(position: Int): Float? = null
        fun getElevation(position: Int): Float? = null
        fun getShadowRadius(position: Int): Float? = null
        fun getTagColor(position: Int): Int? = null
        fun getTag(position: Int): String? = null
        fun getTopSpacing(position: Int): Float? = null
        fun getBottomSpacing(position: Int): Float? = null
        fun getSpanCount(position: Int): Int? = null
        fun getItemData(position: Int): SnippetDataBinder? = null
        fun getItemTag(position: Int): String? = null
        fun getItemAction(position: Int): DecorationProvider? = null
        fun getItemCornerRadius(position: Int): CornerRadiusData? = null
        fun getTopCornerRadius(position: Int): Float? = null
        fun getBottomCornerRadius(position: Int): Float? = null
    }

    /** Highlight, background, radii and stroke of each item. */
    interface ScrollInteraction {
        /**
         * ScrollInteraction items take their radii from getTopRadius and getBottomRadius and their
         * colour from getBgColor, with no second getter to fall back on.
         */
        fun getTopRadius(position: Int): Float? = null
        fun getBottomRadius(position: Int): Float? = null
        fun getHighlightAlignment(position: Int): String? = null
        fun getHighlightColor(position: Int): Int? = null
        fun getBgColor(position: Int): Int? = null
        fun getExtraData(position: Int): SnippetDataBinder? = null
        fun getOtherData(position: Int): DecorationProvider? = null
        fun getCornerRadius(position: Int): CornerRadiusData? = null
        fun getStrokeWidth(position: Int): Float? = null
    }

    /** Colours, alpha, paddings, radii, highlight and badge of each item. */
    interface StyleProvider {
        fun getAlpha(position: Int): Float? = null
        fun getTitle(position: Int): String? = null
        fun getTextColor(position: Int): Int? = null
        fun getExtraData(position: Int): SnippetDataBinder? = null
        fun getIconData(position: Int): DecorationProvider? = null
        fun getCornerRadius(position: Int): CornerRadiusData? = null
        fun getTopPadding(position: Int): Float? = null
        fun getBottomPadding(position: Int): Float? = null
        /**
         * StyleProvider items take their colour from this and their radii from getTopCornerRadius
         * and getBottomCornerRadius.
         */
        fun getBackgroundColor(position: Int): Int? = null
        fun getSnippetData(position: Int): SnippetDataBinder? = null
        fun getSnippetBadge(position: Int): DecorationProvider? = null
        fun getCornerRadiusData(position: Int): CornerRadiusData? = null
        fun getTopCornerRadius(position: Int): Float? = null
        fun getBottomCornerRadius(position: Int): Float? = null
        fun getSnippetElevation(position: Int): Float? = null
        fun getHighlightColor(position: Int): Int? = null
        fun getHighlightAlignment(position: Int): String? = null
    }

    /** Highlight, background, radii, stroke and separator of each snippet. */
    interface SnippetProvider {
        fun getSnippetData(position: Int): SnippetDataBinder? = null
        /**
         * SnippetProvider items take their radii from getTopRadius and getBottomRadius and their
         * colour from getBgColor.
         */
        fun getTopRadius(position: Int): Float? = null
        fun getBottomRadius(position: Int): Float? = null
        fun getHighlightAlignment(position: Int): String? = null
        fun getHighlightColor(position: Int): Int? = null
        fun getStrokeWidth(position: Int): Float? = null
        fun getSeparatorData(position: Int): DecorationProvider? = null
        fun getCornerRadiusData(position: Int): CornerRadiusData? = null
        fun getBgColor(position: Int): Int? = null
    }

    /** Background, radii, values and decoration of each item, looked up by position. */
    interface DataProvider {
        /**
         * The only member ScrollHelper reads from a DataProvider; corners of these items always
         * use defaultRadius.
         */
        fun resolveBgColor(position: Int): Int? = null
        fun getStringAt(position: Int): String? = null
        fun getIntegerAt(position: Int): Int? = null
        fun getItemAt(position: Int): DecorationProvider? = null
        fun getFloatAt(position: Int): Float? = null
        fun getCornerRadiusAt(position: Int): CornerRadiusData? = null
        fun getFloatValueAt(position: Int): Float? = null
        fun getOptionalFloatAt(position: Int): Float? = null
        fun getExtraData(position: Int): SnippetDataBinder? = null
    }

    /** Radii, colours, elevation, tag and decoration of each item. */
    interface CornerRadiusProvider {
        /**
         * CornerRadiusProvider radii come straight from these two getters; the colour tries
         * getBgColor first, then getItemColor.
         */
        fun getTopRadius(position: Int): Float? = null
        fun getBottomRadius(position: Int): Float? = null
        fun getItemColor(position: Int): Int? = null
        fun getBgColor(position: Int): Int? = null
        fun getDecorationProvider(position: Int): DecorationProvider? = null
        fun getCornerRadiusData(position: Int): CornerRadiusData? = null
        fun getElevation(position: Int): Float? = null
        fun getItemTag(position: Int): String? = null
        fun getDataBinder(position: Int): SnippetDataBinder? = null
    }

    /** Background, radius, dimensions, spacing and decoration of each item. */
    interface ItemProvider {
        fun getItemFloat(position: Int): Float? = null
        fun getItemIntValue(position: Int): Int? = null
        fun getItemText(position: Int): String? = null
        fun getItemData(position: Int): SnippetDataBinder? = null
        /**
         * ItemProvider items get their colour here and always use defaultRadius for their corners.
         */
        fun getBackgroundColor(position: Int): Int? = null
        fun getItemExtra(position: Int): DecorationProvider? = null
        fun getCornerRadius(position: Int): CornerRadiusData? = null
        fun getItemDimension(position: Int): Float? = null
        fun getItemSpacing(position: Int): Float? = null
        fun getCurrencyFilter(position: Int, currencyFormatter: DecimalFormat): InputFilter? = null
    }

    /** Background, stroke, elevation, spacing, radii, tag and decoration of each item. */
    interface ItemDecorationDataProvider {
        /**
         * ItemDecorationDataProvider items get their colour here and always use defaultRadius for
         * their corners.
         */
        fun getBackgroundColor(position: Int): Int? = null
        fun getStrokeColor(position: Int): Int? = null
        fun getElevation(position: Int): Float? = null
        fun getTopSpacing(position: Int): Float? = null
        fun getBottomSpacing(position: Int): Float? = null
        fun getSnippetDataBinder(position: Int): SnippetDataBinder? = null
        fun getCornerRadiusData(position: Int): CornerRadiusData? = null
        fun getTag(position: Int): String? = null
        fun getDecorationProvider(position: Int): DecorationProvider? = null
    }
}
