/*
 * Shows a vertical LinearLayout snippet built from ZTextSnippetType5Data. The constructor inflates
 * the layout, looks up the child views and wires a tracked click that sends the bound data's
 * clickAction to the optional listener. setData stores the data, fills the prefix icon, title,
 * subtitle and left image, and hides the title or image when its text or url is empty. It then
 * sets the padding. The click lambda reads snippetData only when a click happens, so it reports
 * the last bound data, or null before the first setData.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type5

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

import payments.zomato.wallet.TagsHelper

open class ZTextSnippetType5 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                             val clickListener: TextSnippetType5ClickListener? = null
                             )
    : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZTextSnippetType5Data> {

    var snippetData: ZTextSnippetType5Data? = null
    val prefixIconView: ZIconFontTextView
    val subtitleView: ZTextView
    val titleView: ZTextView
    val titleContainer: LinearLayout
    val prefixImageView: ZRoundedImageView

    /**
     * Both side paddings are read once at construction and are used only when the data has no
     * layoutConfigData.
     */
    val sidePaddingSmall = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
    val sidePaddingLarge = resources.getDimensionPixelOffset(R.dimen.size_40)
    val dimen0 = resources.getDimensionPixelOffset(R.dimen.dimen_0)

    companion object {
        const val ZERO_VALUE = 0
    }

    interface TextSnippetType5ClickListener {
        fun onTextSnippetType5Clicked(actionItemData: ActionItemData?)
    }

    init {
        inflate(context, R.layout.layout_text_snippet_type_5, this)

        prefixIconView = findViewById(R.id.prefixIcon)
        subtitleView = findViewById(R.id.subtitle)
        titleView = findViewById(R.id.title)
        titleContainer = findViewById(R.id.titleContainer)
        prefixImageView = findViewById(R.id.prefix_image)

        ViewUtils2.setOnClickWithTracking(this, {snippetData}, {
            clickListener?.onTextSnippetType5Clicked(snippetData?.clickAction)
        })

        orientation = VERTICAL
    }

    /**
     * A null argument returns early, so the views keep their previous content. The subtitle must
     * be bound before the padding step, because padding depends on subtitleView.visibility.
     */
    override fun setData(data: ZTextSnippetType5Data?) {
        if (data == null) return
        snippetData = data

        ViewUtils2.applyIconFontData(prefixIconView, data.prefixIconData)

        data.titleData?.takeIf { !it.text.isNullOrEmpty() }?.run {
            titleView.visibility = View.VISIBLE
            // The text is parsed as markdown only when isMarkdownText equals 1; any other value,
            // null included, keeps the raw text.
            val title = if (isMarkdownText == 1) {
                ViewUtils2.parseMarkdownDefaults(
                    titleView.context,
                    this.text.toString()
                )
            } else {
                this.text
            }
            // The end icon is drawn at sushi_textsize_200 next to title text sized
            // sushi_textsize_400.
            titleView.text = ViewUtils2.buildIconText(
                context = context,
                iconEnd = iconEnd,
                text = title,
                textSize = ViewUtils2.getDimensionPixel(R.dimen.sushi_textsize_400, context),
                textColor = getTextColor(context),
                iconEndColor = getIconEndColor(context),
                iconEndTextSize = floatArrayOf(
                    ViewUtils2.getDimensionPixel(R.dimen.sushi_textsize_200, context).toFloat()
                )
            )
            // type is applied only when present, so a null type leaves titleView's current type as
            // it is.
            type?.run {
                titleView.setTextViewType(this)
            }
            // A missing alignment falls back to Gravity.START. The chosen gravity sets both the
            // title's text gravity and the layout gravity of titleContainer.
            val gravity = alignment?.run {
                ViewUtils2.getTextGravity(this)
            } ?: Gravity.START
            titleView.gravity = gravity
            ViewUtils2.setLayoutGravity(gravity, titleContainer)
        } ?: run { titleView.visibility = View.GONE}

        ViewUtils2.applyMarkdownTextDefaults(subtitleView, data.subtitle1Data)
        // Subtitle alignment follows the title's rule: default START, applied to the text gravity
        // and to subtitleView's own layout gravity.
        val gravity = data.subtitle1Data?.alignment?.run {
            ViewUtils2.getTextGravity(this)
        } ?: Gravity.START
        subtitleView.gravity = gravity
        ViewUtils2.setLayoutGravity(gravity,subtitleView)

        data.leftImageData?.takeIf { !it.url.isNullOrEmpty() }?.let { imageData ->
            prefixImageView.visibility = View.VISIBLE
            ViewUtils2.loadImageWithDefaults(prefixImageView, imageData)
            // The square dimen_16 size is passed to TagsHelper.resolveSize together with the
            // image's own width, height and aspectRatio. The pair it returns gives width first,
            // then height.
            val width = AppUtils.getDimensionSize(R.dimen.dimen_16)
            val height = width
            val size = TagsHelper.resolveSize(
                width,
                height,
                imageData.width,
                imageData.height,
                imageData.aspectRatio
            )
            ViewUtils2.setSize(prefixImageView, size.first, size.second)
        } ?: run {
            prefixImageView.visibility = View.GONE
        }

        if (data.layoutConfigData == null) {
            // Vertical padding is dimen_0 without a border and dimen_10 with one.
            val padding = if (data.border == null) dimen0 else AppUtils.getDimensionOffset(R.dimen.dimen_10)
            // Wider side padding when the subtitle is shown
            when (subtitleView.visibility) {
                View.VISIBLE -> {
                    setPadding(sidePaddingLarge, padding, sidePaddingLarge, padding)
                }
                else -> {
                    setPadding(sidePaddingSmall, padding, sidePaddingSmall, padding)
                }
            }
        } else {
            // When a layout config is present, it replaces the computed side and vertical padding
            // and also sets the margins.
            data.layoutConfigData.run {
                ViewUtils2.applyPaddingFromConfig(this@ZTextSnippetType5, this)
                ViewUtils2.applyMarginsFromConfig(this@ZTextSnippetType5, this)
            }
        }
    }
}
