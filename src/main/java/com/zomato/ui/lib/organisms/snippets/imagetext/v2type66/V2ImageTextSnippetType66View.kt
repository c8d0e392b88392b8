/*
 * Renders a V2ImageTextSnippetType66Data as a rounded card built on a ConstraintLayout. The init
 * block inflates the layout and looks up the child views. setData then sizes and loads the image,
 * binds the title, subtitle, right button and separator, and last applies padding and a rounded
 * background. Subtitle and button taps are passed on to the optional Interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type66

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyDrawableBackground
import com.zomato.ui.atomiclib.utils.applyMarginsFromConfig
import com.zomato.ui.atomiclib.utils.applyPaddingFromConfig
import com.zomato.ui.atomiclib.utils.applySeparatorConfig
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.dpToPxSystemInt
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimensionPixel
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class V2ImageTextSnippetType66View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val interaction: Interaction? = null
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
),
    DataBindable<V2ImageTextSnippetType66Data> {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    private val imageView: ZRoundedImageView
    private val titleView: ZTextView
    private val subtitleContainer: LinearLayout
    private val subtitleView: ZTextView
    private val rightButtonView: ZButton
    private val bottomSeparatorView: ZSeparator
    /**
     * Keeps the last non-null data passed to setData; a null call leaves it unchanged.
     */
    var currentData: V2ImageTextSnippetType66Data? = null

    /**
     * The subtitle container reports through onActionItemClicked and the right button through
     * onActionItemSelected, each passing that element's clickAction.
     */
    interface Interaction {
        fun onActionItemClicked(actionData: ActionItemData)
        fun onActionItemSelected(actionData: ActionItemData)
    }

    /**
     * Binds the data to be displayed; null data is ignored.
     *
     * @param data The data to be displayed.
     */
    override fun setData(data: V2ImageTextSnippetType66Data?) {
        if (data == null) return

        currentData = data

        // Each side falls back to R.dimen.size_24 on its own when imageData or that dimension is
        // null. For example, a width of 40 with no height gives the converted 40 for the width and
        // the default size for the height.
        val imageWidth: Int = data.imageData?.width?.dpToPxSystemInt() ?: R.dimen.size_24.getDimensionPixel(context)
        val imageHeight: Int = data.imageData?.height?.dpToPxSystemInt() ?: R.dimen.size_24.getDimensionPixel(context)

        imageView.layoutParams.width = imageWidth
        imageView.layoutParams.height = imageHeight
        imageView.loadImageOrHide(data.imageData, null)

        titleView.apply {
            titleView.applyZTextDataDefaults(
                ZTextData.create(33, data.titleData, defaultTextColor = R.color.sushi_grey_900)
            )
        }

        // The let block ends in setOnClickListener, which returns Unit, so the run branch that
        // hides the container runs only when subtitleData is null.
        data.subtitleData?.let { subtitleData ->
            subtitleContainer.visibility = View.VISIBLE
            // bind subtitle only when not null
            subtitleView.applyZTextDataDefaults(
                ZTextData.create(21, subtitleData, defaultTextColor = R.color.sushi_grey_700)
            )

            // The whole container takes the tap, and nothing happens when the subtitle has no
            // clickAction or no interaction was given.
            subtitleContainer.setOnClickListener {
                subtitleData.clickAction?.let { interaction?.onActionItemClicked(it) }
            }
        } ?: run { subtitleContainer.visibility = View.GONE }

        // setButtonData is called even when rightButton is null, but a click listener is set only
        // for a non-null button.
        rightButtonView.setButtonData(data.rightButton)
        data.rightButton?.let { rightButton ->
            rightButtonView.setOnClickListener {
                rightButton.clickAction?.let { interaction?.onActionItemSelected(it) }
            }
        }

        if (data.bottomSeparator != null) {
            bottomSeparatorView.applySeparatorConfig(data.bottomSeparator)
            bottomSeparatorView.applyMarginsFromConfig(data.bottomSeparatorLayoutConfigData)
        } else {
            bottomSeparatorView.visibility = View.GONE
        }
        applyPaddingFromConfig(data.layoutConfigData)
        val bgColor: Int = context.getColorFromData(data.bgColor) ?: ContextCompat.getColor(
            context,
            R.color.sushi_white
        )
        // A cornerRadius from the data is used as given, while the fallback is the
        // corner_radius_base dimension, which is already in pixels.
        val radius: Float = data.cornerRadius
            ?: R.dimen.corner_radius_base
                .getDimensionPixel(context)
                .toFloat()
        // The color and the radius are applied together to this view, and the color falls back to
        // sushi_white when getColorFromData yields null.
        applyDrawableBackground(radius, bgColor, this)
    }

    /**
     * The view fields are assigned only after inflate has added the layout's children to this
     * view, because findViewById searches those children.
     */
    init {
        // inflate the layout
        inflate(context, R.layout.layout_v2_image_text_snippet_type_66, this)

        imageView = findViewById(R.id.image)
        titleView = findViewById(R.id.title)
        subtitleContainer = findViewById(R.id.ll_subtitle)
        subtitleView = findViewById(R.id.subtitle)
        rightButtonView = findViewById(R.id.right_button)
        val barrier: Barrier = findViewById(R.id.barrier)
        bottomSeparatorView = findViewById(R.id.bottom_separator)
    }
}
