/*
 * Builds each cart item row in code as an ImageTextRowView with a ZStepper appended to it. The
 * stepper and row tap listeners are wired once, at creation. The listeners read holder.data at the
 * moment of the event, so after recycling they report the item bound most recently, and bindView
 * must set that field first. Binding also shows or hides the stepper. It reports an item as viewed
 * only when the holder receives a different instance.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69

/**
 * Renders a cart item snippet ([V2ImageTextSnippetDataType69]): image, title, the first line of its
 * vertical subtitles and, when the item has stepper data, a stepper. A tap, the stepper's steps, a
 * reached maximum and the first binding of an item (as viewed) go to [interaction].
 */
class MenuCartSecondaryItemRenderer(
    private val interaction: BaseSnippetInteractionProvider?
) : UniversalViewRenderer<V2ImageTextSnippetDataType69, MenuCartSecondaryItemRenderer.ViewHolder>(V2ImageTextSnippetDataType69::class.java) {

    class ViewHolder(val row: ImageTextRowView, val stepper: ZStepper) : RecyclerView.ViewHolder(row) {
        /**
         * The item currently bound, read by every listener. It is null until the first bind, and
         * any event before then passes null to the interaction.
         */
        var data: V2ImageTextSnippetDataType69? = null
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val row = ImageTextRowView(parent.context)
        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val stepper = ZStepper(parent.context)
        // The stepper is added after the row's existing children.
        row.addView(stepper, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        val holder = ViewHolder(row, stepper)
        stepper.setStepperInterface(object : ZStepper.StepperInterface {
            override fun onIncrement() {
                interaction?.onV2ImageTextSnippetType69StepperIncrease(holder.data)
            }

            override fun onDecrement() {
                interaction?.onV2ImageTextSnippetType69StepperDecrease(holder.data)
            }

            override fun onMaxCountReached() {
                interaction?.onMaxQuantityAdded(holder.data)
            }
        })
        row.setOnClickListener { interaction?.handleV2ImageTextSnippetType69Interaction(holder.data) }
        return holder
    }

    override fun bindView(item: V2ImageTextSnippetDataType69, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        // This compares identity, not equality. Rebinding the same instance skips the viewed
        // report, while an equal but separate copy counts as a new item.
        val isNewItem = holder.data !== item
        holder.data = item
        val subtitle = item.verticalSubtitles?.firstOrNull()?.horizontalSubtitles?.firstOrNull()
        holder.row.bindRow(item.imageData, item.titleData, subtitle, item.button)
        val stepperData = item.stepperData
        if (stepperData != null) {
            holder.stepper.visibility = View.VISIBLE
            // The count is set only when stepper data exists, so a hidden stepper keeps its
            // previous count.
            holder.stepper.count = stepperData.count
        } else {
            holder.stepper.visibility = View.GONE
        }
        if (isNewItem) interaction?.onV2ImageTextSnippetType69ItemViewed(item)
    }
}
