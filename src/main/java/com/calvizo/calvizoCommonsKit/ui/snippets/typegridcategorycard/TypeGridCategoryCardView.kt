/*
 * Card view that inflates the grid category layout into itself and binds a data item to a square
 * image, a title, a subtitle and an optional tag. setData keeps the bound item so that a click can
 * pass it to the optional listener. Until setData receives a non-null item, clicks do nothing.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typegridcategorycard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.ImageTextSnippetBinding
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class TypeGridCategoryCardView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    listener: OnCardClickListener? = null
) : LinearLayout(ctx, attrs, defStyleAttr),
    DataBindable<ImageTextSnippetDataTypeGridCategoryCard> {
    /**
     * The last item given to setData. It stays null until then and is read only when the card is
     * clicked.
     */
    private var cardData: ImageTextSnippetDataTypeGridCategoryCard? = null
    private val binding: ImageTextSnippetBinding

    init {
        val root: View =
            LayoutInflater.from(ctx).inflate(
                R.layout.qd_layout_image_text_snippet_type_grid_category_card,
                this,
                false
            )
        // The layout is inflated without attaching and then added by hand, so the binding below
        // can wrap its root.
        addView(root)
        binding = ImageTextSnippetBinding.bind(
            root
        )
        // Clipping is switched off so children can draw outside the card and its padding.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false
        // A ratio of 1 keeps the image square at any card width.
        binding.image.setAspectRatio(1f)
        // cardData is read when the click happens, not when the listener is set, so the listener
        // always gets the item bound most recently.
        setOnClickListener {
            cardData?.let { listener?.onTypeGridCategoryCardClicked(it) }
        }
    }

    override fun setData(data: ImageTextSnippetDataTypeGridCategoryCard?) {
        // A null item returns at once, so the earlier content and cardData stay as they were.
        data ?: run {
            return@setData
        }
        this.cardData = data
        ViewUtils2.setImageData(
            binding.image,
            ZImageData.create(
                data.imageData
            ),
            null
        )

        ViewUtils2.setTextData(
            binding.tvTitle,
            ZTextData.create(
                typeId = 36,
                textData = data.titleData,
                colorResId = R.color.sushi_black
            )
        )
        ViewUtils2.setTextData(
            binding.tvSubtitle,
            ZTextData.create(
                typeId = 14,
                textData = data.subtitleData,
                colorResId = R.color.sushi_grey_500
            )
        )
        // Visibility is set on both paths, so a reused view never keeps a tag from an earlier
        // item.
        data.tagData?.let {
            binding.cvTagContainer.visibility = View.VISIBLE
            ViewUtils2.setTextData(
                binding.tvTag,
                ZTextData.create(
                    typeId = 25,
                    textData = it.tagText,
                    colorResId = R.color.sushi_white
                )
            )
        } ?: run {
            binding.cvTagContainer.visibility = View.GONE
        }
    }

    /**
     * Implemented by the caller that passes it through the renderer. It receives the bound data
     * item, not the view.
     */
    interface OnCardClickListener {
        fun onTypeGridCategoryCardClicked(item: ImageTextSnippetDataTypeGridCategoryCard)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
