package com.zomato.ui.lib.organisms.snippets.imagetext.v2type32

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType32]: image, title, subtitle and action button, with a
 * progress bar while the button's action loads. Clicks go to [listener].
 */
class ImageTextV2Type32SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: V2ImageTextSnippetType32View.Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType32> {

    var data: V2ImageTextSnippetDataType32? = null
        private set

    val progress = ProgressBar(context)

    init {
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        progress.visibility = View.GONE
        setOnClickListener { data?.let { listener?.onImageTextSnippetDataType32Clicked(it) } }
        buttonView.setOnClickListener { onActionButtonClicked() }
    }

    /** Clicks are ignored while the action is loading, so it cannot fire twice. */
    private fun onActionButtonClicked() {
        val current = data ?: return
        if (current.isShowingActionProgressBar) return
        current.isShowingActionProgressBar =
            current.showLoaderOnButtonClick == true && current.button?.clickAction?.actionData != null
        listener?.onImageTextSnippetDataType32ActionButtonClicked(current)
        progress.visibility = if (current.isShowingActionProgressBar) View.VISIBLE else View.GONE
    }

    override fun setData(data: V2ImageTextSnippetDataType32?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, data.button, data.bgColor)
        progress.visibility = if (data.isShowingActionProgressBar) View.VISIBLE else View.GONE
    }
}
