package com.zomato.ui.lib.organisms.snippets.accordion.type2

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data

/**
 * Shows an accordion (type 2) header in [container]: image, title, subtitle and bottom button. A
 * tap on a collapsible header is reported to [interaction] with the holder's position.
 */
class AccordionType2ViewHolder(
    private val container: LinearLayout,
    val interaction: Interaction?
) : RecyclerView.ViewHolder(container) {

    /** Told when a collapsible accordion header is tapped. */
    interface Interaction {
        fun onAccordionClicked(index: Int, data: AccordionType2Data)
    }

    private var currentData: AccordionType2Data? = null
    private val image = ZRoundedImageView(container.context)
    private val title = ZTextView(container.context)
    private val subtitle = ZTextView(container.context)
    private val bottomButton = ZButton(container.context)

    init {
        container.orientation = LinearLayout.VERTICAL
        listOf(image, title, subtitle, bottomButton).forEach {
            container.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        container.setOnClickListener {
            val data = currentData ?: return@setOnClickListener
            if (data.isCollapsible) interaction?.onAccordionClicked(adapterPosition, data)
        }
    }

    fun getCurrentData(): AccordionType2Data? = currentData

    fun bind(data: AccordionType2Data?) {
        currentData = data
        container.visibility = if (data == null) View.GONE else View.VISIBLE
        image.setImageData(data?.image)
        title.setTextData(data?.title)
        subtitle.setTextData(data?.subtitle)
        bottomButton.setButtonData(data?.bottomButton)
    }
}
