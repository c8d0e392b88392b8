package com.library.zomato.ordering.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holds the placeholder card shown at the end of a rail while its next page loads. */
class HorizontalLoaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
