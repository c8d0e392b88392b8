/*
 * Shows an image with a title and two subtitles, all drawn from ImageTextSnippetDataType6 and
 * placed by an inflated layout resource. The init block inflates the layout, looks up the four
 * child views and sets a click listener that passes the stored data and its click action to the
 * optional interaction. setData binds the image, the gradient overlay and the three text views,
 * then stores the data so that later clicks report it.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type6

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Build
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ImageTextSnippetType6View @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  var interaction: ImageTextType6Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType6> {

    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val subtitle2View: ZTextView
    private val imageView: ZRoundedImageView

    /**
     * The setter is renamed updateData because its default JVM name, setData, with the same
     * parameter type would clash with the overridden setData below.
     */
    @set:JvmName("updateData") var data: ImageTextSnippetDataType6? = null

    init {
        inflate(context, R.layout.layout_image_text_snippet_type_6, this)
        imageView = findViewById(R.id.image)
        subtitleView = findViewById(R.id.subtitle)
        subtitle2View = findViewById(R.id.subtitle2)
        titleView = findViewById(R.id.title)

        // The field is read when the click happens, so a click before any setData call passes null
        // for both arguments.
        setOnClickListener { interaction?.onItemClicked(data, data?.clickAction) }

        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    override fun setData(data: ImageTextSnippetDataType6?) {
        // A null argument leaves the earlier binding and the stored data untouched.
        data ?: return

        ViewUtils2.loadImageDefaults(
            imageView = imageView,
            imageData = data.imageData
        )

        // View.foreground exists only from API 23, so older devices never get the gradient
        // overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // A null flag counts as false, so the gradient shows unless the data sets it to true.
            if (data.shouldHideGradient == true) {
                imageView?.foreground = null
            } else {
                imageView?.foreground = ContextCompat.getDrawable(context, R.drawable.gradient_left_drawable)
            }
        }

        ViewUtils2.applyZTextDataDefaults(
            titleView,
            ZTextData.create(
                25,
                data.titleData,
                colorResId = R.color.sushi_white
            )
        )

        ViewUtils2.applyZTextDataDefaults(
            subtitleView,
            ZTextData.create(
                11,
                data.subtitleData,
                colorResId = R.color.sushi_white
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

        this.data = data
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
