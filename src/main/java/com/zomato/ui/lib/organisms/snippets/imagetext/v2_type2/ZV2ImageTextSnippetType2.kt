/*
 * Renders a vertical snippet card from V2ImageTextSnippetDataType2. The init block inflates a
 * fixed layout and caches its child views, and setData then writes each field of the data into
 * those views, hiding the parts whose data is absent. Subtitles take one of two paths: when any
 * horizontal subtitle has a prefix image, they are built as views by
 * GradientUtils.setupVerticalSubtitles; otherwise they are flattened into one spanned text through
 * a reused SpannableStringBuilder. The last data bound is kept in currentData, and the click
 * listener passes that object to interaction when tapped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2

import android.animation.AnimatorInflater
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesHolder
import com.zomato.ui.lib.utils.VerticalSubtitleView
import com.zomato.ui.lib.utils.GradientUtils

/**
 * The constructor can be used from XML inflation. interaction can be assigned after construction
 * because the click listener reads it only when a tap happens.
 */
class ZV2ImageTextSnippetType2 @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0,
    var interaction: ImageTextInteraction? = null
) : LinearLayout(context, attr, defStyle), DataBindable<V2ImageTextSnippetDataType2> {

    /**
     * Only setData assigns this, and only for non-null input. The click listener reads it at tap
     * time, not at bind time.
     */
    var currentData: V2ImageTextSnippetDataType2? = null

    /**
     * One buffer is shared across binds. setData clears it before each subtitle pass so text from
     * an earlier bind does not pile up, and the text view is given this same builder object.
     */
    val spannableBuilder = SpannableStringBuilder()
    val bottomSeparator: ZSeparator
    val bottomTag: ZTag
    val imageContainer: FrameLayout
    val imageBorder: FrameLayout
    val imageView: ZRoundedImageView
    val leftImage: ZRoundedImageView
    val ratingSnippet: RatingSnippetItem
    val title: ZTextView
    val topTag: ZTag
    val verticalSubtitleView: VerticalSubtitleView
    val verticalSubtitlesLayout: LinearLayout
    val verticalSubtitle : ZTextView

    /**
     * Every findViewById call has to run after inflate, because the child views exist only once
     * the layout has been inflated into this view.
     */
    init {
        orientation = VERTICAL
        inflate(context, R.layout.layout_v2_image_text_snippet_type_2, this)
        bottomSeparator = findViewById(R.id.bottomSeperator)
        bottomTag = findViewById<ZTag>(R.id.bottom_tag)
        imageContainer = findViewById<FrameLayout>(R.id.imageContainer)
        imageBorder = findViewById<FrameLayout>(R.id.image_border)
        imageView = findViewById<ZRoundedImageView>(R.id.image_view)
        leftImage = findViewById<ZRoundedImageView>(R.id.left_image)
        ratingSnippet = findViewById<RatingSnippetItem>(R.id.ratingSnippet)
        title = findViewById<ZTextView>(R.id.title)
        topTag = findViewById<ZTag>(R.id.topTag)
        verticalSubtitleView = findViewById<VerticalSubtitleView>(R.id.verticalSubtitleView)
        verticalSubtitlesLayout = findViewById<LinearLayout>(R.id.verticalSubtitlesLL)
        verticalSubtitle = findViewById<ZTextView>(R.id.vertical_subtitle)

        // The state-list animator reacts to view states such as pressed, and turning off
        // clipChildren lets children draw outside this layout's bounds.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        clipChildren = false

    }


    /**
     * A null argument returns at once and leaves every view as the previous bind set it.
     */
    override fun setData(data: V2ImageTextSnippetDataType2?) {

        data ?: return
        this.currentData = data

        if (imageBorder != null) {
            // The image frame gets a transparent fill, the large corner radius and a grey_300
            // stroke whose width comes from dimen_point_five.
            ViewUtils2.applyStrokedBackgroundDefaults(
                imageBorder,
                ContextCompat.getColor(context, R.color.color_transparent),
                ViewUtils2.getDimensionPixel(R.dimen.sushi_corner_radius_large, context),
                ContextCompat.getColor(context, R.color.sushi_grey_300),
                ViewUtils2.getDimensionPixel(R.dimen.dimen_point_five, context)
            )
        }

        if (imageView != null) {
            ViewUtils2.loadImageOrHide(imageView, this.currentData?.imageData, null)
        }

        if (leftImage != null) {
            ViewUtils2.loadImageOrHide(leftImage, this.currentData?.imageData2, null)
        }

        if (topTag != null) {
            topTag.setTagData(this.currentData?.tag1)
            topTag.setTextSize(9f)
        }

        if (bottomTag != null) {
            bottomTag.setTagData(this.currentData?.tag2)
        }

        // The elvis branch runs only when ratingData is null, because apply returns the non-null
        // ratingSnippet. So data with a rating shows the snippet and binds it, and data without
        // one sets it to GONE.
        this.currentData?.ratingData?.let {
            ratingSnippet?.apply {
                visibility = View.VISIBLE
                bindRatingData("100", it)
            }
        } ?: ratingSnippet?.apply {
            visibility = View.GONE
        }

        ViewUtils2.applyZTextDataDefaults(
            textView = title,
            textData = ZTextData.create(
                textSize = 34,
                textData = this.currentData?.titleData,
                colorResId = R.color.sushi_black
                )
        )

        spannableBuilder.clear()

        // Subtitles carrying a prefix image are laid out as views instead of a single spanned text
        val containsPrefix = this.currentData?.verticalSubtitles?.any { subtitle ->
            subtitle.horizontalSubtitles?.any { it.prefixImage != null } == true
        } ?: false

        // Example: if one vertical subtitle has a horizontal subtitle with a prefixImage,
        // containsPrefix is true. If verticalSubtitles is null, the elvis yields false. An entry
        // whose horizontalSubtitles is null gives null == true, which is false for that entry.
        if (containsPrefix) {
            verticalSubtitlesLayout.visibility = View.VISIBLE
            verticalSubtitle.visibility = View.GONE

            // A null subtitle list is passed as an empty list, so this call always receives a
            // non-null list.
            GradientUtils.setupVerticalSubtitles(
                context = context,
                verticalSubtitleData = this.currentData?.verticalSubtitles ?: emptyList(),
                flexBox = verticalSubtitlesLayout,
                defaultIconSize = 21,
                dividerColor = R.color.sushi_grey_500,
                nphBgData = null,
                nphBorder = 0,
                verticalSubtitle = verticalSubtitleView
            )
        } else {
            // Both view-based subtitle containers are hidden here, so content left from an earlier
            // prefix-image bind does not stay on screen.
            verticalSubtitleView.visibility = View.GONE
            verticalSubtitlesLayout.visibility = View.GONE

            // Subtitles are read through the VerticalSubtitlesHolder interface rather than
            // currentData. If the data does not implement it, vsData is null and the text view
            // ends up hidden.
            val vsData = (data as? VerticalSubtitlesHolder)?.verticalSubtitles
            var shown = false

            if (vsData != null) {
                // An empty list is treated the same as a missing one.
                val subtitleToShow = if (vsData.isNotEmpty()) vsData else null
                val textView = verticalSubtitle
                val ctx = textView?.context

                if (subtitleToShow != null && textView != null && ctx != null) {
                    textView.visibility = View.VISIBLE
                    // The entries are appended into the shared builder with a single space between
                    // them.
                    GradientUtils.appendVerticalSubtitleText(
                        builder = spannableBuilder,
                        ctx = ctx,
                        data = subtitleToShow,
                        separator = " "
                    )
                    textView.text = spannableBuilder
                    shown = true
                }
            }

            // shown stays false for a null or empty list, so the text view is hidden in those
            // cases.
            if (!shown && verticalSubtitle != null) {
                verticalSubtitle.visibility = View.GONE
            }
        }

        // If bgColor is set but getColorFromData returns null, the background falls back to
        // transparent. If bgColor is absent, z_color_background is used.
        if (this.currentData?.bgColor != null){
            setBackgroundColor(ViewUtils2.getColorFromData(context, this.currentData?.bgColor) ?: ContextCompat.getColor(imageContainer.context, R.color.color_transparent))
        }else{
            setBackgroundColor(ContextCompat.getColor(imageContainer.context,R.color.z_color_background))
        }

        if (this.currentData?.shouldShowSeparator == true){
            bottomSeparator.visibility = View.VISIBLE
        }else{
            bottomSeparator.visibility = View.GONE
        }

        // Without actionitemData, isClickable is set to false instead of a listener being
        // installed.
        if (data.actionitemData != null) {
            setOnClickListener {
                interaction?.onV2ImageTextSnippetType2Clicked(currentData)
            }
        } else {
            isClickable = false
        }
    }

    companion object {
        const val initialValue = 0
    }


}
