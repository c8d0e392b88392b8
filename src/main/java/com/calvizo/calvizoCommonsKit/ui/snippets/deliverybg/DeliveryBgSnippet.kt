package com.calvizo.calvizoCommonsKit.ui.snippets.deliverybg

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData

/**
 * The delivery background snippet: the state's icon centred in its container. Once the container
 * is laid out the icon is made a square of half the container's height.
 */
class DeliveryBgSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The snippet's views. */
    class Binding(val container: FrameLayout, val iconView: ZRoundedImageView)

    val binding: Binding = Binding(this, ZRoundedImageView(context))

    init {
        addView(binding.iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Shows [icon]; none hides the snippet. */
    fun setData(icon: ImageData?) {
        if (icon == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        binding.iconView.setImageData(icon)
        post(androidx.activity.b(this, 20))
    }
}
