/*
 * setData reads the pill data and its filter to choose the title, selected state, prefix image,
 * spacing, padding, elevation and background. handleClick flips the selection before it tells a
 * listener. Filter buttons go to Interaction. Filter items go to PillListener and then to
 * Listener. Data of any other kind goes only to PillListener.
 */
package com.library.zomato.ordering.searchv14.viewholders

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * One filter pill of a filter rail: an optional prefix image and the filter's text. A pill holds
 * either a filter item (a suggested or applied filter) or a filter button (the button that opens
 * the filter sheet); a click on it flips its selection and tells the matching listener.
 */
class PillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var pillListener: PillListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<PillRenderer.PillData> {

    /** Told about every pill this view shows a click on. */
    interface PillListener {
        /**
         * Called for filter items, after their selection flips, and for data of any other kind,
         * but never for filter buttons; data is null when setData has not run.
         */
        fun onPillClicked(data: FilterObject.FilterInterface?)
    }

    /** Told when a filter button pill is clicked, with the key of the sheet it opens. */
    interface Interaction {
        fun onFilterPillClicked(filterKey: String?)
    }

    /** Told when a filter item pill is clicked; which call is made depends on the item. */
    interface Listener {
        /**
         * handleClick calls at most one of these per click, checked in this order: bottom sheet,
         * parent model id, empty key (no call), applied, click action, then suggested.
         */
        fun onBottomSheetPillClicked(dialogData: SearchData.FilterDialogObject)
        fun onFilterPillClicked(filterKey: String?)
        fun onAppliedPillClicked(item: FilterObject.FilterItem)
        fun onPillClickListener(data: ActionItemData?, item: FilterObject.FilterItem?)
        fun onSuggestedPillClicked(filterItem: FilterObject.FilterItem?)
    }

    /**
     * HorizontalPillView sets this as the pill attaches, and it is read on each click.
     */
    var interaction: Interaction? = null

    var listener: Listener? = null

    /**
     * Holds the last value given to setData; while it is null, a click only reaches pillListener,
     * with null.
     */
    private var pillData: PillRenderer.PillData? = null

    private val prefixImage = ZRoundedImageView(context)

    private val titleView = ZTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // These 12dp by 6dp defaults are replaced when the data has layoutConfigData.
        val horizontalPadding = dp(12f)
        val verticalPadding = dp(6f)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        prefixImage.visibility = View.GONE
        // The image starts as a 16dp square with a 4dp end margin; prefixImageSize and
        // imageSpacing replace these values.
        addView(prefixImage, LayoutParams(dp(16f), dp(16f)).apply { marginEnd = dp(4f) })
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { handleClick() }
    }

    override fun setData(data: PillRenderer.PillData?) {
        pillData = data
        val filter = data?.data
        when (filter) {
            is FilterObject.FilterItem -> {
                // Selection follows isApplied, so a state flipped by a click is reset on the next
                // bind; an applied item falls back to its plain text when it has no selected text.
                titleView.setTextData(if (filter.isApplied) filter.selectedtextData ?: filter.textData else filter.textData)
                isSelected = filter.isApplied
            }
            is FilterObject.FilterButtonState -> {
                // A count of 2 shows the selected text and sets the pill selected; a count of 0
                // shows the plain text and clears the selection.
                titleView.setTextData(if (filter.count > 0) filter.selectedtextData ?: filter.textData else filter.textData)
                isSelected = filter.count > 0
            }
            else -> titleView.setTextData(null as TextData?)
        }
        val prefixResId = data?.prefixImageResId
        // A resource id from the pill data takes priority over the filter's own prefix image.
        if (prefixResId != null) {
            prefixImage.setImageResource(prefixResId)
            // The size is in pixels and sets both the width and the height.
            data.prefixImageSize?.let {
                prefixImage.layoutParams = (prefixImage.layoutParams as LayoutParams).apply {
                    width = it
                    height = it
                }
            }
            prefixImage.visibility = View.VISIBLE
        } else if (filter is FilterObject.FilterItem && filter.prefixImage != null) {
            prefixImage.setImageData(filter.prefixImage)
        } else {
            prefixImage.visibility = View.GONE
        }
        data?.imageSpacing?.let { spacingRes ->
            prefixImage.layoutParams = (prefixImage.layoutParams as LayoutParams).apply {
                // The value is a dimension resource id, and its pixel offset replaces the end
                // margin.
                marginEnd = resources.getDimensionPixelOffset(spacingRes)
            }
        }
        data?.layoutConfigData?.let {
            // The padding is relative, so start and end follow the layout direction.
            setPaddingRelative(it.paddingStart, it.paddingTop, it.paddingEnd, it.paddingBottom)
        }
        // With no elevation id the elevation goes back to 0, so a recycled pill drops an earlier
        // elevation.
        elevation = data?.pillElevationResId?.let { resources.getDimension(it) } ?: 0f
        // This only removes the background; false leaves the current background in place.
        if (data?.disableBackground == true) {
            background = null
        }
    }

    /** Flips the pill's selected state. */
    fun toggleSelection() {
        isSelected = !isSelected
    }

    /** The pill's own click handling, run before a listener is told. */
    fun onPillClicked() {
        toggleSelection()
        pillListener?.onPillClicked(pillData?.data)
    }

    private fun handleClick() {
        when (val filter = pillData?.data) {
            is FilterObject.FilterButtonState -> {
                // The flip lasts only until the next setData, which sets the selection again from
                // count.
                toggleSelection()
                interaction?.onFilterPillClicked(filter.modalKey)
            }
            is FilterObject.FilterItem -> {
                onPillClicked()
                val bottomSheet = filter.bottomSheet
                // The first match wins: an item that has both a bottom sheet and a parent model id
                // only reports the bottom sheet.
                when {
                    bottomSheet != null -> listener?.onBottomSheetPillClicked(bottomSheet)
                    !filter.parentModelID.isNullOrEmpty() -> listener?.onFilterPillClicked(filter.parentModelID)
                    filter.key.isNullOrEmpty() -> Unit
                    filter.isApplied -> listener?.onAppliedPillClicked(filter)
                    filter.clickAction != null -> listener?.onPillClickListener(filter.clickAction, filter)
                    else -> listener?.onSuggestedPillClicked(filter)
                }
            }
            else -> pillListener?.onPillClicked(filter)
        }
    }

    /**
     * The value is scaled by the screen density and truncated: 6dp at density 2.625 gives 15.75,
     * which becomes 15px.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
