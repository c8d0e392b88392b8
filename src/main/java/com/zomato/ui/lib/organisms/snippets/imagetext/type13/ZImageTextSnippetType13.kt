/*
 * Builds the type 13 snippet in code: a fixed-size image, then a weighted column of title and
 * subtitle. setData fills those child views or hides the row, and the click listener set at
 * construction reads the latest bound data. The nested ViewHolder finds the snippet inside any
 * item view and forwards binding to it.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type13

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Image-text snippet type 13: an image with a title and a subtitle beside it. A tap reaches
 * [interaction] with the bound data.
 */
class ZImageTextSnippetType13 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType13> {

    /** The screen's side of a type 13 snippet. */
    interface Interaction {
        fun onImageTextSnippetType13Clicked(data: ImageTextSnippetDataType13?)
    }

    /** Binds a type 13 snippet held in [view] (the snippet itself, or a container holding one). */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once; if the item view holds no snippet, setData does nothing and both getters
         * return null.
         */
        private val snippet: ZImageTextSnippetType13? = findSnippet(view)

        /** The data the held snippet shows. */
        val snippetData: ImageTextSnippetDataType13?
            get() = snippet?.data

        /** The held snippet's listener. */
        val listener: Interaction?
            get() = snippet?.interaction

        fun setData(data: ImageTextSnippetDataType13?) {
            snippet?.setData(data)
        }

        private companion object {
            /**
             * Depth-first in child order: the view itself wins, else the first snippet found, e.g.
             * a frame holding [text, snippet] yields its second child.
             */
            fun findSnippet(view: View): ZImageTextSnippetType13? {
                if (view is ZImageTextSnippetType13) return view
                if (view is android.view.ViewGroup) {
                    for (i in 0 until view.childCount) {
                        findSnippet(view.getChildAt(i))?.let { return it }
                    }
                }
                return null
            }
        }
    }

    var data: ImageTextSnippetDataType13? = null
        private set

    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = HORIZONTAL
        // One spacing value serves as all four paddings and as the gap between image and texts.
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(base, base, base, base)
        val size = ViewUtils.dpToPx(IMAGE_SIZE_DP)
        addView(imageView, LayoutParams(size, size).apply { marginEnd = base })
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(titleView)
        texts.addView(subtitleView)
        // Width 0 with weight 1 lets the text column take all the width left after the image and
        // its margin.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        setOnClickListener { interaction?.onImageTextSnippetType13Clicked(data) }
    }

    override fun setData(data: ImageTextSnippetDataType13?) {
        this.data = data
        if (data == null) {
            // Null data hides the row; the child views keep whatever they showed before.
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ViewUtils.loadImageOrHide(imageView, data.image)
        titleView.setTextData(ZTextData.create(type = TITLE_TYPE, textData = data.title))
        subtitleView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitle))
        // Overrides the clickable state the init click listener set, so a row without a click
        // action takes no taps.
        isClickable = data.clickAction != null
    }

    private companion object {
        const val IMAGE_SIZE_DP = 64
        /**
         * Passed as the type to ZTextData.create for the title and subtitle.
         */
        const val TITLE_TYPE = 25
        const val SUBTITLE_TYPE = 13
    }
}
