/*
 * Builds a vertical tile in code, with the image spanning the width above a centred title. setData
 * only stores and shows the tile; the click listener set once in init reads the stored tile at tap
 * time, so it reports the latest bound data, or null before any bind.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecategorygrid

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * One tile of a category grid: its image over its title. A tap goes to [interaction] with the
 * tile's data.
 */
class CategoryGridSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null,
) : LinearLayout(ctx, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataTypeCategoryGrid> {

    interface Interaction {
        fun onTypeCategoryGridClicked(data: ImageTextSnippetDataTypeCategoryGrid?)
    }

    /**
     * Written only by setData; outside code reads it through data.
     */
    private var currentData: ImageTextSnippetDataTypeCategoryGrid? = null

    /** The tile shown now. */
    val data: ImageTextSnippetDataTypeCategoryGrid?
        get() = currentData

    private val imageView = ZRoundedImageView(ctx)
    private val titleView = ZTextView(ctx)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { interaction?.onTypeCategoryGridClicked(data) }
    }

    override fun setData(data: ImageTextSnippetDataTypeCategoryGrid?) {
        currentData = data
        imageView.setImageData(data?.imageData)
        // A null radius leaves the image's current radius unchanged.
        data?.cornerRadius?.let { imageView.setCornerRadius(it) }
        titleView.setTextData(data?.titleData)
    }
}
