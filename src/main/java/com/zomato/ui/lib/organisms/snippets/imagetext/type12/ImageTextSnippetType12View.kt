/*
 * Shows a card whose title, three subtitles and a Lottie animation or a static image are filled
 * from one data object. The outer view inflates the layout and passes each bind to a nested
 * ViewHolder, and it also sets the accessibility description. The holder keeps the bound data so
 * that a click can report the current item to an optional listener. Media is picked in order: an
 * animation with a non-empty URL comes first, then an image URL, and with neither both media views
 * are hidden.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type12

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ImageTextSnippetType12View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    ctx,
    attrs,
    defStyleAttr
), DataBindable<ImageTextSnippetDataType12> {
    val holder: ViewHolder

    interface InteractionListener {
        fun onSnippetClicked(data: ImageTextSnippetDataType12)
    }

    init {
        // Inflating attaches the children to this view, and it must come before the holder is
        // built, because the holder looks up every child view when it is created.
        View.inflate(context, R.layout.layout_image_text_snippet_type_12, this)
        holder = ViewHolder(this)
    }

    fun setInteraction(interaction: InteractionListener?) {
        holder.interaction = interaction
    }

    override fun setData(type: ImageTextSnippetDataType12?) {
        // Null data is ignored, so whatever was bound before stays on screen.
        if (type == null) return
        setContentDescription(type.contentDescription?.accessibilityTextToRead)
        holder.setData(type)
    }

    class ViewHolder(val view: View) : DataBindable<ImageTextSnippetDataType12> {
        var interaction: InteractionListener? = null
        val titleView: ZTextView? = view.findViewById(R.id.title)
        val subtitle1View: ZTextView? = view.findViewById(R.id.subTitle1)
        val subtitle2View: ZTextView? = view.findViewById(R.id.subTitle2)
        val subtitle3View: ZTextView? = view.findViewById(R.id.subTitle3)
        val imageView: ZRoundedImageView? = view.findViewById(R.id.image)
        val animationView: ZLottieAnimationView? = view.findViewById(R.id.animation_view)

        /**
         * The setter gets a different JVM name because a plain setData setter would have the same
         * signature as the setData override below.
         */
        @set:JvmName("updateData") var data: ImageTextSnippetDataType12? = null

        init {
            // The listener reads data at click time, so it reports the most recently bound item;
            // before the first bind a click does nothing.
            view.setOnClickListener {
                data?.let {
                    interaction?.onSnippetClicked(it)
                }
            }

            ViewUtils.getScreenWidthPixels(view.context)
        }

        override fun setData(data: ImageTextSnippetDataType12?) {
            this.data = data
            val titleData = data?.titleData
            // Every text view is built the same way, with white text and at most 8 lines. When the
            // data is null, null text data is passed to the helper.
            ViewUtils.applyZTextDataDefaults(
                titleView,
                ZTextData.create(type = 27, textData = titleData, textColorRes = R.color.sushi_white, maxLines = 8)
            )

            val subtitleData = data?.subtitleData
            ViewUtils.applyZTextDataDefaults(
                subtitle1View,
                ZTextData.create(type = 23, textData = subtitleData, textColorRes = R.color.sushi_white, maxLines = 8)
            )

            val subtitleData2 = data?.subtitle2Data
            ViewUtils.applyZTextDataDefaults(
                subtitle2View,
                ZTextData.create(type = 13, textData = subtitleData2, textColorRes = R.color.sushi_white, maxLines = 8)
            )

            val subtitleData3 = data?.subtitle3Data
            val markdownText = data?.markdownSubtitle3Text
            // Only the third subtitle also takes markdown text.
            ViewUtils.applyZTextDataDefaults(
                subtitle3View,
                ZTextData.create(
                    type = 12,
                    textData = subtitleData3,
                    markdownText = markdownText,
                    textColorRes = R.color.sushi_white,
                    maxLines = 8
                )
            )
            val imageData = data?.image
            val isDataForCrystal = data?.isDataForCrystal
            // A missing radius becomes 0f, which gives square corners on the image.
            val cornerRadius = data?.cornerRadius ?: 0f
            imageView?.cornerRadius = cornerRadius

            // This flag is set only by the animation branch, and it stops the static-image branch
            // from running after it.
            var isAnimated = false
            if (imageData != null) {
                // An animation without a URL is skipped, so the bind falls through to the static
                // image.
                imageData.animationData?.takeIf { !it.url.isNullOrEmpty() }?.let { animationData ->
                    // The animation is loaded only on the first bind; later binds keep the loaded one
                    if (imageData.animationData?.currentState == 0) {
                        // The state is stored on the data object, so a new data instance whose
                        // state is 0 loads again, even into the same view.
                        imageData.animationData?.currentState = 1
                        animationView?.setAnimationFromUrl(ListUtils.nonNullString(imageData.animationData?.url))
                    }

                    imageView?.visibility = View.GONE
                    animationView?.visibility = View.VISIBLE

                    // Only FIT_XY and CENTER_INSIDE are passed through; any other or null scale
                    // type becomes CENTER_CROP.
                    animationView?.scaleType = when (imageData.scaleType) {
                        ScaleType.FIT_XY -> ImageView.ScaleType.FIT_XY
                        ScaleType.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
                        else -> ImageView.ScaleType.CENTER_CROP
                    }

                    animationView?.repeatMode =
                        LottieDrawable.RESTART

                    // A null repeat count becomes -1, which LottieDrawable treats as infinite
                    // looping.
                    animationView?.repeatCount =
                        animationData.repeatCount ?: -1
                    // The size is set and playback started in a post to the view's queue. A null
                    // width gives MATCH_PARENT, a null height gives WRAP_CONTENT, and other values
                    // go through ViewUtils.toPixels.
                    view.post {
                        animationView?.let { lottieView ->
                            lottieView.layoutParams?.let { params ->
                                params.width = imageData.width?.let { ViewUtils.toPixels(it) }
                                    ?: ViewGroup.LayoutParams.MATCH_PARENT
                                params.height = imageData.height?.let { ViewUtils.toPixels(it) }
                                    ?: ViewGroup.LayoutParams.WRAP_CONTENT
                                // Reassigning the params, rather than only changing them, makes
                                // the view request a new layout with the new size.
                                lottieView.layoutParams = params
                            }
                            lottieView.playAnimation()
                        }
                    }

                    ViewUtils.applyCornerRadiusFromData(view, data)
                    isAnimated = true

                }
            }
            if (!isAnimated) {
                // With no animation and no image URL, both media views are hidden.
                if (imageData?.url.isNullOrEmpty()) {
                    imageView?.visibility = View.GONE
                    animationView?.visibility = View.GONE
                } else {
                    // Here the params are changed in place and not reassigned, with the same null
                    // fallbacks as the animation branch.
                    imageView?.layoutParams?.let {
                        it.width = imageData?.width?.let { width -> ViewUtils.toPixels(width) }
                            ?: ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    imageView?.layoutParams?.let {
                        val height = imageData?.height?.let { height -> ViewUtils.toPixels(height) }
                            ?: ViewGroup.LayoutParams.WRAP_CONTENT
                        it.height = height
                    }

                    ViewUtils.loadImageDefaults(
                        imageView = imageView,
                        imageData = imageData,
                    )
                    // The image view is smart-cast to non-null after this line, so the foreground
                    // calls below need no safe calls.
                    imageView!!.visibility = View.VISIBLE
                    animationView?.visibility = View.GONE

                    // The foreground is changed only on API 23 and up. With no title it is
                    // cleared. With a title it is gradient_bottom for crystal data and
                    // gradient_bottom_rounded otherwise. Below API 23 it is left as it was.
                    if (titleData == null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            imageView.foreground = null
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            isDataForCrystal == true) {
                            imageView.foreground = ContextCompat.getDrawable(imageView.context, R.drawable.gradient_bottom)
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            imageView.foreground =
                                ContextCompat.getDrawable(imageView.context, R.drawable.gradient_bottom_rounded)
                        }
                    }
                }
                // The view's corner radius is applied both when the image is shown and when both
                // media views are hidden.
                ViewUtils.applyCornerRadiusFromData(view, data)
            }
        }
    }
}
