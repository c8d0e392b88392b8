package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.ZStarRatingData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ColorUtils

/**
 * Shows the items of a rating snippet in a row: a tag for "tag" items, the value with a star for
 * star, bar and solo-star items, a coloured tag for "tag_v2" items and plain text for "text"
 * items. Hidden when there is nothing to show.
 */
open class RatingSnippetItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Size preset of the shown ratings (see RatingDefaults). */
    var ratingSize: String = RatingDefaults.DEFAULT_RATING_SIZE
        private set

    private val density = context.resources.displayMetrics.density

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /** Shows [items] at the size preset [size]. */
    fun bindRatingData(size: String?, items: List<RatingSnippetItemData>?) {
        ratingSize = size ?: RatingDefaults.DEFAULT_RATING_SIZE
        removeAllViews()
        items?.forEach { addItemView(it) }
        visibility = if (childCount > 0) View.VISIBLE else View.GONE
    }

    /** Shows the one item [item] at the size preset [size]. */
    fun bindRatingData(size: String?, item: RatingSnippetItemData?) = bindRatingData(size, listOfNotNull(item))

    /** Shows the one item [data]. */
    fun setRatingSnippetItem(data: RatingSnippetItemData?) = bindRatingData(ratingSize, listOfNotNull(data))

    /** Shows [data], hiding the view when there is none. */
    fun setRatingSnippetItemWithVisibility(data: RatingSnippetItemData?) = setRatingSnippetItem(data)

    /** Shows the rating [items] at the size preset [size]; same as [bindRatingData]. */
    fun setRatingData(size: String?, items: List<RatingSnippetItemData>?) = bindRatingData(size, items)

    /** Shows a star rating of [size]. */
    fun setRatingData(size: String?, data: RatingData?) =
        bindRatingData(size, listOfNotNull(data?.let { RatingSnippetItemData(RATING_SNIPPET_ITEM_TYPE.stars.name, it) }))

    private fun addItemView(item: RatingSnippetItemData) {
        val view: View? = when (val data = item.snippetData) {
            is TagData -> ZTag(context).apply { setTagData(data) }
            is RatingData -> ratingView(data)
            is ZStarRatingData -> data.starRatingData?.let { ratingView(it) }
            is V2TagRatingData -> ZTag(context).apply {
                setTagData(TagData(tagText = data.titleData, tagColorData = data.bgColor))
            }
            is TextRatingItemData -> ZTextView(context, textViewType = 22).apply {
                setTextData(ZTextData.create(22, data.titleData))
            }
            is BlockRatingItemData -> ZTag(context).apply {
                setTagData(TagData(tagText = data.titleData, tagColorData = data.bgColor))
            }
            else -> null
        }
        view ?: return
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        if (childCount > 0) lp.marginStart = (8 * density).toInt()
        addView(view, lp)
    }

    private fun ratingView(data: RatingData): View {
        val text = (data.tagText?.text ?: data.value?.toString()).orEmpty()
        return ZTextView(context, textViewType = 33).apply {
            this.text = "$text \u2605"
            val accent = ColorUtils.resolve(context, data.tagColorData)
            if (accent != null) {
                setTextColor(android.graphics.Color.WHITE)
                val pad = (4 * density).toInt()
                setPadding(pad * 2, pad / 2, pad * 2, pad / 2)
                background = GradientDrawable().apply {
                    cornerRadius = 6 * density
                    setColor(accent)
                }
            }
        }
    }
}
