/*
 * Supplies the row view for PrintSettingData items by wrapping a new PrintSettingsView, given this
 * renderer's interaction, in a BaseViewHolder.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class PrintSettingRenderer constructor(val interaction: PrintSettingInteraction?, toPosition:Int =  1) : BaseViewRenderer<PrintSettingData>(PrintSettingData::class.java, toPosition) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // A null interaction is passed through unchanged, and the same view object fills both
        // BaseViewHolder arguments.
        val view = PrintSettingsView(parent.context, interaction)
        return BaseViewHolder<PrintSettingsView>(view, view)
    }
}
