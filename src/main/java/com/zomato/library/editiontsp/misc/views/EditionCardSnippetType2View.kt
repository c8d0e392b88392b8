package com.zomato.library.editiontsp.misc.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.library.zomato.ordering.location.search.ui.CaseDispatchRunnable
import com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher
import com.zomato.library.editiontsp.misc.models.EditionCardDisplayModel
import com.zomato.library.editiontsp.misc.models.EditionCreditLimitData
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * The edition card (type 2): the card's image with its title, subtitle and description, and under
 * it the card's credit limit image. A tap on the card goes to [interaction] with the card's data;
 * a new credit limit is bound on the view's next frame and then reported to [interaction].
 */
class EditionCardSnippetType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onCardClicked(data: EditionCardDisplayModel?)
        fun onCreditLimitChanged() {}
    }

    /** The card shown now. */
    var cardData: EditionCardDisplayModel? = null
        private set

    val cardImage = ZRoundedImageView(context)
    val titleView = ZTextView(context)
    val subtitleView = ZTextView(context)
    val descriptionView = ZTextView(context)
    val creditLimitImage = ZRoundedImageView(context)

    init {
        orientation = VERTICAL
        addView(cardImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(titleView)
        addView(subtitleView)
        addView(descriptionView)
        addView(creditLimitImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        creditLimitImage.visibility = View.GONE
        setOnClickListener(ClickDispatcher(this, 10))
    }

    fun setData(data: EditionCardDisplayModel?) {
        cardData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        cardImage.setImageData(data.imageCard)
        ViewUtils2.setTextData(titleView, ZTextData.create(25, data.titleData))
        ViewUtils2.setTextData(subtitleView, ZTextData.create(13, data.subtitleData))
        ViewUtils2.setTextData(descriptionView, ZTextData.create(12, data.descriptionData))
    }

    /** Shows the card's new credit limit once the view is laid out, then tells [interaction]. */
    fun setCreditLimit(data: EditionCreditLimitData?) {
        post(CaseDispatchRunnable(this, 13, data))
    }

    companion object {
        /** Binds the credit limit's image on [view]; none hides it. */
        @JvmStatic
        fun bindCreditLimit(view: EditionCardSnippetType2View, data: EditionCreditLimitData?) {
            val image = view.creditLimitImage
            if (data?.imageData == null) {
                image.visibility = View.GONE
                return
            }
            image.visibility = View.VISIBLE
            image.setImageData(data.imageData)
        }
    }
}
