package com.zomato.ui.lib.organisms.snippets.imagetext.v2type55

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [ZV2ImageTextSnippetDataType55]: image, title, subtitle and right button, with the
 * bottom button under them. Clicks on the snippet and on both buttons go to [interaction].
 */
class ImageTextType55ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ZV2ImageTextSnippetDataType55> {

    /** Told when the snippet, its right button or its bottom button is clicked. */
    interface Interaction {
        fun onV2ImageTextSnippet55Clicked(data: ZV2ImageTextSnippetDataType55?)
        fun onImageTextSnippet55RightButtonClicked(data: ZV2ImageTextSnippetDataType55?)
        fun onImageTextSnippet55BottomButtonClicked(data: ZV2ImageTextSnippetDataType55?)
    }

    /** The same interaction, under the name the click handlers use. */
    val listener: Interaction?
        get() = interaction

    var mData: ZV2ImageTextSnippetDataType55? = null
        private set

    private val bottomButton = ZButton(context)

    init {
        textContainer.addView(bottomButton)
        setOnClickListener { listener?.onV2ImageTextSnippet55Clicked(mData) }
        buttonView.setOnClickListener { interaction?.onImageTextSnippet55RightButtonClicked(mData) }
        bottomButton.setOnClickListener { interaction?.onImageTextSnippet55BottomButtonClicked(mData) }
    }

    override fun setData(data: ZV2ImageTextSnippetDataType55?) {
        mData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.image, data.title, data.subTitle, data.rightButton, data.bgColor)
        bottomButton.setButtonData(data.bottomButton)
    }
}
