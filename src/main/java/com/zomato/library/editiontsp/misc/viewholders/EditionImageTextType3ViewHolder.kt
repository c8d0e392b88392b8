/*
 * Builds a four-view vertical column once per holder and refills it on each bind. The bound
 * snippet is kept in snippetData, so the button's listener, set once in init, acts on the snippet
 * bound at tap time. Unlike feed snippet type 1, only the button takes taps.
 */
package com.zomato.library.editiontsp.misc.viewholders

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.library.editiontsp.misc.models.EditionImageTextSnippetType3Data
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The edition image-text snippet type 3: background image, title, subtitle and a button. A tap on
 * the button goes to [Interaction] with the snippet.
 */
class EditionImageTextType3ViewHolder(
    private val layout: LinearLayout,
    val listener: Interaction?,
) : RecyclerView.ViewHolder(layout) {

    interface Interaction {
        /**
         * The data is never null: the listener reaches this only when a snippet is bound.
         */
        fun onSnippetButtonClick(data: EditionImageTextSnippetType3Data)
    }

    private val imageView = ZRoundedImageView(layout.context)
    private val titleView = ZTextView(layout.context)
    private val subtitleView = ZTextView(layout.context)
    private val button = ZButton(layout.context)

    /** The snippet shown now. */
    var snippetData: EditionImageTextSnippetType3Data? = null
        private set

    init {
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(imageView)
        layout.addView(titleView)
        layout.addView(subtitleView)
        layout.addView(button)
        // A tap does nothing when nothing is bound, when null was bound last, or when no listener
        // was given.
        button.setOnClickListener { snippetData?.let { listener?.onSnippetButtonClick(it) } }
    }

    fun bind(data: EditionImageTextSnippetType3Data?) {
        snippetData = data
        imageView.setImageData(data?.imageData)
        titleView.setTextData(data?.titleData)
        subtitleView.setTextData(data?.subtitleData)
        button.setButtonData(data?.buttonData)
    }
}
