package com.daldelia.quickdelivery.base.rv.updater

import com.daldelia.quickdelivery.base.action.blinkitaction.actionDataModels.QdInsertWidgetActionData
import com.daldelia.quickdelivery.ui.TrackingUtils
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableItem
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Runs an "insert_widget" action on a list: the action's widgets become rows placed right after
 * the row it names (or at the end), and the list is asked to scroll to the first inserted row.
 * An action without widgets changes nothing.
 */
class InsertWidgetUpdater(
    private val actionItemData: ActionItemData?,
    private val scrollCallback: ScrollCallback?
) : RvDataUpdater() {

    /** Where the list should scroll once the rows are in. */
    interface ScrollCallback {
        fun scrollToPosition(i: Int)
    }

    constructor(actionItemData: ActionItemData?, positionListener: RvDataUpdater.PositionUpdateListener) :
        this(actionItemData, object : ScrollCallback {
            override fun scrollToPosition(i: Int) = positionListener.onPositionUpdate(i)
        })

    override fun update(adapter: UniversalAdapter) {
        val data = actionItemData?.actionData as? QdInsertWidgetActionData ?: return
        val rows = TrackingUtils.convertWidgets(data.widgets.orEmpty()).filterIsInstance<UniversalRvData>()
        if (rows.isEmpty()) return
        val anchor = data.afterIdentifier?.let { id ->
            adapter.items.indexOfFirst { (it as? IdentifiableItem)?.identificationData?.id == id }
        } ?: -1
        val position = if (anchor >= 0) anchor + 1 else adapter.items.size
        adapter.addAll(position, rows)
        scrollCallback?.scrollToPosition(position)
    }
}
