/*
 * A LinearLayout that inflates its own layout, shows a suggested keyword's text, subtitle and
 * image, and reports taps to an optional listener. The constructor sets up the view tree and click
 * handling once. setData may run many times as the recycler rebinds, and each call replaces the
 * stored item that the click handler reads.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typesuggestedkeywords

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.QdLayoutImageTextSnippetTypeSuggestedKeywordsBinding
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMarkDownTextToTextView
import com.zomato.ui.atomiclib.utils.setTextData

class ImageTextSnippetTypeSuggestedKeywordsView : LinearLayout, DataBindable<ImageTextSnippetDataTypeSuggestedKeywords> {

    private val binding: QdLayoutImageTextSnippetTypeSuggestedKeywordsBinding
    private var snippetData: ImageTextSnippetDataTypeSuggestedKeywords? = null

    interface TypeSuggestedKeywordsClickListener {
        fun onTypeSuggestedKeywordsItemClicked(type: ImageTextSnippetDataTypeSuggestedKeywords)
    }

    @JvmOverloads
    constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        clickListener: TypeSuggestedKeywordsClickListener? = null
    ) : super(ctx, attrs, defStyle) {
        // Inflating with attachToRoot false and then calling addView attaches the layout as a
        // single child, which the binding below wraps.
        val view = LayoutInflater.from(ctx).inflate(R.layout.qd_layout_image_text_snippet_type_suggested_keywords, this, false)
        addView(view)

        binding = QdLayoutImageTextSnippetTypeSuggestedKeywordsBinding.bind(view)

        clipChildren = false
        clipToPadding = false
        clipToOutline = false
        // The handler reads snippetData at tap time, so a tap before the first setData, or with no
        // listener, does nothing.
        setOnClickListener { snippetData?.let { clickListener?.onTypeSuggestedKeywordsItemClicked(it) } }
    }

    override fun setData(data: ImageTextSnippetDataTypeSuggestedKeywords?) {
        // A null item returns early, leaving the last bound item and its display in place.
        data ?: return
        snippetData = data

        binding.tvText.setTextData(
            ZTextData.create(25, textData = data.textData, defaultTextColor = R.color.sushi_black)
        )
        // This second pass over tvText renders markdown with type 24 and grey 800, replacing what
        // the first call set, and the next line sets the view type back to 25.
        binding.tvText.setMarkDownTextToTextView(
            ZTextData.create(24, textData = snippetData?.textData, defaultTextColor = R.color.sushi_grey_800)
        )
        binding.tvText.setTextViewType(25)

        binding.tvSubtext.setTextData(
            ZTextData.create(23, textData = snippetData?.subtitle, defaultTextColor = R.color.sushi_grey_500)
        )

        binding.image.setImageData(
            ZImageData.create(snippetData?.imageData)
        )
    }

    companion object {
        const val viewType = 0
    }
}
