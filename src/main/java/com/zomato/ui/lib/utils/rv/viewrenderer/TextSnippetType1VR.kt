/*
 * Shows a TextSnippetType1Data item as three stacked ZTextViews in a vertical LinearLayout that
 * createViewHolder makes at full width. The holder creates and adds its three views once, and
 * bindView pairs them by index with the title and the two subtitles.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data

/** Shows text rows ([TextSnippetType1Data]): the title over its two subtitles, each hidden when empty. */
class TextSnippetType1VR : UniversalViewRenderer<TextSnippetType1Data, TextSnippetType1VR.ViewHolder>(TextSnippetType1Data::class.java) {

    class ViewHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        /**
         * The three views are added to root in list order, so index 0 is the top line. This count
         * must match the three texts bound in bindView, or the indexing there fails.
         */
        val lines = List(3) { ZTextView(root.context).also { root.addView(it) } }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val root = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return ViewHolder(root)
    }

    override fun bindView(item: TextSnippetType1Data, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        // Null texts are passed through too, so how an empty line looks depends on setTextData.
        listOf(item.titleData, item.subtitle1Data, item.subtitle2Data).forEachIndexed { index, text ->
            holder.lines[index].setTextData(text)
        }
    }
}
