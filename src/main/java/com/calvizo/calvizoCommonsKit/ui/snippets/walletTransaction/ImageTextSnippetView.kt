/*
 * Displays one transaction row: an optional bordered image beside title, subtitle and description
 * texts. The constructor inflates the layout into this LinearLayout and gathers the required
 * children into a binding, failing fast if any child is absent. It then applies fixed vertical
 * padding and elevation. setData is the entry point: it hands the image to setImageData, which
 * sizes, rounds, loads and borders it, and then fills the three text views. The binding is built
 * once and reused for every later item, so setImageData sets visibility, padding and background on
 * each call instead of relying on defaults.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.walletTransaction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.CalvizoViewTransactionDetailBinding
import androidx.viewbinding.ViewBindings
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ImageTextSnippetView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetTransactionData> {

    /**
     * Outer side of the square image area in pixels. The image itself shrinks inside it by the
     * border width on both sides.
     */
    private val imageSize: Int = resources.getDimensionPixelSize(R.dimen.size_36)
    private val aspectRatio: Float = 1f
    private val binding: CalvizoViewTransactionDetailBinding

    init {
        // Inflated with this view as root and attached, so the layout's children become children
        // of this view, where the lookups below search.
        LayoutInflater.from(context).inflate(R.layout.qd_transaction_detail, this)
        // Every required child view must exist in the inflated layout
        var missingId = R.id.iftv_right
        binding = run {
            val rightIcon: ZIconFontTextView? = ViewBindings.findChildViewById(this, R.id.iftv_right)
            if (rightIcon != null) {
                missingId = R.id.image_container
                val imageContainer: FrameLayout? = ViewBindings.findChildViewById(this, R.id.image_container)
                if (imageContainer != null) {
                    missingId = R.id.iv_transaction
                    val ivTransaction: ZRoundedImageView? = ViewBindings.findChildViewById(this, R.id.iv_transaction)
                    if (ivTransaction != null) {
                        missingId = R.id.tv_transaction_description
                        val tvTransactionDescription: ZTextView? =
                            ViewBindings.findChildViewById(this, R.id.tv_transaction_description)
                        if (tvTransactionDescription != null) {
                            missingId = R.id.tv_transaction_subtitle
                            val tvTransactionSubtitle: ZTextView? =
                                ViewBindings.findChildViewById(this, R.id.tv_transaction_subtitle)
                            if (tvTransactionSubtitle != null) {
                                missingId = R.id.tv_transaction_title
                                val tvTransactionTitle: ZTextView? =
                                    ViewBindings.findChildViewById(this, R.id.tv_transaction_title)
                                if (tvTransactionTitle != null) {
                                    return@run CalvizoViewTransactionDetailBinding(
                                        this,
                                        imageContainer,
                                        ivTransaction,
                                        tvTransactionDescription,
                                        tvTransactionSubtitle,
                                        tvTransactionTitle,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null. getResourceName turns the id into its
            // resource name for the message.
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Only top and bottom get qd_padding_20; left and right use qd_padding_0.
        setPadding(
            resources.getDimensionPixelSize(R.dimen.qd_padding_0),
            resources.getDimensionPixelSize(R.dimen.qd_padding_20),
            resources.getDimensionPixelSize(R.dimen.qd_padding_0),
            resources.getDimensionPixelSize(R.dimen.qd_padding_20),
        )
        elevation = resources.getDimensionPixelSize(R.dimen.elevation_small).toFloat()
    }

    /**
     * A null image hides the whole container, border included, and skips loading.
     */
    private fun setImageData(data: ImageData?) {
        if (data == null) {
            binding.imageContainer.visibility = GONE
            return
        }
        binding.imageContainer.visibility = VISIBLE
        val imageView = binding.ivTransaction
        val defaultCornerRadius = imageSize

        ViewUtils2.applyScaleType(
            imageView,
            data.scaleType,
            ImageView.ScaleType.CENTER_CROP,
        )

        val strokeWidth = ViewUtils2.dpToPxSystem(data.border?.width ?: 0f)
        // Shrinks the image so that image plus a border on both sides fits within imageSize. For
        // example, with imageSize 108 px and a 3 px stroke, the image is 102 px square.
        val position = defaultCornerRadius - 2 * strokeWidth

        val defaultCornerRadiusF = position / 2f
        // CIRCLE uses half the image side, 51 px in that example, so the square becomes a circle.
        // ROUNDED uses a fixed small radius, and any other type gets zero.
        val cornerRadius = when (data.type) {
            ImageType.ROUNDED -> imageView.resources.getDimension(R.dimen.sushi_spacing_mini)
            ImageType.CIRCLE -> defaultCornerRadiusF
            else -> imageView.resources.getDimension(R.dimen.dimen_0)
        }

        // Edits the existing params in place; they exist because the image view came from
        // inflation.
        imageView.layoutParams.apply {
            height = position
            width = position
        }
        imageView.setCornerRadius(cornerRadius)


        val (strokePixel, backRadiusPixel) = strokeWidth to cornerRadius

        ViewUtils2.loadImageOrHide(
            binding.ivTransaction,
            data,
            aspectRatio,
        )

        val container = binding.imageContainer
        val border = data.border
        // A border is drawn only when border data exists and its width converts to a nonzero pixel
        // count. Otherwise the else branch clears padding and background left from an earlier
        // item.
        if (border != null && strokePixel != 0) {
            val colors = border.colors
            // Takes the first border color, falling back to white when there is no color list or
            // the first entry resolves to null.
            val borderColor = ViewUtils2.getColorFromData(
                container.context,
                colors?.let { ListUtils.getOrNull(0, it) }
            ) ?: ResourceHelper.getColor(R.color.sushi_white)
            // Padding by the stroke width insets the image, so the container background shows
            // around it as a ring of that width.
            container.setPadding(strokePixel, strokePixel, strokePixel, strokePixel)
            val halfStroke = strokePixel / 2
            // The background radius is the image radius plus half the stroke, halved with integer
            // division. A 3 px stroke and radius 51 give 51 + 1 = 52.
            val backgroundSize = (backRadiusPixel + halfStroke)
            ViewUtils2.applyDrawableBackground(backgroundSize, borderColor, container)
        } else {
            container.setPadding(0, 0, 0, 0)
            container.background = null
        }
    }

    /**
     * A null item still reaches every view: the image is hidden, and each text view is passed
     * ZTextData created from a null source.
     */
    override fun setData(data: ImageTextSnippetTransactionData?) {

        setImageData(data?.imageData)

        ViewUtils2.applyZTextDataDefaults(
            binding.tvTransactionTitle,
            ZTextData.Companion.create(
                14,
                data?.titleData
            )
        )

        ViewUtils2.applyZTextDataDefaults(
            binding.tvTransactionSubtitle,
            ZTextData.Companion.create(
                13,
                data?.subtitleData
            )
        )

        ViewUtils2.applyZTextDataDefaults(
            binding.tvTransactionDescription,
            ZTextData.Companion.create(
                25,
                data?.description
            )
        )
    }
}
