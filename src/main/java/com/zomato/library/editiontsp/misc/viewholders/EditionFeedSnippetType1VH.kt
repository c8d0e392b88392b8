/*
 * Shows a feed snippet in a vertical column of six views that is built once per holder and
 * refilled on every bind. The bound snippet is kept in snippetData, so the one click listener set
 * in init reports whatever snippet is bound at tap time, not the one bound when the holder was
 * made. The views are added in screen order, top to bottom.
 */
package com.zomato.library.editiontsp.misc.viewholders

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.library.editiontsp.misc.models.EditionFeedSnippetType1Data
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The edition feed snippet type 1: image, title, three subtitles and a button. A tap on the
 * snippet goes to [interaction] with the snippet shown.
 */
class EditionFeedSnippetType1VH(
    private val layout: LinearLayout,
    val interaction: Interaction?,
) : RecyclerView.ViewHolder(layout) {

    interface Interaction {
        /**
         * The data may be null, because the listener passes snippetData as it stands: a tap before
         * any bind, or after a bind with null, reports null.
         */
        fun onSnippetClicked(data: EditionFeedSnippetType1Data?)
    }

    private val imageView = ZRoundedImageView(layout.context)
    private val titleView = ZTextView(layout.context)
    private val subtitleView = ZTextView(layout.context)
    private val subtitle2View = ZTextView(layout.context)
    private val subtitle3View = ZTextView(layout.context)
    private val button = ZButton(layout.context)

    /** The snippet shown now. */
    var snippetData: EditionFeedSnippetType1Data? = null
        private set

    init {
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(imageView)
        layout.addView(titleView)
        layout.addView(subtitleView)
        layout.addView(subtitle2View)
        layout.addView(subtitle3View)
        layout.addView(button)
        // The whole layout takes the tap, not just the button. With no interaction the tap is
        // swallowed and nothing is called.
        layout.setOnClickListener { interaction?.onSnippetClicked(snippetData) }
    }

    fun bind(data: EditionFeedSnippetType1Data?) {
        snippetData = data
        imageView.setImageData(data?.imageData)
        titleView.setTextData(data?.titleData)
        subtitleView.setTextData(data?.subtitleData)
        subtitle2View.setTextData(data?.subtitle2Data)
        subtitle3View.setTextData(data?.subtitle3Data)
        button.setButtonData(data?.buttonData)
    }
}
