/*
 * Binds type 1 interactive snippet data to a custom view that each holder builds once and wires to
 * the interaction listener. A full bind hands the whole item to the view. A partial rebind that
 * carries this class's payloads instead updates the stored selection and the view in place. When
 * no such payload is present, it falls back to the base rebind.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1

/**
 * Renders the interactive snippet of type 1 (the toss game, [InteractiveSnippetDataType1]) in an
 * [InteractiveSnippetType1] view that reports to [interaction]. The page answers the view's clicks
 * with a [Payload]: a radio click picks that side, a button click starts the toss.
 */
class InteractiveSnippetType1VR(
    private val interaction: InteractiveSnippetType1.InteractionListener? = null
) : UniversalViewRenderer<InteractiveSnippetDataType1, InteractiveSnippetType1VR.ViewHolder>(
    InteractiveSnippetDataType1::class.java
) {

    /** Partial updates of the row. */
    sealed class Payload {
        class ButtonClick : Payload()
        class HeadRadioButtonClick : Payload()
        class TailRadioButtonClick : Payload()
    }

    class ViewHolder(val view: InteractiveSnippetType1) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        /**
         * The view gets the listener when it is created, so every holder this renderer makes
         * reports to the same interaction.
         */
        val view = InteractiveSnippetType1(parent.context, interaction = interaction)
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(view)
    }

    override fun bindView(item: InteractiveSnippetDataType1, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder?.view?.setData(item)
    }

    override fun rebindView(item: InteractiveSnippetDataType1, holder: ViewHolder?, payloads: List<Any>) {
        val view = holder?.view ?: return
        // When at least one own payload is present, other payload types in the same batch are
        // skipped.
        val own = payloads.filterIsInstance<Payload>()
        if (own.isEmpty()) {
            super.rebindView(item, holder, payloads)
            return
        }
        // Payloads are applied in list order, so a head click followed by a tail click in one
        // batch leaves tail selected.
        own.forEach { payload ->
            when (payload) {
                is Payload.HeadRadioButtonClick -> select(item, view, "head")
                is Payload.TailRadioButtonClick -> select(item, view, "tail")
                is Payload.ButtonClick -> view.onSubmitClick()
            }
        }
    }

    private fun select(item: InteractiveSnippetDataType1, view: InteractiveSnippetType1, side: String) {
        // The side is stored on the item itself, so the data model holds the choice as well as the
        // view.
        item.currentSelection = side
        view.selectComposition(side)
    }
}
