package com.zomato.ui.atomiclib.utils.rv.adapter.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A view holder built around a ready view, e.g. the load-more row a list shows at its end. */
open class ViewHolderProvider(view: View) : RecyclerView.ViewHolder(view)
