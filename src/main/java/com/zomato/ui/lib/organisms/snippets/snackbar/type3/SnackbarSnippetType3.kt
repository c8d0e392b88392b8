/*
 * Renders a snackbar-style row from a SnackbarSnippetDataType3, with a tinted background, an
 * optional circular image, an overlay image, a markdown title, a right-side button and an optional
 * Lottie animation. The initializer inflates the layout, caches the child views, and routes taps
 * on the button and on the whole view to the same interaction callback, which reads whatever data
 * was last bound. setData stores the data, notifies the interaction, then styles each child. It
 * finishes by sizing the item container from the title's line count, first from an estimate and
 * again after layout.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class SnackbarSnippetType3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: SnackbarInteraction? = null,
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<SnackbarSnippetDataType3> {

    /**
     * Callbacks for the host: onDataBound fires on every non-null bind before the views are
     * updated, and onActionClicked carries the button's click action together with the bound data.
     */
    interface SnackbarInteraction {
        fun onDataBound()
        fun onActionClicked(actionItemData: ActionItemData, snippetData: SnackbarSnippetDataType3)
    }

    /**
     * Part of the horizontal space subtracted from the screen width when the title's wrapped lines
     * are estimated in setData.
     */
    private val spacingBase = ViewUtils.getDimensionPixel(R.dimen.sushi_spacing_base, context)

    var itemContainer: LinearLayout? = null
    var title: ZTextView? = null
    var image: ZCircularImageView? = null
    var button: ZTextView? = null
    /**
     * Both click listeners read this field, so a tap acts on the latest bound data; while it is
     * null, taps do nothing.
     */
    var currentData: SnackbarSnippetDataType3? = null
    var leftAnimationView: ZLottieAnimationView? = null
    var bottomSeparator: ZSeparator? = null
    var overlayImage: ZRoundedImageView? = null

    init {
        inflate(context, R.layout.layout_snackbar_snippet_type_3, this)

        itemContainer = findViewById(R.id.itemcontainer)
        title = findViewById(R.id.title)
        image = findViewById(R.id.image)
        button = findViewById(R.id.right_button)
        leftAnimationView = findViewById(R.id.left_animation_view)
        bottomSeparator = findViewById(R.id.bottom_separator)
        overlayImage = findViewById(R.id.overlay_image)

        // Dispatches only when data is bound and its button has a clickAction; otherwise the tap
        // is ignored.
        button?.setOnClickListener {
            currentData?.let { data ->
                data.button?.clickAction?.let { actionItemData ->
                    interaction?.onActionClicked(actionItemData, data)
                }
            }
        }

        button?.compoundDrawablePadding = ViewUtils.getDimensionPixel(R.dimen.dimen_2, context)
        isClickable = true
        // Gives a tap anywhere on the snippet the same effect as a tap on the button.
        setOnClickListener {
            currentData?.let { data ->
                data.button?.clickAction?.let { actionItemData ->
                    interaction?.onActionClicked(actionItemData, data)
                }
            }
        }

        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Turning off clipping lets children draw outside this view's bounds.
        clipChildren = false
        clipToPadding = false
        setBackgroundColor(resources.getColor(R.color.color_transparent))
    }

    /**
     * Two or fewer lines give size_44 and more give size_64, so a 3-line title makes the container
     * size_64 tall.
     */
    private fun setHeightBasedOnLineCount(lineCount: Int) {
        val height = if (lineCount <= 2) {
            resources.getDimensionPixelOffset(R.dimen.size_44)
        } else {
            resources.getDimensionPixelOffset(R.dimen.size_64)
        }
        // Compares against the measured height, so params are reassigned only when the height
        // would change, which avoids needless relayouts.
        if (itemContainer?.measuredHeight != height) {
            itemContainer?.apply {
                layoutParams = layoutParams?.apply {
                    this.height = height
                }
            }
        }
    }

    override fun setData(data: SnackbarSnippetDataType3?) {
        // A null bind returns early and keeps the views and currentData from the previous bind.
        if (data == null) {
            return
        }
        currentData = data
        interaction?.onDataBound()
        val bgColor = ViewUtils.getColorFromData(context, currentData?.bgColor) ?: resources.getColor(
            R.color.sushi_blue_500)

        val cornerRadius = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat()
        val strokeWidth = resources.getDimensionPixelOffset(R.dimen.corner_stroke_one).toFloat()
        // GradientDrawable reads corner radii in the order top-left, top-right, bottom-right,
        // bottom-left, as x/y pairs, so the top corners get cornerRadius and the bottom corners
        // get strokeWidth.
        val radii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, strokeWidth, strokeWidth, strokeWidth, strokeWidth)

        background = ViewInflater.createGradientDrawable(0, bgColor).apply {
            // The per-corner radii apply only when the stroke dimension is above 0; otherwise the
            // drawable keeps the shape it was created with.
            if (strokeWidth > DEFAULT_FLAG) {
                cornerRadii = radii
            }
        }

        // With image data, the image is loaded or hidden. It then gets an oval background whose
        // fill and border both use the data's bgColor, falling back to sushi_blue_500. Without
        // image data, the image view is hidden.
        currentData?.image?.let { imageData ->
            image?.let {
                ViewUtils.loadImageOrHide(it, imageData, null)
            }
            image?.let {
                val backgroundColor = ViewUtils.getColorFromData(context, currentData?.bgColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_blue_500)

                val borderColor = ViewUtils.getColorFromData(context, currentData?.bgColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_blue_500)

                val strokeWidth = ViewUtils.getDimensionPixel(R.dimen.dimen_20, context)

                ViewUtils.applyStrokedOvalBackground(
                    it,
                    backgroundColor,
                    borderColor,
                    strokeWidth
                )
            }
        } ?: image?.setVisibility(View.GONE)

        overlayImage?.let { ViewUtils.loadImageOrHide(it, data.overlayImage, null) }

        // The title uses text type 22 and defaults to sushi_blue_500 when the data gives no color.
        title?.let {
            ViewUtils.applyMarkdownTextDefaults(
                it,
                ZTextData.create(22, currentData?.titleData, color = R.color.sushi_blue_500)
            )
        }
        title?.gravity = ViewUtils.getTextGravity(currentData?.titleData?.alignment)

        button?.let {
            ViewUtils.applyMarkdownTextDefaults(
                it,
                ZTextData.create(
                    41,
                    TextData(
                        text = currentData?.button?.text,
                        suffixIcon = currentData?.button?.suffixIcon?.apply {
                            // This sets size on the data's own suffix icon object, so the 8-size
                            // value stays on it for later binds.
                            size = resources.getDimensionPixelOffset(R.dimen.size_8)
                        }
                    ),
                    color = R.color.sushi_white
                )
            )
        }

        // The animation view is shown only for a non-empty url. If animationData is null, the view
        // is hidden. If a url is null or empty, its visibility stays as it was.
        currentData?.image?.animationData?.let {
            it.url?.takeIf { it.isNotEmpty() }?.let { _ ->
                leftAnimationView?.visibility = View.VISIBLE
                // When no repeatCount is given, it falls back to 0, so the animation plays once.
                leftAnimationView?.repeatCount = it.repeatCount ?: DEFAULT_FLAG
                leftAnimationView?.setAnimationFromUrl(it.url)
                // When shouldPlayLottie is false, progress is set to 1 so the animation rests on
                // its final frame without playing.
                if (currentData?.shouldPlayLottie == false) {
                    leftAnimationView?.setProgress(1F)
                } else {
                    leftAnimationView?.playAnimation()
                }
            }
        } ?: leftAnimationView?.setVisibility(View.GONE)

        // Estimates the wrapped lines before layout, against the screen width minus spacingBase
        // and stepper_textview_width, so the container starts near its final height.
        title?.let {
            setHeightBasedOnLineCount(
                ViewUtils.countWrappedLines(
                    it.text.toString(),
                    ViewUtils.getScreenWidthPixels(context).toFloat() - spacingBase - ViewUtils.getDimensionPixel(R.dimen.stepper_textview_width, context),
                    it.paint
                )
            )
        }
        // After layout the real lineCount is known, and it corrects the estimate when the two
        // disagree.
        title?.post {
            title?.lineCount?.let { setHeightBasedOnLineCount(it) }
        }
    }

    companion object {
        /**
         * Used as the stroke threshold for the corner radii and as the default Lottie repeat
         * count.
         */
        const val DEFAULT_FLAG = 0
    }
}
