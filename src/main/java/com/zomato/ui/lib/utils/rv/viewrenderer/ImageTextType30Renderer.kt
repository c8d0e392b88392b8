/*
 * Binds one image-and-text snippet item into a RecyclerView row whose layout comes from a layout
 * resource. The renderer makes holders, and each holder fills its views from the item in bindData.
 * bindData sets padding, the title and subtitle, the right icon, the image card, the background
 * and border, and an optional top container. Which image is shown, and the spacing around it,
 * depends on whether imageData1 is present. bindImage works out the image size in pixels and its
 * corner radii. Taps report the item that was bound last.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.dimenToPx
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.zimageloader.ZImageLoader

/**
 * Handles ImageTextSnippetDataType30 items. The optional interaction is passed to each holder it
 * creates, so that row taps reach it.
 */
class ImageTextType30Renderer(
    private val interaction: ImageTextType30Interaction? = null,
) : UniversalViewRenderer<ImageTextSnippetDataType30, ImageTextType30Renderer.ImageTextType30ViewHolder>(
    ImageTextSnippetDataType30::class.java) {

    /**
     * The layout is inflated with attachToRoot false, because the RecyclerView attaches item views
     * itself.
     */
    override fun createViewHolder(parent: ViewGroup) =
        ImageTextType30ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_image_text_snippet_type_30, parent, false),
            interaction)

    override fun bindView(
        item: ImageTextSnippetDataType30,
        holder: ImageTextType30ViewHolder?,
    ) {
        // The base binding runs first, then the holder applies the item. When the holder is null,
        // only the second step is skipped.
        super.bindView(item, holder)
        holder?.bindData(item)
    }

    class ImageTextType30ViewHolder(itemView: View, private val interaction: ImageTextType30Interaction? = null)
        : RecyclerView.ViewHolder(itemView) {
        private val rightIcon: ZIconFontTextView? = itemView.findViewById(R.id.rightIcon)
        private val image: ZRoundedImageView? = itemView.findViewById(R.id.image)
        private val imageCard: CardView? = itemView.findViewById(R.id.imageCard)
        private val subtitle: ZTextView? = itemView.findViewById(R.id.subtitle)
        private val title: ZTextView? = itemView.findViewById(R.id.title)
        val container: View? = itemView.findViewById(R.id.container)
        private val space: View? = itemView.findViewById(R.id.space)
        private val root: View? = itemView.findViewById(R.id.root)
        private val containerTitle: ZTextView? = itemView.findViewById(R.id.container_title)
        private val containerSubtitle: ZTextView? = itemView.findViewById(R.id.container_subtitle)
        /**
         * This is the fallback side length, in pixels, for both image dimensions when neither the
         * item nor its image data gives a usable size.
         */
        private val defaultImageSize = itemView.dimenToPx(R.dimen.size_32)
        /**
         * This radius is used for all eight radius values of the bordered background and for two
         * corners of the top container.
         */
        private val cornerRadius = itemView.resources.getDimension(R.dimen.sushi_corner_radius)


        companion object {
            private const val defaultInt = 0
        }

        /**
         * Holds the last item bound. The click listener reads it at tap time, so it is null until
         * bindData first runs and after that is always the latest item.
         */
        private var currentData: ImageTextSnippetDataType30? = null

        init {
            // One listener is set for the whole life of the holder; recycling only changes
            // currentData.
            itemView.setOnClickListener {
                interaction?.onImageTextType30Clicked(currentData)
            }
        }

        /**
         * Fills every view from the item, in this order: padding, texts, icon, image branch,
         * background, spacer, top container. Views that are missing from the layout are skipped by
         * the null-safe calls.
         */
        fun bindData(data: ImageTextSnippetDataType30) {
            currentData = data
            // A layout config takes priority over horizontalPadding; horizontalPadding is read
            // only when the config is null.
            data.layoutConfigData?.let {
                ViewUtils2.applyPaddingFromConfig(root, it)
            } ?: run {
                // Without a layout config only the horizontal padding of the item is adjusted.
                data.horizontalPadding?.toInt()?.apply {
                    // Left and right take the same value, and top and bottom are kept. With no
                    // horizontalPadding, both sides are reset to 0, so padding from an earlier
                    // item does not remain.
                    itemView.setPadding(this, itemView.paddingTop, this, itemView.paddingBottom)
                } ?: itemView.setPadding(0, itemView.paddingTop, 0, itemView.paddingBottom)
            }

            subtitle?.apply {
                // Missing or blank text hides the view. Otherwise the text is styled through
                // createZTextData with type 24 as the default.
                if (data.subtitleData?.text.isNullOrBlank()) {
                    visibility = View.GONE
                } else {
                    ViewUtils2.applyZTextDataDefaults(this, ZTextData.createZTextData(type = 24, optionalData = data.subtitleData))
                    // This branch runs only for non-blank text, so subtitleData is non-null when
                    // it is read here.
                    gravity = ViewUtils2.getTextGravity(data.subtitleData!!.alignment)
                    visibility = View.VISIBLE
                }
            }


            // The title follows the same rule as the subtitle: it is hidden when blank, and
            // otherwise styled with type 24 and aligned by its own alignment.
            title?.apply {
                if (data.titleData?.text.isNullOrBlank()) {
                    visibility = View.GONE
                } else {
                    ViewUtils2.applyZTextDataDefaults(this, ZTextData.createZTextData(type = 24, optionalData = data.titleData))
                    gravity = ViewUtils2.getTextGravity(data.titleData!!.alignment)
                    visibility = View.VISIBLE
                }
            }

            // The icon data, which may be null, is passed straight to the helper.
            rightIcon?.let { iconView ->
                ViewUtils2.applyIconFontData(iconView, data.rightIcon)
            }

            // When there is no root to pad, the plain image styling below is applied as well.
            data.imageData1?.let {
                // When imageData1 is present, the image sits on a white raised card with macro
                // radius, nano elevation, nano card margins, micro image margins and pico vertical
                // root padding.
                imageCard?.run {
                    this.radius = itemView.resources?.getDimension(R.dimen.sushi_spacing_macro) ?: 0f
                    this.cardElevation = itemView.resources?.getDimension(R.dimen.sushi_spacing_nano) ?: 0f
                    this.setCardBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
                }

                // In this branch imageData1 is the image that is sized and loaded; imageData is
                // not read.
                image?.let { imageView ->
                    data.imageData1?.let { imageData ->
                        bindImage(imageView, data, imageData)
                        ZImageLoader.loadImage(imageView, imageData.url, 0)
                    }
                }
                ViewUtils2.setMarginsFromResources(
                    imageCard,
                    R.dimen.sushi_spacing_nano,
                    R.dimen.sushi_spacing_nano,
                    R.dimen.sushi_spacing_nano,
                    R.dimen.sushi_spacing_nano
                )

                image?.let {
                    ViewUtils2.setMarginsFromResources(
                        it,
                        R.dimen.sushi_spacing_micro,
                        R.dimen.sushi_spacing_micro,
                        R.dimen.sushi_spacing_micro,
                        R.dimen.sushi_spacing_micro)
                }


                root?.setPadding(
                    itemView.dimenToPx(R.dimen.sushi_spacing_femto),
                    itemView.dimenToPx( R.dimen.sushi_spacing_pico),
                    itemView.dimenToPx( R.dimen.sushi_spacing_femto),
                    itemView.dimenToPx(R.dimen.sushi_spacing_pico)
                )
            } ?: run {
                // Without imageData1, the card is transparent with femto elevation, margins are
                // femto for the card and pico for the image, and the root gets macro vertical
                // padding. The image comes from imageData, and nothing is loaded when that is
                // null.
                imageCard?.cardElevation = itemView.resources?.getDimension(R.dimen.sushi_spacing_femto) ?: 0f
                imageCard?.let {
                    it.setCardBackgroundColor(ContextCompat.getColor(it.context, R.color.color_transparent))
                }

                image?.let { imageView ->
                    data.imageData?.let { imageData ->
                        bindImage(imageView, data, imageData)
                        ZImageLoader.loadImage(imageView, imageData.url, 0)
                    }
                }

                ViewUtils2.setMarginsFromResources(
                    imageCard,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto
                )

                image?.let {
                    ViewUtils2.setMarginsFromResources(
                        it,
                        R.dimen.sushi_spacing_pico,
                        R.dimen.sushi_spacing_pico,
                        R.dimen.sushi_spacing_pico,
                        R.dimen.sushi_spacing_pico
                    )
                }


                root?.setPadding(
                    itemView.dimenToPx(R.dimen.sushi_spacing_femto),
                    itemView.dimenToPx(R.dimen.sushi_spacing_macro),
                    itemView.dimenToPx( R.dimen.sushi_spacing_femto),
                    itemView.dimenToPx(R.dimen.sushi_spacing_macro)
                )
            }

            // The background color is resolved once and used by both branches below. Null means
            // the item gives no color that can be resolved.
            val color: Int? = ViewUtils2.getColorFromData(itemView.context, data.bgColor)
            data.borderColor.let { borderColor ->
                if (borderColor != null) {
                    // A border makes the row a rounded tile with a stroke. The fill defaults to
                    // white and the stroke to grey 200 when their colors cannot be resolved, and
                    // micro elevation is added.
                    ViewUtils2.applyStrokedRoundedBackground(
                        itemView,
                        color ?: itemView.resources.getColor(R.color.sushi_white),
                        floatArrayOf(
                            cornerRadius, cornerRadius,
                            cornerRadius, cornerRadius,
                            cornerRadius, cornerRadius,
                            cornerRadius, cornerRadius
                        ),
                        ViewUtils2.getColorFromData(itemView.context, borderColor)
                            ?: itemView.resources.getColor(R.color.sushi_grey_200),
                        itemView.resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
                    )
                    itemView.elevation =
                        itemView.resources.getDimension(R.dimen.elevation_micro)
                } else {
                    // Without a border, the stroke and elevation are cleared so that a recycled
                    // row does not keep them. When there is no color, the background is removed
                    // entirely.
                    color?.let { itemView.setBackgroundColor(it) } ?: run {
                        itemView.background = null
                    }
                    itemView.elevation = 0f
                }
            }

            // Setting visibility space i.e. blank between container and container title.
            val spaceVisibility = if (data.topContainer != null && data.titleData != null) View.VISIBLE else View.GONE
            // This depends on titleData being set, not on its text, so the space can be visible
            // while a blank title is hidden.
            space?.visibility = spaceVisibility

            data.topContainer?.let { topContainerData ->
                container?.visibility = View.VISIBLE

                container?.let {
                    val bgColor = ViewUtils2.getColorFromData(itemView.context, topContainerData.bgColor)
                        ?: itemView.resources.getColor(R.color.sushi_grey_200)

                    // The radius pairs are zero in the first and last slots, so two corners stay
                    // square and the middle two take cornerRadius.
                    ViewUtils2.applyRoundedBackground(
                        bgColor, it, floatArrayOf(
                            0f, 0f,
                            cornerRadius, cornerRadius,
                            cornerRadius, cornerRadius,
                            0f, 0f
                        )
                    )
                }

                containerTitle?.let {
                    // The container title uses type 34; the subtitle below uses type 20 with grey
                    // 500 as its default text color.
                    ViewUtils2.applyZTextDataDefaults(it, ZTextData.createZTextData(type = 34, optionalData = topContainerData.titleData))
                }

                containerSubtitle?.let {
                    ViewUtils2.applyZTextDataDefaults(
                        it,
                        ZTextData.createZTextData(
                            type = 20,
                            optionalData = topContainerData.subtitleData,
                            defaultTextColorRes = R.color.sushi_grey_500
                        )
                    )
                }
            } ?: kotlin.run {
                // Without a top container, the root is stretched to the parent's full width. The
                // params object is assigned back so that the new width is applied.
                container?.visibility = View.GONE

                val layoutParams = root?.layoutParams
                layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                root?.layoutParams = layoutParams
            }
        }

        /**
         * Sizes the image and sets its corner radii. The first matching source wins: the item's
         * width and height, then the image's width and height, then height with aspect ratio, then
         * width with aspect ratio, and otherwise defaultImageSize.
         */
        private fun bindImage(
            image : ZRoundedImageView,
            type : ImageTextSnippetDataType30,
            data : ImageData
        ) {

            var width = defaultImageSize
            var height = defaultImageSize
            // Item-level imageWidth and imageHeight are used as given, without dpToPxSystemInt.
            // Both must be set, or else the image data is tried.
            if (type.imageWidth != null && type.imageHeight != null) {
                width = type.imageWidth ?: defaultImageSize
                height = type.imageHeight ?: defaultImageSize
            }
            else if (data.width != null && data.height != null) {
                height = data.height?.let { ViewUtils2.dpToPxSystemInt(it) } ?: defaultImageSize
                width = data.width?.let { ViewUtils2.dpToPxSystemInt(it) } ?: defaultImageSize
            }
            else if (data.aspectRatio != null && data.height != null) {
                height = data.height?.let { ViewUtils2.dpToPxSystemInt(it) } ?: defaultImageSize
                width = ((height.toFloat()) * (data.aspectRatio ?: 1f)).toInt()
            }
            else if (data.aspectRatio != null && data.width != null) {
                width = data.width?.let { ViewUtils2.dpToPxSystemInt(it) } ?: defaultImageSize
                height = (width.div(data.aspectRatio ?: 1f)).toInt()
            }

            // New params are set only when the size changes, which avoids a layout request on
            // every bind. They are FrameLayout params centred vertically.
            if (image.layoutParams.width != width || image.layoutParams.height != height) {
                val imageParams = FrameLayout.LayoutParams(width, height)
                imageParams.gravity = Gravity.CENTER_VERTICAL
                image.layoutParams = imageParams
            }

            // The third radius is half the side when the image is square (64 px gives 32), and
            // macro spacing otherwise. The first and last radii are zero, and the second is macro
            // spacing.
            ViewUtils2.applyImageCornerRadius(
                data,
                image,
                image.resources.getDimension(R.dimen.dimen_0),
                image.resources.getDimension(R.dimen.sushi_spacing_macro),
                if (height == width) height.div(2).toFloat()
                else image.resources.getDimension(R.dimen.sushi_spacing_macro),
                image.resources.getDimension(R.dimen.dimen_0)
            )
        }
    }
}
