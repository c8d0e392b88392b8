package com.zomato.ui.lib.organisms.snippets.imagetext.v2type34

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType34]: image, title and subtitle over the bottom container, whose click is reported to [listener].
 */
class V2ImageTextSnippetType34View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType34> {

    var snippetData: V2ImageTextSnippetDataType34? = null
        private set

    private val bottomView = ZTextView(context).also { textContainer.addView(it) }

    /** Told when the bottom container is clicked. */
    interface Interaction {
        fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer)
    }

    init {
        bottomView.setOnClickListener {
            snippetData?.bottomContainer?.also { listener?.onImageTextSnippetDataType34BottomContainerClicked(it) }
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(snippetData?.bottomContainer)
        }
    }

    override fun setData(data: V2ImageTextSnippetDataType34?) {
        this.snippetData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
        bottomView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data.bottomContainer?.titleData))
    }
}
