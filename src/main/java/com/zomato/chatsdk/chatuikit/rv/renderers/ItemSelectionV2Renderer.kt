/*
 * Renders an item-selection row built in code: a square image, a weighted text column (tag,
 * labels, price) and a stepper. The holder's data field links the stepper listener to the item on
 * screen. Each stepper change writes the new count into that item's stepperCount before calling
 * the interaction. A rebind that carries a StepperCountChanged only moves the stepper and
 * refreshes data. Any other set of payloads does a full bind, which rebuilds the labels and resets
 * the stepper from the item.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.data.ItemSelectionV2Data
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A row of the item-selection page: the item's image, tag, labels and price, and a stepper to
 * pick how many. Stepper taps go to [interaction]; a [Payload.StepperCountChanged] rebind only
 * moves the stepper.
 */
class ItemSelectionV2Renderer(
    private val interaction: Interaction?
) : UniversalViewRenderer<ItemSelectionV2Data, ItemSelectionV2Renderer.ViewHolder>(ItemSelectionV2Data::class.java) {

    interface Interaction {
        fun onStepperCountChanged(data: ItemSelectionV2Data, count: Int)
    }

    sealed class Payload {
        /** The count of the row changed to [count]. */
        data class StepperCountChanged(val count: Int) : Payload()
    }

    class ViewHolder(
        val root: LinearLayout,
        val image: ImageView,
        val tag: ZTextView,
        val labels: LinearLayout,
        val price: ZTextView,
        val stepper: ZStepperV2
    ) : RecyclerView.ViewHolder(root) {
        /**
         * The item on screen; the stepper listener does nothing until bindView has set it.
         */
        var data: ItemSelectionV2Data? = null
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val context: Context = parent.context
        val density = context.resources.displayMetrics.density
        // 12dp in pixels; at density 3.0 that is 36 px, used for the row's padding and for the
        // gaps beside the image and the stepper.
        val spacing = (12 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(spacing, spacing, spacing, spacing)
        }
        // A 56dp square; at density 2.0 that is 112 by 112 px.
        val imageSize = (56 * density).toInt()
        val image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = LinearLayout.LayoutParams(imageSize, imageSize).apply { marginEnd = spacing }
        }
        val textColumn = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Width 0 with weight 1 gives the column all the width the image and stepper leave.
            // Long labels then wrap instead of pushing the stepper out of the row.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        }
        val tag = ZTextView(context)
        val labels = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val price = ZTextView(context)
        textColumn.addView(tag)
        textColumn.addView(labels)
        textColumn.addView(price)
        val stepper = ZStepperV2(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { marginStart = spacing }
        }
        root.addView(image)
        root.addView(textColumn)
        root.addView(stepper)
        val holder = ViewHolder(root, image, tag, labels, price, stepper)
        stepper.listener = object : ZStepperV2.StepperListener {
            override fun onStepperChanged() {
                val data = holder.data ?: return
                // The count is saved into the item before the callback, so a later bind of the
                // same item shows it.
                data.stepperCount = stepper.currentValue
                interaction?.onStepperCountChanged(data, stepper.currentValue)
            }
        }
        return holder
    }

    override fun bindView(item: ItemSelectionV2Data, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.data = item
        ViewUtils.loadImageOrHide(holder.image, item.image)
        holder.tag.applyZTextDataDefaults(ZTextData.getZTextData(12, item.tag?.tagText))
        // Labels are rebuilt on each bind because holders are reused; without clearing, the labels
        // of earlier items would pile up.
        holder.labels.removeAllViews()
        item.labels?.forEachIndexed { index, label ->
            val labelView = ZTextView(holder.labels.context)
            // The first label is the item's name; the rest are smaller details under it.
            labelView.applyZTextDataDefaults(ZTextData.getZTextData(if (index == 0) 24 else 12, label))
            holder.labels.addView(labelView)
        }
        holder.price.applyZTextDataDefaults(ZTextData.getZTextData(22, item.price))
        holder.stepper.setData(item.stepperData)
        holder.stepper.setValue(item.stepperCount)
    }

    override fun rebindView(item: ItemSelectionV2Data, holder: ViewHolder?, payloads: List<Any>) {
        // With several count payloads the last one wins: [StepperCountChanged(1),
        // StepperCountChanged(3)] sets 3. Payloads of other types alongside a count change are
        // ignored. An empty list, or one with no count change, does a full bind.
        val countChange = payloads.lastOrNull { it is Payload.StepperCountChanged } as? Payload.StepperCountChanged
        if (countChange == null) {
            bindView(item, holder)
            return
        }
        // data is updated so later stepper taps write into this item.
        holder?.data = item
        // The count comes from the payload, not from item.stepperCount.
        holder?.stepper?.setValue(countChange.count)
    }
}
