package com.library.zomato.ordering.crystal.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowClickListener

/**
 * The row of an order-tracking (crystal) snippet shown in an ordering list; taps on the row go to
 * [interaction].
 */
class CrystalSnippetViewHolder(
    itemView: View,
    val interaction: SnippetRowClickListener?
) : RecyclerView.ViewHolder(itemView)
