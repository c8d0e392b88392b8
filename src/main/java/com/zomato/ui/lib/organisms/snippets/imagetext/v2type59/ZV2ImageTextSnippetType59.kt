package com.zomato.ui.lib.organisms.snippets.imagetext.v2type59

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType59]: image, title, subtitle, button and two right icons. It
 * can stick on top of a list. Clicks on the snippet, the button and each icon go to [interaction].
 */
class ZV2ImageTextSnippetType59 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType59> {

    var interaction: Interaction? = interaction
        private set

    /** Told when the snippet, its button or one of its right icons is clicked. */
    interface Interaction {
        fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?)
        fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?)
        fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59)
        fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59)
    }

    /** The same interaction, under the name the icon click handlers use. */
    val listener: Interaction?
        get() = interaction

    /** The data shown last; set by [setData] before any click can reach it. */
    lateinit var data: V2ImageTextSnippetDataType59
        private set

    /** The data the right icons belong to. */
    val rightIconData: V2ImageTextSnippetDataType59
        get() = data

    private val rightIcon1 = ZIconFontTextView(context)
    private val rightIcon2 = ZIconFontTextView(context)

    init {
        addView(rightIcon1)
        addView(rightIcon2)
        setOnClickListener { if (::data.isInitialized) interaction?.onV2ImageTextSnippetDataType59Clicked(data) }
        buttonView.setOnClickListener { if (::data.isInitialized) interaction?.onV2ImageTextSnippetDataType59RightButtonClicked(data) }
        rightIcon1.setOnClickListener { if (::data.isInitialized) interaction?.onV2ImageTextSnippetDataType59RightIcon1Clicked(rightIconData) }
        rightIcon2.setOnClickListener { if (::data.isInitialized) listener?.onV2ImageTextSnippetDataType59RightIcon2Clicked(data) }
    }

    fun setInteraction(interaction: Interaction?) {
        this.interaction = interaction
    }

    override fun setData(data: V2ImageTextSnippetDataType59?) {
        if (data == null) {
            visibility = View.GONE
            return
        }
        this.data = data
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, data.buttonData, data.bgColor)
        rightIcon1.setIconData(data.rightIcon1)
        rightIcon2.setIconData(data.rightIcon2)
    }
}
