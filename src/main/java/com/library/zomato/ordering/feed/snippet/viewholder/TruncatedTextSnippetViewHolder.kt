package com.library.zomato.ordering.feed.snippet.viewholder

import android.widget.LinearLayout

/** The truncated review text row as the page-level click router names it; see [TruncatedTextViewHolder]. */
class TruncatedTextSnippetViewHolder(row: LinearLayout, interaction: Interaction?) :
    TruncatedTextViewHolder(row, interaction)
