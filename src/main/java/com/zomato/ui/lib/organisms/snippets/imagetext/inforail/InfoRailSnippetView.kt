/*
 * Hosts a horizontal rail inside a Container, the video-aware RecyclerView, with a private adapter
 * that reads from the items list. setData copies the given list into items and redraws every row;
 * each bind hands the current listener to the item view as a weak reference, then shows that item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.inforail

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import java.lang.ref.WeakReference

/**
 * An info rail: a horizontal list of [ZInfoRailSnippetItemTypeI] items in a video-aware
 * [container], whose players stop when the screen pauses. Item clicks go to [listener].
 */
class InfoRailSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: RailItemClickListener? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<List<RailItemsData>> {

    /**
     * This is declared nullable but is always created here, so every use goes through safe calls.
     */
    val container: Container? = Container(context)
    private val items = ArrayList<RailItemsData>()

    init {
        container?.let { rail ->
            rail.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rail.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                    object : RecyclerView.ViewHolder(ZInfoRailSnippetItemTypeI(parent.context)) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val itemView = holder.itemView as ZInfoRailSnippetItemTypeI
                    // The listener is read at bind time, so changing listener reaches only rows
                    // bound afterwards; a null listener leaves the row with no reference, and its
                    // clicks do nothing.
                    itemView.interactionRef = listener?.let { WeakReference(it) }
                    itemView.setData(items[position])
                }

                override fun getItemCount(): Int = items.size
            }
            addView(rail, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    override fun setData(data: List<RailItemsData>?) {
        // The list is copied rather than kept, so later changes to the caller's list reach the
        // adapter only when setData runs again; null empties the rail.
        items.clear()
        data?.let { items.addAll(it) }
        container?.adapter?.notifyDataSetChanged()
    }

    /** Stops the rail's players when the screen pauses. */
    fun onPause() {
        container?.pauseAllPlayers()
    }
}
