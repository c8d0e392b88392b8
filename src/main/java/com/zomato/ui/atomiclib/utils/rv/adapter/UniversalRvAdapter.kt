package com.zomato.ui.atomiclib.utils.rv.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A RecyclerView adapter over a list of UniversalRvData, with the list edits the screens make
 * (add, remove, update, refresh); each edit notifies the RecyclerView of exactly what changed.
 */
abstract class UniversalRvAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: ArrayList<UniversalRvData> = ArrayList()

    override fun getItemCount(): Int = items.size

    /** The item at [position], or null outside the list. */
    fun getItem(position: Int): UniversalRvData? = items.getOrNull(position)

    fun getItemOrNull(position: Int): UniversalRvData? = items.getOrNull(position)

    fun getItemAt(position: Int): UniversalRvData? = items.getOrNull(position)

    fun getData(position: Int): UniversalRvData? = items.getOrNull(position)

    /** The list of items, under the names the screens read it by. */
    val data: List<UniversalRvData>
        get() = items
    val dataList: List<UniversalRvData>
        get() = items
    val itemList: List<UniversalRvData>
        get() = items
    val recyclerViewData: List<UniversalRvData>
        get() = items

    fun size(): Int = items.size

    /** Replaces the whole list. */
    open fun updateItems(list: List<UniversalRvData>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun setItems(list: List<UniversalRvData>?) = updateItems(list)

    /** Replaces the whole list with the rows of [list] (entries that are not rows are skipped). */
    @JvmName("setAnyItems")
    fun setItems(list: List<*>?) = updateItems(list?.filterIsInstance<UniversalRvData>())

    fun setData(list: List<UniversalRvData>?) = updateItems(list)

    fun addItem(item: UniversalRvData) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun addItem(position: Int, item: UniversalRvData) {
        val index = position.coerceIn(0, items.size)
        items.add(index, item)
        notifyItemInserted(index)
    }

    fun addItems(list: List<UniversalRvData>?) {
        if (list.isNullOrEmpty()) return
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun addItems(position: Int, list: List<UniversalRvData>?) {
        if (list.isNullOrEmpty()) return
        val index = position.coerceIn(0, items.size)
        items.addAll(index, list)
        notifyItemRangeInserted(index, list.size)
    }

    fun addData(list: List<UniversalRvData>?) = addItems(list)

    fun addAll(list: List<UniversalRvData>?) = addItems(list)

    /** Appends the rows of [list] (entries that are not rows are skipped). */
    @JvmName("addAnyItems")
    fun addAll(list: List<*>?) = addItems(list?.filterIsInstance<UniversalRvData>())

    /** Inserts the rows of [list] at [position]; the same as [addItems] at a position. */
    fun addAll(position: Int, list: List<UniversalRvData>?) = addItems(position, list)

    fun addItemsAt(position: Int, list: List<UniversalRvData>?) = addItems(position, list)

    /** Same as [addItems] at [position]. */
    fun addItemsAtPosition(position: Int, list: List<UniversalRvData>?) = addItems(position, list)

    fun removeItem(position: Int) {
        if (position !in items.indices) return
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    /** Same as [removeItem]: removes the item at [position], when there is one. */
    fun removeItemAt(position: Int) = removeItem(position)

    /** Removes [item] from the list, when it is there. */
    fun removeItem(item: UniversalRvData) = removeItem(items.indexOf(item))

    /** Removes [count] items from [start]. */
    fun removeItems(start: Int, count: Int) {
        if (start !in items.indices || count <= 0) return
        val end = minOf(items.size, start + count)
        items.subList(start, end).clear()
        notifyItemRangeRemoved(start, end - start)
    }

    fun removeItemRange(start: Int, count: Int) = removeItems(start, count)

    /** Same as [removeItems]: removes [count] items from [start]. */
    fun removeRange(start: Int, count: Int) = removeItems(start, count)

    fun updateItem(position: Int, item: UniversalRvData) {
        if (position !in items.indices) return
        items[position] = item
        notifyItemChanged(position)
    }

    /** Rebinds the item at [position] with [payload], for a partial update of its row. */
    fun updateItem(position: Int, payload: Any?) = refreshItemWithPayload(position, payload)

    /** Refreshes [item] where it is in the list. */
    fun updateItem(item: UniversalRvData) {
        val index = items.indexOf(item)
        if (index >= 0) notifyItemChanged(index)
    }

    fun refreshItem(position: Int) {
        if (position in items.indices) notifyItemChanged(position)
    }

    /** Redraws the row of [item] when it is in the list. */
    fun refreshItem(item: UniversalRvData) = updateItem(item)

    fun refreshItemWithPayload(position: Int, payload: Any?) {
        if (position in items.indices) notifyItemChanged(position, payload)
    }

    fun refreshItemRange(start: Int, count: Int) {
        if (count > 0) notifyItemRangeChanged(start, count)
    }

    fun clearData() {
        val size = items.size
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun clearItems() = clearData()

    /** Empties the list. */
    fun removeAllItems() = clearData()

    fun clear() = clearData()

    /** Same as [clearData]. */
    fun clearAll() = clearData()

    /** Same as [clearData]. */
    fun clearAllItems() = clearData()

    /** Same as [clearData]. */
    fun clearAllData() = clearData()

    /** The number of items in the list. */
    fun getCurrentCount(): Int = items.size

    /** The number of items in the list. */
    fun getDataSize(): Int = items.size

    /** Rebinds every row. */
    fun refresh() = notifyDataSetChanged()

    /** Rebinds the item at [position] with [payload]. */
    fun notifyItem(position: Int, payload: Any?) = refreshItemWithPayload(position, payload)

    /** Static forms of the list edits; entries of the lists that are not rows are skipped. */
    companion object {
        @JvmStatic
        fun addItem(adapter: UniversalRvAdapter?, item: UniversalRvData) {
            adapter?.addItem(item)
        }

        @JvmStatic
        fun addItems(adapter: UniversalRvAdapter?, list: List<*>?) {
            adapter?.addItems(list?.filterIsInstance<UniversalRvData>())
        }

        @JvmStatic
        fun addAll(adapter: UniversalRvAdapter?, list: List<*>?) {
            adapter?.addItems(list?.filterIsInstance<UniversalRvData>())
        }

        @JvmStatic
        fun appendItems(adapter: UniversalRvAdapter?, list: List<*>?) {
            adapter?.addItems(list?.filterIsInstance<UniversalRvData>())
        }

        @JvmStatic
        fun setItems(adapter: UniversalRvAdapter?, list: List<*>?) {
            adapter?.updateItems(list?.filterIsInstance<UniversalRvData>())
        }
    }
}
