/*
 * Keeps the default RecyclerView animations but always lets updated rows reuse their existing view
 * holder.
 */
package com.daldelia.quickdelivery.ui.screens.pdp.views

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class PdpItemAnimator : DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
}
