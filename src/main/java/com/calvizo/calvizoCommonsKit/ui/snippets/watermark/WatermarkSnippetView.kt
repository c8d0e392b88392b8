/*
 * Shows a single logo image whose source and optional size come from WatermarkSnippetData. The
 * constructor inflates the layout as a child of this ConstraintLayout and keeps the logo view in a
 * binding. setData then loads the image and applies any width and height the data carries.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.watermark

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.LayoutWatermarkBinding
import androidx.viewbinding.ViewBindings
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class WatermarkSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    DataBindable<WatermarkSnippetData> {
    val binding: LayoutWatermarkBinding

    init {
        // Inflated without attaching, so the returned view is the layout's root rather than this
        // view. The lookup and the ConstraintLayout cast below rely on that.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_watermark, this, false)
        addView(view)
        val ivLogo: ZRoundedImageView? = ViewBindings.findChildViewById(view, R.id.iv_logo)
        if (ivLogo == null) {
            val resourceName = view.resources.getResourceName(R.id.iv_logo)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = LayoutWatermarkBinding(view as ConstraintLayout, ivLogo)
    }

    override fun setData(data: WatermarkSnippetData?) {
        // Null data, or data without image_data, returns without touching the logo, so a recycled
        // view keeps whatever it showed before.
        data ?: return
        data.image_data?.let { imageData ->
            ViewUtils2.loadImageOrHide(binding.ivLogo, imageData, imageData.aspectRatio)
            // Width and height are in dp and are truncated by toInt before conversion, so 24.7
            // becomes 24 dp.
            imageData.width?.let { width ->
                ViewUtils2.setWidth(
                    binding.ivLogo,
                    ViewUtils2.dpToPxSystemInt(width.toInt())
                )
            }
            binding.ivLogo.run {
                imageData.height?.let { height ->
                    OrderingUtils.setViewHeight(ViewUtils2.dpToPxSystemInt(height.toInt()), this)
                }
            }
        }
    }
}
