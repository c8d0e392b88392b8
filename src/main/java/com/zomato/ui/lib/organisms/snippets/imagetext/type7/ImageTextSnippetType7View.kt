/*
 * Builds a type 7 image-text snippet entirely in code: a rounded image fills a FrameLayout, and a
 * vertical LinearLayout holding a title, a subtitle and a description sits over it at the bottom.
 * The init block creates and styles every child once, with fixed colours and text types. setData
 * later rebinds the image and the three texts from ImageTextSnippetDataType7. A click passes the
 * stored data and its click action to the optional interaction, and the view gets a state-list
 * animator loaded from scale_animator.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type7

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ImageTextSnippetType7View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType7Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType7> {

    private val imageView: ZRoundedImageView = ZRoundedImageView(context)
    private val titleView: ZTextView = ZTextView(context)
    private val subtitleView: ZTextView = ZTextView(context)
    private val subtitle2View: ZTextView = ZTextView(context)
    /**
     * One shared instance is passed with each of the three text views, so they all get
     * wrap-content width and height.
     */
    private val textLayoutParams: LayoutParams = FrameLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT
    )
    /**
     * The setter is renamed so that its JVM name does not clash with the overridden setData.
     */
    @set:JvmName("updateData") var data: ImageTextSnippetDataType7? = null

    init {
        // This single spacing value becomes the text column's margin on all four sides.
        val padding =
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

        setOnClickListener {
            interaction?.onItemClicked(data, data?.clickAction)
        }
        // The image fills the frame, and its height is then governed by the aspect ratio set
        // below.
        val imageParams: MarginLayoutParams =
            MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        imageView.layoutParams = imageParams
        imageView.setBackgroundColor(Color.BLACK)
        imageView.setCornerRadius(imageView.resources.getDimension(R.dimen.corner_radius_base))
        imageView.setAspectRatio(IMAGE_ASPECT_RATIO)
        // The bottom gradient is set only on API 23 and above, where View.setForeground exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imageView.setForeground(imageView.context.getDrawable(R.drawable.gradient_bottom_rounded))
        }
        // The image is added first, so the text column added afterwards is drawn on top of it.
        addView(imageView)

        val subtitleLayout = LinearLayout(context)
        val parent = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(padding, padding, padding, padding)
            // Bottom gravity in the FrameLayout params pins the text column to the bottom edge of
            // the image.
            gravity = Gravity.BOTTOM
        }
        subtitleLayout.layoutParams = parent
        subtitleLayout.orientation = LinearLayout.VERTICAL
        // The order of these calls fixes the vertical order of the texts: title, then subtitle,
        // then description.
        setTitleView(subtitleLayout)
        setSubTitle(subtitleLayout)
        setDescription(subtitleLayout)
        addView(subtitleLayout)

    }

    private fun setDescription(subtitleLayout: LinearLayout) {
        subtitle2View.setTextColor(
            ContextCompat.getColor(subtitle2View.context, R.color.sushi_grey_300)
        )
        subtitle2View.setTextViewType(12)
        textLayoutParams.gravity = Gravity.BOTTOM
        subtitleLayout.addView(subtitle2View, textLayoutParams)
    }

    private fun setSubTitle(subtitleLayout: LinearLayout) {
        subtitleView.setTextColor(
            ContextCompat.getColor(subtitleView.context, R.color.sushi_white)
        )
        subtitleView.setTextViewType(11)
        subtitleLayout.addView(subtitleView, textLayoutParams)

    }

    private fun setTitleView(subtitleLayout: LinearLayout) {
        titleView.setTextColor(
            ContextCompat.getColor(titleView.context, R.color.sushi_white)
        )
        titleView.setTextViewType(25)
        subtitleLayout.addView(titleView, textLayoutParams)
    }

    override fun setData(data: ImageTextSnippetDataType7?) {
        // Null data changes nothing; otherwise the data is stored before binding, so clicks use it
        // at once.
        data?.let { data ->
            this.data = data
            ViewUtils2.loadImageDefaults(
                imageView,
                data.imageData,
                aspectRatio = IMAGE_ASPECT_RATIO
            )

            // The title is limited to one line and the subtitle to two, while the description gets
            // no line limit.
            ViewUtils2.applyZTextDataDefaults(
                titleView,
                ZTextData.create(
                    25,
                    data.titleData,
                    colorResId = R.color.sushi_white,
                    maxLines = 1
                )
            )
            ViewUtils2.applyZTextDataDefaults(
                subtitleView,
                ZTextData.create(
                    11,
                    data.subtitleData,
                    colorResId = R.color.sushi_white,
                    maxLines = 2
                )
            )
            ViewUtils2.applyZTextDataDefaults(
                subtitle2View,
                ZTextData.create(
                    12,
                    data.subtitle2Data,
                    colorResId = R.color.sushi_grey_300
                )
            )
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * The same ratio goes to setAspectRatio in init and to loadImageDefaults, so the image
         * view and the loaded image use one value.
         */
        private const val IMAGE_ASPECT_RATIO = 1.46f
    }
}
