/*
 * The cell keeps the data and position last passed to setData, and its click listener reads them
 * at tap time, so a reused view reports whatever it was most recently given. Before the first
 * setData, taps do nothing.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.data.cell.CellState
import com.zomato.ui.lib.data.cell.ZCellData

/**
 * One selectable cell of a cell group: title and subtitle, drawn selected, unselected or
 * disabled. A tap on an enabled cell is reported to [interaction] with its state and position.
 */
class ZCellView(
    context: Context,
    val interaction: Interaction,
    private var position: Int = 0
) : LinearLayout(context) {

    interface Interaction {
        fun onCellClicked(data: ZCellData, state: CellState, position: Int)
    }

    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)
    private var data: ZCellData? = null

    init {
        orientation = VERTICAL
        addView(title)
        addView(subtitle)
        setOnClickListener { v ->
            val cell = data ?: return@setOnClickListener
            if (v != null && cell.state != CellState.Disabled) interaction.onCellClicked(cell, cell.state, getCellPosition())
        }
    }

    fun getCellPosition(): Int = position

    /**
     * Position defaults to the current one, so setData(data) alone keeps it.
     */
    fun setData(data: ZCellData?, position: Int = this.position) {
        this.data = data
        this.position = position
        title.setTextData(data?.cellData?.titleData)
        subtitle.setTextData(data?.cellData?.subtitleData)
        // A title-only cell hides its subtitle so it adds no height.
        subtitle.visibility = if (data?.cellData?.subtitleData?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Null data is neither Selected nor Disabled, so it leaves the cell unselected, enabled
        // and at full opacity.
        isSelected = data?.state == CellState.Selected
        isEnabled = data?.state != CellState.Disabled
        alpha = if (isEnabled) 1f else 0.5f
    }
}
