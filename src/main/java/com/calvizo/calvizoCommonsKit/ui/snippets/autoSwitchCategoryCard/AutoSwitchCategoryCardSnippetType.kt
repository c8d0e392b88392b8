/*
 * Inflates a category card layout into this ConstraintLayout and fills it from
 * AutoSwitchCategoryCardData. The init block sets the image's aspect ratio and shrinks it to 80%
 * once. setData then paints the white oval backdrop and loads the image. It styles both title
 * views with the same text and picks which one is visible from the pull direction. setData can be
 * called again with new data, because each call rewrites every view it touches.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.AutoSwitchCategoryCardBinding
import com.library.zomato.ordering.utils.setOvalBackgroundColor
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.loadImageWithDefaults

class AutoSwitchCategoryCardSnippetType @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    private val binding: AutoSwitchCategoryCardBinding = AutoSwitchCategoryCardBinding.inflate(
        LayoutInflater.from(ctx), this, true)

    init {
        binding.image.apply {
            setAspectRatio(0.6f)
            // Scaling applies to the view rather than the bitmap, so the image draws at 80% of its
            // laid-out size.
            setScaleX(0.8f)
            setScaleY(0.8f)
        }
    }

    fun setData(data: AutoSwitchCategoryCardData) {
        with(binding) {
            viewImage.setOvalBackgroundColor(ContextCompat.getColor(ctx, R.color.sushi_white))
            image.loadImageWithDefaults(ZImageData.Companion.create(data.imageData))
            val zTextData = ZTextData.Companion.create(
                41,
                data.title,
                textColorRes = R.color.sushi_black
            )
            // Both titles get identical styled text, so a change of direction only needs to toggle
            // visibility.
            applyZTextDataDefaults(titleTop, zTextData)
            applyZTextDataDefaults(titleBottom, zTextData)
            // Only the title on the side away from the pull direction is shown
            titleTop.visibility = if (data.direction == PullDirection.UP) View.GONE else View.VISIBLE
            // A direction other than UP or DOWN leaves both titles visible.
            titleBottom.visibility = if (data.direction == PullDirection.DOWN) View.GONE else View.VISIBLE
        }
    }
}
