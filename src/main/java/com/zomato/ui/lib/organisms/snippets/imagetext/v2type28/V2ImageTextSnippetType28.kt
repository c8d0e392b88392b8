/*
 * A constraint layout that draws a V2ImageTextSnippetDataType28 as a background image with a white
 * title and subtitle over it. It reports taps to the interaction given to its constructor. The
 * init block inflates the layout, looks up the three views, sets full width with wrapped height
 * and attaches a press scale animator. Each setData call restyles all three views and replaces the
 * click listener, so a recycled view shows only the latest item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type28

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class V2ImageTextSnippetType28 @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: V2ImageTextSnippetType28Interaction? = null,
) : ConstraintLayout(ctx, set, defStyleAttr), DataBindable<V2ImageTextSnippetDataType28> {

    private val backgroundImage: ZRoundedImageView
    private val subtitleText: ZTextView
    private val titleText: ZTextView

    init {
        View.inflate(getContext(), R.layout.layout_v2_image_text_snippet_type_28, this)
        backgroundImage = findViewById(R.id.bgImage)
        subtitleText = findViewById(R.id.subtitle)
        titleText = findViewById(com.appsflyer.R.id.title)
        // These are default params; a parent that adds the view with its own params replaces them.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(getContext(), R.animator.scale_animator)
    }

    /**
     * Null data is not rejected here: it is passed on to create and to the image loader, and the
     * click listener then reports null.
     */
    override fun setData(type: V2ImageTextSnippetDataType28?) {
        ViewUtils2.applyZTextDataDefaults(titleText, ZTextData.Companion.create(44, type?.title, textColorRes = R.color.sushi_white))
        // The subtitle's suffix icon code is passed through so the icon is drawn next to the text,
        // and the next line sets the gap between them.
        ViewUtils2.applyZTextDataDefaults(subtitleText, ZTextData.Companion.create(11, type?.subtitle, suffixIconCode = type?.subtitle?.suffixIcon?.code, textColorRes = R.color.sushi_white))
        subtitleText.setCompoundDrawablePadding(subtitleText.getContext().getResources().getDimensionPixelOffset(R.dimen.size_8))
        ViewUtils2.loadImageOrHide(backgroundImage, type?.imageData, null)
        // The listener captures this call's data, so each rebind swaps in a listener that reports
        // the new item.
        setOnClickListener { interaction?.onV2ImageTextSnippetType28Clicked(type) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
