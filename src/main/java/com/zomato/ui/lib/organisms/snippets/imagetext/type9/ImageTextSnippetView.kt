/*
 * Draws one type-9 snippet as a FrameLayout. The init block inflates the layout, finds the image,
 * title and right-icon views, and styles the container with a themed background and a stroked,
 * rounded outline. setData fills those views from ImageTextSnippetDataType9 and hides the title
 * when it has no text. A Type47ClickListener built with this view handles taps.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type9

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.sushilib.atoms.views.RoundedView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.type47.Type47ClickListener

class ImageTextSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: ImageTextSnippetInteraction? = null
) : FrameLayout(ctx, attrs, defStyleAttr, defStyleRes),
    DataBindable<ImageTextSnippetDataType9>, RoundedView {

    private val imageView: ZRoundedImageView
    private val titleView: ZTextView
    private val rightIconView: ZIconFontTextView
    /**
     * Stays null until the first non-null setData call. The setData parameter shadows this field,
     * which is why the assignment uses this.
     */
    private var snippetData: ImageTextSnippetDataType9? = null

    init {
        View.inflate(getContext(), R.layout.layout_image_text_snippet_type_9, this)
        imageView = findViewById(R.id.type9Image)
        titleView = findViewById(R.id.type9Text)
        rightIconView = findViewById(R.id.rightIcon)

        setBackgroundColor(ViewUtils2.getThemeColor(android.R.attr.colorBackground, context))
        // Clips the image's bottom edge with the same macro radius that rounds the container
        // below, so the image follows the container's curve.
        ViewUtils2.applyBottomOutlineClip(
            imageView,
            resources.getDimension(R.dimen.sushi_spacing_macro)
        )
        val roundedCornersRadius = resources.getDimension(R.dimen.sushi_spacing_macro)
        // Only the last four radius values are non-zero, so just one pair of corners is rounded.
        // The fill is transparent, so only the white stroke is drawn.
        ViewUtils2.applyStrokedRoundedBackground(
            this,
            strokeColor = ContextCompat.getColor(context, R.color.sushi_white),
            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f,
                roundedCornersRadius, roundedCornersRadius, roundedCornersRadius, roundedCornersRadius
            ),
            bgColor = ContextCompat.getColor(context, R.color.color_transparent),
            strokeWidth = resources.getDimension(R.dimen.sushi_spacing_femto).toInt()
        )

        setOnClickListener(
            Type47ClickListener(
                this,
                1
            )
        )
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // Until data arrives the image is square; setData passes the same default ratio again.
        imageView.setAspectRatio(defaultAspectRatio)
        titleView.setTextColor(ViewUtils2.getThemeColor(android.R.attr.textColorPrimary, context))
    }

    /**
     * Binding replaces the title, icon and image content on every call with non-null data.
     */
    override fun setData(snippetData: ImageTextSnippetDataType9?) {
        // A null argument leaves the views and the stored snippetData exactly as they were.
        if (snippetData == null) return

        with(titleView) {
            val titleText = snippetData.titleData
            // A title that holds only whitespace, such as "  ", counts as blank and hides the
            // view, the same as a missing title.
            if (titleText == null || titleText.text.isNullOrBlank()) {
                visibility = GONE
            } else {
                titleView.apply {
                    visibility = VISIBLE
                    // Reserves space for at least this many lines (1 by default), even when the
                    // text is shorter.
                    minLines = snippetData.minLinesCount
                    ViewUtils2.applyZTextDataDefaults(
                        this,
                        ZTextData.create(
                            13,
                            titleText,
                            textColorAttr = android.R.attr.textColorPrimary
                        )
                    )
                    // Horizontal alignment from the data, always centred vertically; fully centred otherwise
                    gravity = titleText.alignment?.let { ViewUtils2.textAlignmentGravity(it) or Gravity.CENTER_VERTICAL }
                        ?: Gravity.CENTER
                }
            }
        }
        // Runs whether or not rightIcon is null, so what it shows depends only on the current
        // data.
        ViewUtils2.applyToIconFont(rightIconView, snippetData.rightIcon)
        ViewUtils2.applyImageFromData(imageView, snippetData.imageData, defaultAspectRatio)
        // The data is stored only after every view has been updated.
        this.snippetData = snippetData
    }

    companion object {
        /**
         * A width-to-height ratio of 1.0 gives a square image when the data sets no other ratio.
         */
        const val defaultAspectRatio = 1.0f
    }
}
