package com.zomato.library.editiontsp.misc.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.library.editiontsp.misc.models.EditionCardDisplayModel
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * The edition card: card image, title, subtitle, description and the accept button. A tap on the
 * button hands the card's model to the interaction.
 */
class EditionCardViewHolder(
    private val container: LinearLayout,
    val interaction: Interaction
) : RecyclerView.ViewHolder(container) {

    /** Told when the accept button of an edition card is tapped. */
    interface Interaction {
        fun onEditionCardClicked(model: EditionCardDisplayModel)
    }

    private val cardImage = ZRoundedImageView(container.context)
    private val titleView = ZTextView(container.context)
    private val subtitleView = ZTextView(container.context)
    private val descriptionView = ZTextView(container.context)
    private val acceptButton = ZButton(container.context)

    var model: EditionCardDisplayModel? = null
        private set

    init {
        container.orientation = LinearLayout.VERTICAL
        listOf(cardImage, titleView, subtitleView, descriptionView, acceptButton).forEach {
            container.addView(
                it,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
        // The onboarding page finds the card's button by this id (its top submit button taps it).
        acceptButton.id = R.id.btn_edition_card
        acceptButton.setOnClickListener {
            model?.let { interaction.onEditionCardClicked(it) }
        }
    }

    fun bind(data: EditionCardDisplayModel?) {
        model = data
        cardImage.setImageData(data?.imageCard)
        titleView.setTextData(data?.titleData)
        subtitleView.setTextData(data?.subtitleData)
        descriptionView.setTextData(data?.descriptionData)
        acceptButton.setButtonData(data?.buttonData)
        val bgColor = data?.bgColor?.let { ViewUtils2.getColorFromData(container.context, it) }
        if (bgColor != null) container.setBackgroundColor(bgColor) else container.background = null
        container.visibility = if (data == null) View.GONE else View.VISIBLE
    }
}
