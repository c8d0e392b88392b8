/*
 * A ConstraintLayout card that inflates a fixed layout and shows one ImageTextSnippetDataType20
 * item as an image, a title, a subtitle and a description, with a play icon drawn over it. setData
 * stores the item, fills the views and reports an impression through the optional listener. The
 * click listener set in init reads the stored item, so taps before the first non-null bind do
 * nothing. Because the impression flag is kept on the data object, rebinding the same item in a
 * recycled view does not report it again.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type20

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyStrokedOvalBackground
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.loadImageWithDefaults
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ImageTextSnippetType20View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_INT,
    var interaction: ImageTextType20Listener? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType20> {

    /**
     * Written only by setData with a non-null item. The click handler reads it, so it stays null
     * until the first real bind.
     */
    private var snippetData: ImageTextSnippetDataType20? = null

    /**
     * Click fires on every tap once data is bound. Impression fires at most once per data object,
     * because setData checks and sets isTracked first.
     */
    interface ImageTextType20Listener {
        fun onImageTextType20Click(snippetData: ImageTextSnippetDataType20)
        fun onImageTextType20Impression(snippetData: ImageTextSnippetDataType20)
    }

    private val imageView: ZRoundedImageView
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val descriptionView: ZTextView

    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_20, this)

        descriptionView = findViewById(R.id.descriptionTextView)
        imageView = findViewById(R.id.image)
        // Held only as a local. It is styled once here, and setData never changes it.
        val playButton = findViewById<ZIconFontTextView>(R.id.playButton)
        subtitleView = findViewById(R.id.subtitleTextView)
        titleView = findViewById(R.id.titleTextView)

        setOnClickListener {
            snippetData?.let {
                interaction?.onImageTextType20Click(it)
            }
        }
        // Press feedback comes from the scale_animator state list animator, which applies to the
        // whole card and not to one child.
        stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        imageView.apply {
            setAspectRatio(1.75f)
        }
        playButton.apply {
            applyStrokedOvalBackground(
                resources.getColor(R.color.color_black_alpha_forty_four),
                resources.getColor(R.color.sushi_white),
                resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small))
        }
    }

    override fun setData(data: ImageTextSnippetDataType20?) {
        // A null bind returns early. It leaves the previous item, its image and its texts in place
        // rather than clearing them.
        if (data == null) return

        snippetData = data

        // Report the impression only once per data item
        snippetData?.apply {
            // isTracked is flipped before the callback runs, so a listener that rebinds the same
            // item cannot trigger a second impression.
            if (!isTracked) {
                isTracked = true
                interaction?.onImageTextType20Impression(this)
            }
        }

        imageView.loadImageWithDefaults(ZImageData.create(data.image, android.R.attr.windowBackground))
        titleView.applyZTextDataDefaults(
            ZTextData.create(24, data.title, textColorAttr = android.R.attr.textColorPrimary)
        )
        subtitleView.applyZTextDataDefaults(
            ZTextData.create(13, data.subtitle, textColorRes = R.color.sushi_grey_700)
        )
        descriptionView.applyZTextDataDefaults(
            ZTextData.create(23, data.description, textColorRes = R.color.sushi_grey_700)
        )
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
