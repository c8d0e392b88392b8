package com.library.zomato.ordering.instructions.view

import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseSnippetInteraction
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseOneSnippetType1Data

/**
 * Renders a choose-one snippet ("choose_one_snippet_type_1"): one radio button an option, titled
 * by the option and checked as the option says. A tap checks that option alone and tells
 * [interaction].
 */
class ChooseOneSnippetType1VR(private val interaction: ChooseSnippetInteraction?) :
    UniversalViewRenderer<ChooseOneSnippetType1Data, ChooseOneSnippetType1VR.ViewHolder>(ChooseOneSnippetType1Data::class.java) {

    class ViewHolder(val group: RadioGroup) : RecyclerView.ViewHolder(group)

    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(RadioGroup(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    })

    override fun bindView(item: ChooseOneSnippetType1Data, holder: ViewHolder?) {
        super.bindView(item, holder)
        val group = holder?.group ?: return
        group.removeAllViews()
        item.items.orEmpty().forEach { option ->
            val button = RadioButton(group.context).apply { text = option.title?.text }
            group.addView(button)
            button.isChecked = option.isChecked == true
            button.setOnClickListener {
                item.items?.forEach { it.isChecked = it === option }
                interaction?.onChooseItemClicked(option)
            }
        }
    }
}
