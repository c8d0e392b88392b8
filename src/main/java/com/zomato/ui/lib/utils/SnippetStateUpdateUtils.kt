package com.zomato.ui.lib.utils

import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableData
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableItem
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Payload of a row whose snippet [item] (at [childIndex] of the row's rail or carousel when
 * [isChild]) took the new [state]; [payload] and [extras] come with the refresh.
 */
data class SnippetStateUpdatePayload(
    val childIndex: Int,
    val item: UniversalRvData?,
    val isChild: Boolean,
    val state: Any?,
    val payload: Any?,
    val extras: Any?
)

/** The id a snippet is known by: its id, or the id of its identification data. */
private fun snippetIdOf(data: UniversalRvData?): String? =
    (data as? Identifiable)?.id ?: (data as? IdentifiableData)?.id ?: (data as? IdentifiableItem)?.identificationData?.id

/**
 * Redraws row [index] when [item] is the snippet [id] that took the new [state]: a child item
 * ([isChild], at [childIndex] of the row's list, inside [parentData] when given) and a row item
 * alike get a [SnippetStateUpdatePayload] on that row. Other items are left alone.
 */
fun UniversalAdapter?.updateSnippetItem(
    item: UniversalRvData?,
    id: String?,
    state: Any?,
    index: Int,
    childIndex: Int,
    isChild: Boolean,
    parentData: UniversalRvData?,
    payload: Any?,
    extras: Any?
) {
    this ?: return
    if (id == null || index < 0 || index >= itemCount) return
    if (snippetIdOf(item) != id) return
    notifyItemChanged(index, SnippetStateUpdatePayload(childIndex, item, isChild, state, payload ?: parentData, extras))
}
