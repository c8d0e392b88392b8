/*
 * Binds one restaurant card data object into an inflated vertical card with a title, label rows,
 * an optional gradient bottom label, ratings, a rounded bordered background, a top tag, an image
 * and a nested list of snippets. The init block inflates the layout, caches child views in
 * nullable fields, builds the nested adapter from the constructor list and installs a click
 * listener. setData stores the data and then rebuilds each section in turn, showing or hiding it,
 * so a reused card keeps nothing from an earlier bind. The click listener reads the data and
 * interaction fields only when a click happens, so setInteraction and setData may run in either
 * order.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type10

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.snippets.ZImageWithTextView

/**
 * The renderer list has no default value, so every overload must pass it; init hands it to
 * setRvAdapter, which wraps it in the adapter that later receives the snippets.
 */
class ZV2RestaurantCardType10 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var list: MutableList<in UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>?,
) : LinearLayout(ctx, attrs, defStyleAttr), DataBindable<ZV2RestaurantCardType10Data> {
    companion object {}

    private var data: ZV2RestaurantCardType10Data? = null
    private var interaction: RestaurantInteraction? = null
    /**
     * Refreshes the content description from the last bound data before storing the interaction,
     * so calling this before setData sets the description to null.
     */
    fun setInteraction(interaction: RestaurantInteraction?) {
        setContentDescription(
            data
                ?.contentDescription
                ?.accessibilityTextToRead
        )
        this.interaction = interaction
    }
    /**
     * Used only when the top container gives no transparency: the tag alpha becomes 1.0 - 0.65 =
     * 0.35.
     */
    val defaultTransparency = 0.65f
    val defaultAspectRatio = 1.0f
    val microSpacing = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_micro, context)
    val baseSpacing = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_base, context)
    val defaultCornerRadius = ViewUtils2.getDimensionPixel(R.dimen.dimen_18, context)
    val defaultBorderWidth = ViewUtils2.getDimensionPixel(R.dimen.dimen_point_five, context)
    val defaultBorderColor = ContextCompat.getColor(context, R.color.sushi_grey_300)
    val defaultBackgroundColor = ContextCompat.getColor(context, R.color.sushi_white)
    /**
     * Assigned as both height and width of every prefix image in the label rows.
     */
    val imageSize = 12
    /**
     * One decoration instance, shared across binds, that is handed to the first snippet when that
     * snippet is a HorizontalRvData. Every item gets baseSpacing above and below; left and right
     * are given as Int.MIN_VALUE.
     */
    val type23Spacing = ItemDecorationProvider(object : ItemDecorationProvider.SpacingProvider {
        override fun getSpacingConfiguration(
            position: Int,
            view: View,
            parent: RecyclerView,
        ): SpacingConfiguration = object : SpacingConfiguration {
            override val bottomSpacing = baseSpacing
            override val topSpacing = baseSpacing
            override val leftSpacing = Int.MIN_VALUE
            override val rightSpacing = Int.MIN_VALUE
        }
    })

    private var topTagContainer: FrameLayout? = null
    private var titleView: ZTextView? = null
    private var firstLabelView: ZImageWithTextView? = null
    private var secondLabelView: ZImageWithTextView? = null
    private var bottomLabelView: ZImageWithTextView? = null
    private var bottomLabelFrame: FrameLayout? = null
    private var recyclerView: ZTouchInterceptRecyclerView? = null
    private var imageView: ZRoundedImageView? = null
    private var topTag: ZTag? = null
    private var ratingView: RatingSnippetItem? = null
    private var textContainer: LinearLayout? = null
    private var adapter: UniversalAdapter? = null

    init {
        // These four values are needed only while the card is set up, so they stay local rather
        // than becoming fields.
        val defaultElevation = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_mini, context)
        val cardCornerRadius = ViewUtils2.getDimensionPixel(R.dimen.res_card_corner_radius, context)
        val defaultShadowSpread = ContextCompat.getColor(context, R.color.color_transparent)
        val defaultShadowColor = ContextCompat.getColor(context, R.color.sushi_grey_600)
        inflate(context, R.layout.v2_res_snippet_layout_type_10, this)
        topTagContainer = findViewById<FrameLayout?>(R.id.top_tag_container)
        titleView = findViewById<ZTextView?>(R.id.zTextView1)
        firstLabelView = findViewById<ZImageWithTextView?>(R.id.zTextView2)
        secondLabelView = findViewById<ZImageWithTextView?>(R.id.zTextView3)
        bottomLabelView = findViewById<ZImageWithTextView?>(R.id.zTextView4)
        bottomLabelFrame = findViewById<FrameLayout?>(R.id.zTextView4Frame)
        val zTextView5 = findViewById<ZTextView?>(R.id.top_container_title)
        val imageAndBottomContainer = findViewById<FrameLayout?>(R.id.image_container)
        val recyclerView = findViewById<ZTouchInterceptRecyclerView?>(R.id.recycler_view)
        this.recyclerView = recyclerView
        val imageView = findViewById<ZRoundedImageView?>(R.id.image)
        this.imageView = imageView
        val topTag = findViewById<ZTag?>(R.id.top_tag)
        this.topTag = topTag
        val ratingView = findViewById<RatingSnippetItem?>(R.id.ratingSnippet)
        this.ratingView = ratingView
        val textContainer = findViewById<LinearLayout?>(R.id.text_container)
        this.textContainer = textContainer
        // Must run after the recyclerView field is assigned above; called earlier, the null view
        // would get neither layout manager nor adapter.
        setRvAdapter(this.list)
        setElevation(defaultElevation.toFloat())
        ViewUtils2.setViewElevation(this, defaultShadowSpread, defaultShadowColor)
        setOrientation(VERTICAL)
        // Clicks before any setData return early, and with no interaction set nothing happens.
        setOnClickListener {
            this.interaction
                ?.onCardClick(this.data ?: return@setOnClickListener)
        }
        // Shapes the top tag container's outline with the card corner radius.
        ViewUtils2.applyBottomOutlineClip(topTagContainer, cardCornerRadius)
    }

    /**
     * Builds a new adapter and a new vertical LinearLayoutManager on each call. With a null list
     * the adapter field becomes null, so setData's clear and setItems do nothing and no snippets
     * appear.
     */
    fun setRvAdapter(items: MutableList<in UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>?) {
        this.list = items
        adapter = if (items == null) {
            null
        } else {
            UniversalAdapter(items)
        }
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
    }

    /**
     * A null argument returns at once, leaving the previous binding and content description
     * unchanged.
     */
    override fun setData(data: ZV2RestaurantCardType10Data?) {
        if (data == null) {
            return
        }

        this.data = data
        setContentDescription(
            data
                .contentDescription
                ?.accessibilityTextToRead
        )

        val labelsArray = data.labelsArray
        // Labels are positional: index 0 is the title, 1 and 2 are the fixed label rows, 3 and
        // later become extra rows. For example, a two-item array shows the title and first label
        // and hides the second label.
        val titleData = labelsArray?.let { ListUtils.getItemSafely(0, it) }
        if (titleData != null) {
            titleView?.visibility = VISIBLE
            titleView?.let { textView ->
                ViewUtils2.applyMarkdownTextDefaults(
                    textView,
                    ZTextData.build(
                        22,
                        ListUtils.getItemSafely(0, data.labelsArray),
                        colorRes = R.color.sushi_grey_900,
                        maxLines = titleData.maxLines ?: 1
                    )
                )
            }
        } else {
            titleView?.visibility = GONE
        }

        val firstLabelData = data.labelsArray?.let { ListUtils.getItemSafely(1, it) }
        if (firstLabelData != null) {
            firstLabelView?.visibility = VISIBLE
            firstLabelView?.let { imageTextView ->
                val zTextData = ZTextData.build(
                    22,
                    firstLabelData,
                    colorRes = R.color.sushi_grey_900,
                    maxLines = firstLabelData.maxLines ?: 1
                )
                // An empty prefix image url means no prefix image is shown
                val prefixUrl = firstLabelData.prefixImage?.url
                // A null prefixImage stays null. A non-empty or null url keeps the image, and
                // apply resizes that ImageData object from the data in place before binding.
                val prefixImage = if (prefixUrl != null && prefixUrl.isEmpty()) {
                    null
                } else {
                    firstLabelData.prefixImage?.apply {
                        height = imageSize
                        width = imageSize
                    }
                }
                imageTextView.bind(zTextData, prefixImage, microSpacing)
            }
        } else {
            firstLabelView?.visibility = GONE
        }

        val secondLabelData = data.labelsArray?.let { ListUtils.getItemSafely(2, it) }
        if (secondLabelData != null) {
            secondLabelView?.visibility = VISIBLE
            secondLabelView?.let { imageTextView ->
                val zTextData = ZTextData.build(
                    22,
                    secondLabelData,
                    colorRes = R.color.sushi_grey_900,
                    maxLines = secondLabelData.maxLines ?: 1
                )
                val prefixUrl = secondLabelData.prefixImage?.url
                val prefixImage = if (prefixUrl != null && prefixUrl.isEmpty()) {
                    null
                } else {
                    secondLabelData.prefixImage?.apply {
                        height = imageSize
                        width = imageSize
                    }
                }
                imageTextView.bind(zTextData, prefixImage, microSpacing)
            }
        } else {
            secondLabelView?.visibility = GONE
        }

        // Hides both the label and its frame when the bottom container has no title, so an older
        // bottom label is not left on screen.
        val bottomTitle = data.bottomContainer?.title
        if (bottomTitle != null) {
            bottomLabelView?.visibility = VISIBLE
            bottomLabelFrame?.visibility = VISIBLE
            bottomLabelView?.let { imageTextView ->
                val zTextData = ZTextData.build(
                    22,
                    bottomTitle,
                    colorRes = R.color.sushi_yellow_800,
                    maxLines = bottomTitle.maxLines ?: 1
                )
                val prefixUrl = bottomTitle.prefixImage?.url
                val prefixImage = if (prefixUrl != null && prefixUrl.isEmpty()) {
                    null
                } else {
                    bottomTitle.prefixImage?.apply {
                        height = imageSize
                        width = imageSize
                    }
                }
                imageTextView.bind(zTextData, prefixImage, microSpacing)
            }

            // Paints the bottom container's gradient left to right behind the label.
            bottomLabelView?.let {
                ViewUtils2.applyGradientBackground(
                    it,
                    data.bottomContainer?.bgGradient,
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT,
                )
            }

            ViewUtils2.applyOutlineRoundRect(baseSpacing, 0, bottomLabelFrame)
        } else {
            bottomLabelView?.visibility = GONE
            bottomLabelFrame?.visibility = GONE
        }

        // The first three children are the fixed label views; extra labels added earlier are removed
        textContainer?.let {
            // For example, a previous bind with five labels left 3 + 2 children, so removeViews(3,
            // 2) removes the two extras before new ones are added.
            val childCount = it.childCount
            if (childCount > 3) {
                it.removeViews(3, childCount - 3)
            }
        }

        // Extra rows are built fresh on each bind. With a five-item array, i runs over 3 and 4 and
        // adds two views.
        val labelCount = data.labelsArray?.size ?: 0
        if (labelCount > 3) {
            for (i in 3 until labelCount) {
                val textData = data.labelsArray?.let { array ->
                    ListUtils.getItemSafely(i, array)
                }

                val zTextData = ZTextData.build(
                    22,
                    textData,
                    colorRes = R.color.sushi_grey_900,
                    maxLines = textData?.maxLines ?: 1
                )

                val prefixUrl = textData?.prefixImage?.url

                // Any non-null url, including an empty one, selects the image-with-text row; a
                // missing prefix image selects a plain text view.
                if (prefixUrl != null) {
                    val child = ZImageWithTextView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )

                        // Each extra row gets a micro top margin to separate it from the row
                        // above.
                        ViewUtils2.setMarginsIfChangedDefaults(
                            this,
                            top = microSpacing
                        )
                    }

                    child.visibility = VISIBLE
                    child.bind(
                        zTextData,
                        ImageData(prefixUrl).apply {
                            height = imageSize
                            width = imageSize
                        }
                    )
                    textContainer?.addView(child)
                } else {
                    val child = ZTextView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )

                        ViewUtils2.setMarginsIfChangedDefaults(
                            this,
                            top = microSpacing
                        )

                        // Text beyond maxLines is cut at the end, with the same micro spacing for
                        // compound drawables as the image rows.
                        ellipsize = TextUtils.TruncateAt.END
                        compoundDrawablePadding =
                            ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_micro, context)
                        ViewUtils2.applyMarkdownTextDefaults(this, zTextData)
                    }
                    textContainer?.addView(child)
                }
            }
        }

        // An empty rating list is treated like a missing one and hides the rating view.
        val ratingItems = data.ratingSnippetItemData?.takeIf { it.isNotEmpty() }
        if (ratingItems != null) {
            ratingView?.visibility = VISIBLE
            ratingView?.bindRatingData(data.ratingSize, ratingItems)
        } else {
            ratingView?.visibility = GONE
        }

        // An unreadable or missing color falls back to white.
        val bgColor = ViewUtils2.getColorFromData(context, data.bgColor) ?: defaultBackgroundColor

        // A given radius is in dp and is converted to pixels, for example 12 becomes
        // dpToPxSystemInt(12); the fallback is already in pixels.
        val cornerRadius = data.cornerRadius?.let {
            ViewUtils2.dpToPxSystemInt(it)
        } ?: defaultCornerRadius

        // Border
        val borderColor = ViewUtils2.getColorFromData(
            context,
            data.border?.colors?.firstOrNull()
        ) ?: defaultBorderColor

        // A given width is converted from dp; otherwise the half-point dimension is used.
        val borderWidth = data.border?.width?.let { width ->
            ViewUtils2.dpToPxSystem(width)
        } ?: defaultBorderWidth

        // Background, corner radius and border are applied together in a single stroked background
        // on the card itself.
        ViewUtils2.applyStrokedBackgroundDefaults(
            this,
            bgColor,
            cornerRadius.toFloat(),
            borderColor,
            borderWidth,
            null,
        )

        topTag?.setup(
            data.topContainer,
            R.color.sushi_black,
            R.color.sushi_white
        )

        // Alpha is the complement of transparency: 0.2 gives 0.8, and a missing value gives 0.35.
        topTag?.alpha =
            1.0f - (data.topContainer?.transparency?.toFloat() ?: defaultTransparency)

        ViewUtils2.setPaddingDefaults(
            topTag,
            top = R.dimen.sushi_spacing_nano,
            bottom = R.dimen.sushi_spacing_nano
        )

        // Sizes the image from its data using the card image height dimension, with aspect ratio
        // 1.0 when the data gives none.
        ViewUtils2.applyImageSize(
            imageView,
            data.imageData,
            data.imageData?.aspectRatio ?: defaultAspectRatio,
            R.dimen.res_card_image_height
        )

        // With no image data the image view is hidden rather than left showing an older image.
        ViewUtils2.loadImageOrHide(imageView, data.imageData, null)

        // Saturation is set in both branches, 0 for inactive and 1 otherwise, so a recycled card
        // that was inactive gets its full color back.
        if (data.isInActive == true) {
            imageView?.let {
                ViewUtils2.setSaturation(
                    it,
                    0.0f
                )
            }
        } else {
            imageView?.let {
                ViewUtils2.setSaturation(
                    it,
                    1.0f
                )
            }
        }

        val snippets = data.snippets

        // A non-empty snippet list is shown; a null or empty list clears the adapter and hides the
        // list.
        snippets?.takeIf {
            it.isNotEmpty()
        }?.let { snippetsList ->

            if (ListUtils.getItemSafely(0, snippetsList) is HorizontalRvData) {
                (ListUtils.getItemSafely(0, snippetsList) as? HorizontalRvData)?.apply {
                    // Resetting isDecorationAdded to false goes along with handing over the shared
                    // spacing decoration on every bind.
                    internalSpacingDecoration = type23Spacing
                    isDecorationAdded = false
                }
            }

            // A single snippet wraps its width, for example one item gives WRAP_CONTENT, while two
            // or more fill the parent.
            recyclerView?.layoutParams?.width = if (snippetsList.size == 1) {
                LinearLayout.LayoutParams.WRAP_CONTENT
            } else {
                LinearLayout.LayoutParams.MATCH_PARENT
            }
            recyclerView?.visibility = VISIBLE
            // Clearing before setItems replaces the previous snippets instead of appending to
            // them.
            adapter?.clear()
            adapter?.setItems(snippetsList)
        } ?: run {
            adapter?.clear()
            recyclerView?.visibility = GONE
        }
    }
}
