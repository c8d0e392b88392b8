package com.library.zomato.ordering.feed.snippet.viewholder

import android.widget.LinearLayout

/** The horizontal tags row as the snippet click listeners name it; see [HorizontalTagsViewHolder]. */
class HorizontalTagsSnippetViewHolder(row: LinearLayout, listener: Interaction?) :
    HorizontalTagsViewHolder(row, listener)
