/*
 * Draws a category card with an image on an oval background, a name under it and a selection
 * indicator bar. setData stores the item in currentData and styles the card as selected or
 * unselected. It then plays the item's one-time lift animation, if it has one. The click listener
 * and setCurrentDataVisibility both work on the same currentData, so they act on whatever item was
 * bound last. Changes to currentData do not show on screen until setData runs again.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.AutoSwitchCategoryCardBinding
import com.library.zomato.ordering.utils.OrderingHelpers
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImageTextSnippetTypeCategoryCard @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    onCardClickListener: OnCardClickListener? = null,

    ) : LinearLayout(ctx, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataTypeCategoryCard> {

    /**
     * A click calls this only after an item has been bound, because the click listener skips a
     * null currentData.
     */
    interface OnCardClickListener {
        fun onCardClick(data: ImageTextSnippetDataTypeCategoryCard?)
    }

    private val binding: AutoSwitchCategoryCardBinding
    private val context: Context
    private val selectAnimationSet: AnimationSet
    private val deselectAnimationSet: AnimationSet
    /**
     * This stays null until the first non-null setData call.
     */
    var currentData: ImageTextSnippetDataTypeCategoryCard? = null

    init {

        context = ctx
        val root = LayoutInflater.from(ctx).inflate(
            R.layout.qd_layout_image_text_snippet_type_category_card, this, false,
        )
        addView(root)
        binding = AutoSwitchCategoryCardBinding.bind(root)
        // The pivot is the horizontal centre and the bottom edge, so the image grows from 1.0 to
        // 1.1 upward and outward while its base stays fixed.
        val scaleSelect = ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f)
        val scaleDeselect = ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f)
        // This lifts the image 10 px while it scales. The deselect translation moves it from -10
        // back to 0, so the two sets mirror each other.
        val translateSelect = TranslateAnimation(0f, 0f, 0f, -10f)
        val translateDeselect = TranslateAnimation(0f, 0f, -10f, 0f)
        selectAnimationSet = AnimationSet(true)
        deselectAnimationSet = AnimationSet(true)
        binding.image.setAspectRatio(0.6f)
        binding.image.scaleX = 0.8f
        binding.image.scaleY = 0.8f
        selectAnimationSet.addAnimation(scaleSelect)
        selectAnimationSet.addAnimation(translateSelect)
        selectAnimationSet.duration = 300L
        // fillAfter keeps the lifted, enlarged state after the 300 ms ends. Without it, the image
        // would snap back at once.
        selectAnimationSet.fillAfter = true
        deselectAnimationSet.addAnimation(scaleDeselect)
        deselectAnimationSet.addAnimation(translateDeselect)
        deselectAnimationSet.duration = 300L
        deselectAnimationSet.fillAfter = true
        // currentData is read when the click happens, not when the listener is set, so the
        // listener always receives the latest bound item.
        this.setOnClickListener {
            currentData?.let { onCardClickListener?.onCardClick(it) }
        }

        val spacingMicro = ResourceHelper.getDimension(R.dimen.sushi_spacing_micro)
        // Of the eight radii, the first two and last two are spacingMicro and the middle four are
        // 0, so only two corners of the indicator are rounded.
        ViewUtils2.applyRoundedBackground(
            OrderingHelpers.getThemeColor(R.attr.themeColor500, getContext()),
            binding.selectedIndicator,
            floatArrayOf(spacingMicro, spacingMicro, 0f, 0f, 0f, 0f, spacingMicro, spacingMicro),
        )
    }

    /**
     * This changes only the data. The indicator updates on the next setData, and nothing happens
     * if no item is bound yet.
     */
    fun setCurrentDataVisibility(visibility: Boolean) {
        currentData?.indicatorVisibility = visibility
    }

    override fun setData(data: ImageTextSnippetDataTypeCategoryCard?) {
        // A null item leaves both the old contents and currentData as they were.
        if (data == null) {
            return
        }
        currentData = data

        ViewUtils2.loadImageWithDefaults(binding.image, ZImageData.create(data.imageData))
        // A null isSelected counts as unselected, so the item gets grey text and a grey_100 oval.
        if (currentData?.isSelected == true) {
            ViewUtils2.applyZTextDataDefaults(binding.tvName, ZTextData.setForTabLayout(41, currentData?.nameData, textColorRes = R.color.sushi_black))
            OrderingUtils.setOvalBackgroundColor(
                binding.viewImage,
                OrderingHelpers.getThemeColor(R.attr.themeColor200, getContext()),
            )
            binding.image.setSelected(true)
        } else {
            ViewUtils2.applyZTextDataDefaults(binding.tvName, ZTextData.setForTabLayout(11, currentData?.nameData, textColorRes = R.color.sushi_grey_700))
            OrderingUtils.setOvalBackgroundColor(
                binding.viewImage,
                ContextCompat.getColor(context, R.color.sushi_grey_100),
            )
            binding.image.setSelected(false)
        }

        // INVISIBLE keeps the indicator's space in the layout, so the card does not shift when it
        // toggles.
        binding.selectedIndicator.visibility = if (currentData?.indicatorVisibility == true) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        when (currentData?.animationType) {
            AnimationType.SCALE_IN -> {
                // Start the select animation after a short delay on the main thread
                CoroutineScope(Dispatchers.Main).launch {
                    delay(10)
                    binding.image.startAnimation(selectAnimationSet)
                }
            }

            AnimationType.SCALE_OUT -> {
                binding.image.startAnimation(deselectAnimationSet)
            }

            else -> {
                // NONE or null clears any filled animation, so a recycled view does not stay
                // lifted from an earlier item.
                binding.image.animation?.reset()
            }
        }
        // This makes the animation one-shot. Binding the same item again does not replay it, and
        // the SCALE_IN coroutine uses the stored AnimationSet, so it is not affected by this
        // reset.
        currentData?.animationType = AnimationType.NONE
    }

    companion object {
        const val defaultVisibility = View.VISIBLE
    }
}
