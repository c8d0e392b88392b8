/*
 * A plain holder that wraps an item view and does no binding.
 */
package com.zomato.library.editiontsp.misc.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EditionSimpleViewHolder(val view: View) : RecyclerView.ViewHolder(view)
