package com.zomato.ui.lib.organisms.snippets.transactionTopImageViewData

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Shows a [ZTransactionTopImageViewData]: the image, then the title and subtitle, centred.
 * [toggleableView] is the image, which a page can hide without removing the texts. A tap on the
 * image is reported to [interactionListener] with the data's click action.
 */
class TransactionTopImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interactionListener: TransactionTopImageViewListener? = null,
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZTransactionTopImageViewData> {

    private var data: ZTransactionTopImageViewData? = null

    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /** The part of the view that can be shown or hidden on its own. */
    val toggleableView: View get() = imageView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val imageSize = ViewUtils.dpToPx(IMAGE_SIZE_DP)
        addView(imageView, LayoutParams(imageSize, imageSize))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = ViewUtils.dpToPx(TEXT_SPACING_DP)
        })
        addView(subtitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = ViewUtils.dpToPx(TEXT_SPACING_DP / 2)
        })
        titleView.gravity = Gravity.CENTER
        subtitleView.gravity = Gravity.CENTER
        imageView.setOnClickListener {
            interactionListener?.onTopImageActionClicked(data?.clickAction)
        }
    }

    override fun setData(data: ZTransactionTopImageViewData?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ViewUtils.loadImageOrHide(imageView, data.imageData)
        imageView.isClickable = data.clickAction != null
        ViewUtils.applyZTextDataDefaults(titleView, ZTextData.create(type = TITLE_TYPE, textData = data.titleData))
        ViewUtils.applyZTextDataDefaults(subtitleView, ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitleData))
    }

    private companion object {
        const val IMAGE_SIZE_DP = 120
        const val TEXT_SPACING_DP = 16
        const val TITLE_TYPE = 36
        const val SUBTITLE_TYPE = 23
    }
}
