package com.zomato.ui.lib.data.cell

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig

/**
 * A cell shown in a list or grid: the server [cellData], the group it belongs to
 * ([cellGroupID], e.g. "appointment_date") and its current selection [state].
 */
class ZCellData(
    val cellData: CellData?,
    val cellGroupID: String?
) : BaseTrackingData(), UniversalRvData {
    var state: CellState = cellData?.state ?: CellState.UnSelected
    var layoutConfigData: LayoutConfigData? = null
    var spanLayoutConfig: SpanLayoutConfig? = null
}
