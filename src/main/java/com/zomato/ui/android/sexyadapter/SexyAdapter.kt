package com.zomato.ui.android.sexyadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData

/**
 * A list adapter over [CustomRecyclerViewData] items whose view type is each item's type.
 * Subclasses build holders in [onCreateViewHolder] (or [createViewHolder]) and bind them.
 */
abstract class SexyAdapter @JvmOverloads constructor(
    @JvmField protected val context: Context? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The items shown; [menuTracker] is the same list. */
    @JvmField
    val items: ArrayList<CustomRecyclerViewData> = ArrayList()

    @JvmField
    val menuTracker: ArrayList<CustomRecyclerViewData> = items

    open fun setData(data: List<CustomRecyclerViewData>?) {
        items.clear()
        data?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(parent as RecyclerView, viewType) ?: object : RecyclerView.ViewHolder(Space(parent.context)) {}

    open fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder? =
        createViewHolder(parent, viewType)

    open fun createViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder? = null

    companion object {
        @JvmStatic
        fun inflate(parent: ViewGroup, layoutId: Int): View =
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }
}
