package com.zomato.library.editiontsp.misc.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import com.zomato.library.editiontsp.misc.models.EditionGenericBannerData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The banner of the edition pages: image, title and subtitle with a button and a close icon. A tap
 * on the button goes to [clickListener] with the button's action (and its edition action); a tap on
 * the close icon goes to [interaction] with this view, the icon's action and the banner's
 * [position] in its list.
 */
class EditionBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null,
    var clickListener: ClickListener? = null,
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onBannerIconClicked(view: EditionBannerView?, clickAction: ActionItemData?, position: Int?)
    }

    interface ClickListener {
        fun onBannerButtonClicked(clickAction: ActionItemData?, buttonData: EditionActionItemData?)
    }

    /** The banner shown now. */
    var bannerData: EditionGenericBannerData? = null
        private set

    /** The banner's position in the list that shows it, or null outside a list. */
    var position: Int? = null

    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val button = ZButton(context)
    private val closeIcon = ZIconFontTextView(context)

    init {
        orientation = VERTICAL
        addView(closeIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        button.setOnClickListener {
            clickListener?.onBannerButtonClicked(
                clickAction = bannerData?.buttonData?.clickAction,
                buttonData = bannerData?.editionButtonData?.editionActionItemData
            )
        }
        closeIcon.setOnClickListener {
            interaction?.onBannerIconClicked(this, bannerData?.iconData?.clickAction, position)
        }
    }

    /** Null data hides the banner; otherwise each part shows only when the data has it. */
    fun setData(data: EditionGenericBannerData?) {
        bannerData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        imageView.setImageData(data.image)
        titleView.setTextData(data.titleData)
        subtitleView.setTextData(data.subtitleData)
        button.setButtonData(data.buttonData ?: data.editionButtonData)
        closeIcon.setIconData(data.iconData)
    }
}
