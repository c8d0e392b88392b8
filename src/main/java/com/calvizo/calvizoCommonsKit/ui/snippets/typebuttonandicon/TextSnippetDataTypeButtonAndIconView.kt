/*
 * Displays a TextSnippetDataTypeButtonAndIcon as an inflated row. setData fills the title, then
 * shows or hides the subtitle, right button and right icon depending on whether their data is
 * present. It finishes by applying padding and margins from layoutConfigData. Clicks on the button
 * and icon are wired once in the constructor and read currentData, which setData stores. Clicks
 * that arrive before the first non-null setData therefore do nothing. The listener is fixed at
 * construction.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typebuttonandicon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.QdLayoutTextSnippetTypeButtonAndIconBinding
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyIconDataDefaults
import com.zomato.ui.atomiclib.utils.applyMarginsFromConfig
import com.zomato.ui.atomiclib.utils.applyPaddingFromConfig
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class TextSnippetDataTypeButtonAndIconView : LinearLayout, DataBindable<TextSnippetDataTypeButtonAndIcon> {
    interface InteractionListener {
        fun onTypeButtonClicked(data: TextSnippetDataTypeButtonAndIcon)
        fun onTypeIconClicked(data: TextSnippetDataTypeButtonAndIcon)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Inflated in the property initializer, which runs after the super call but before the
     * constructor body, so the binding exists when the click listeners are attached.
     */
    private val binding: QdLayoutTextSnippetTypeButtonAndIconBinding =
        QdLayoutTextSnippetTypeButtonAndIconBinding.inflate(LayoutInflater.from(context), this, true)

    val listener: InteractionListener?

    var currentData: TextSnippetDataTypeButtonAndIcon? = null

    @JvmOverloads
    constructor(ctx:Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, listener: InteractionListener? = null)
            : super (ctx, attrs, defStyleAttr) {
        this.listener = listener
        // Lets children draw beyond this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false

        binding.rightButton.setOnClickListener {
            currentData?.let {
                listener?.onTypeButtonClicked(it)
            }
        }

        binding.rightIcon.setOnClickListener {
            currentData?.let {
                listener?.onTypeIconClicked(it)
            }
        }
    }

    override fun setData(data: TextSnippetDataTypeButtonAndIcon?) {
        // A null item leaves the previous content and currentData in place rather than clearing
        // them.
        if (data == null) {
            return
        }
        currentData = data

        // The title is applied whether or not titleData is null, always with the same style number
        // and the black default color.
        binding.tvTitle.applyZTextDataDefaults(
            ZTextData.Companion.create(45, data.titleData, color = R.color.sushi_black)
        )

        data.subtitleData?.let {
            binding.tvSubtitle.visibility = VISIBLE
            binding.tvSubtitle.applyZTextDataDefaults(
                ZTextData.Companion.create(13, it, color = R.color.sushi_grey_900)
            )
        } ?: run {
            binding.tvSubtitle.visibility = GONE
        }

        val rightButtonData = data.rightButtonData
        if (rightButtonData != null) {
            binding.rightButton.visibility = VISIBLE
            binding.rightButton.setButtonData(rightButtonData)
            // Button padding and margins come only from the button's own layoutConfig. When that
            // config is null, whatever values were applied earlier stay on the button.
            rightButtonData.layoutConfig?.let { config ->
                binding.rightButton.applyPaddingFromConfig(config)
                binding.rightButton.applyMarginsFromConfig(config)
            }
        } else {
            binding.rightButton.visibility = GONE
        }

        data.rightIconData?.let {
            binding.rightIcon.visibility = VISIBLE
            binding.rightIcon.applyIconDataDefaults(
                ZIconData.Companion.create(it)
            )
        } ?: run {
            binding.rightIcon.visibility = GONE
        }

        // Padding goes on the inner rootLayout, while margins go on this view itself.
        binding.rootLayout.applyPaddingFromConfig(data.layoutConfigData)
        this.applyMarginsFromConfig(data.layoutConfigData)
    }
}
