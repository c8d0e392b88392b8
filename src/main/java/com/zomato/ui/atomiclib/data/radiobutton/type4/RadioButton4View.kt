/*
 * Horizontal row that inflates a layout with an image, title, subtitle and radio button, then
 * fills them from a ZRadioButton4Data in setData. The bound item is kept in currentData, and
 * checked changes write back into its isSelected before calling interaction.onSelected with it.
 * Taps on the row or on the button itself both call interaction.onClick. Selection is reported
 * only after setData has attached the listener, so a freshly built view reports nothing.
 */
package com.zomato.ui.atomiclib.data.radiobutton.type4

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.dpToPxSystemInt
import com.zomato.ui.atomiclib.utils.getDimensionPixel
import com.zomato.ui.atomiclib.utils.loadImageWithDefaults
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class RadioButton4View @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, val interaction: RadioButton4Interaction? = null
) : LinearLayout(context, set),
    DataBindable<ZRadioButton4Data> {
    /**
     * Set even when setData gets null, so later checks never write into a previously bound item.
     */
    internal var currentData: ZRadioButton4Data? = null

    private val titleView: ZTextView
    private val subtitleView: ZTextView
    internal val radioButton: ZRadioButton
    private val imageView: ZRoundedImageView


    init {
        inflate(context, R.layout.layout_radio_button_type_4, this)

        // The !! throws at construction if the inflated layout lacks any of these ids.
        titleView = findViewById<ZTextView>(R.id.title)!!
        subtitleView = findViewById<ZTextView>(R.id.subtitle)!!
        radioButton = findViewById<ZRadioButton>(R.id.radioButton)!!
        imageView = findViewById<ZRoundedImageView>(R.id.image)!!

        setOnClickListener {
            interaction?.onClick()
        }

        // The button handles its own taps instead of passing them to the row, so it needs its own
        // click listener to reach onClick too.
        radioButton.setOnClickListener {
            interaction?.onClick()
        }

        orientation = HORIZONTAL
    }

    override fun setData(data: ZRadioButton4Data?) {
        currentData = data
        data ?: return

        imageView.loadImageWithDefaults(data.imageData)
        imageView.layoutParams = imageView.layoutParams.apply {
            // Sizes from the data are in dp, so a height of 32 becomes 32dp in pixels; when there
            // is no image or no size, size_24 is used.
            height = data.imageData?.height?.dpToPxSystemInt() ?: getDimensionPixel(R.dimen.size_24, context)
            width = data.imageData?.width?.dpToPxSystemInt() ?: getDimensionPixel(R.dimen.size_24, context)
        }

        titleView.applyZTextDataDefaults(data.titleData)
        subtitleView.applyZTextDataDefaults(data.subtitleData)

        // Detach the listener while restoring state so binding doesn't report a change
        radioButton.apply {
            setOnCheckedChangeListener(null)
            // Both the selected and checked states follow the data, so the drawable and the
            // checked flag match.
            isSelected = data.isSelected
            isChecked = data.isSelected
            setOnCheckedChangeListener(checkedListener)
        }
    }

    /**
     * Declared after init and so set up only after init runs; setData must not be called from
     * init, or a null listener would be attached.
     */
    private val checkedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        currentData?.isSelected = isChecked
        currentData?.let { interaction?.onSelected(it) }
    }

    interface RadioButton4Interaction {
        fun onClick()
        fun onSelected(data: ZRadioButton4Data)
    }
}
