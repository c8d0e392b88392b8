/*
 * Registers TotalSavingsData with the list renderer under the given view type, which defaults to
 * 1, and builds a TotalSavingsView for each new holder.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeTotalSavings

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

class TotalSavingsRenderer @JvmOverloads constructor(
    viewType: Int = 1
) : TypedViewRenderer<TotalSavingsData>(TotalSavingsData::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val ktxHeaderView = TotalSavingsView(parent.context)
        // The same view instance is passed as both holder arguments.
        return TypedViewHolder<TotalSavingsView>(ktxHeaderView, ktxHeaderView)
    }
}
