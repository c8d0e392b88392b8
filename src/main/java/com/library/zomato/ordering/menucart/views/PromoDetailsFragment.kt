package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.data.OrderPromo
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.getDimensionPixel
import com.zomato.zimageloader.ZImageLoader
import java.io.Serializable

/**
 * Bottom sheet with the details of one offer (a coupon or a bank offer): the heading, the offer's
 * image, its title and subtitle, and the code to use. It is opened with [newInstance]; the
 * [InitModel] travels in the arguments under [INIT_MODEL], so the sheet survives a re-creation.
 */
class PromoDetailsFragment : BottomSheetDialogFragment() {

    /**
     * @param orderPromo the offer to show.
     * @param resId the restaurant the offer was opened from, when there is one.
     * @param source where the sheet was opened from, for tracking.
     * @param headingText the sheet's heading (e.g. "Coupon details").
     */
    data class InitModel(
        val orderPromo: OrderPromo? = null,
        val resId: String? = null,
        val source: String? = null,
        val headingText: String? = null
    ) : Serializable

    val initModel: InitModel?
        get() = arguments?.getSerializable(INIT_MODEL) as? InitModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = getDimensionPixel(R.dimen.sushi_spacing_base, context)
        val spacing = getDimensionPixel(R.dimen.sushi_spacing_mini, context)
        val imageSize = getDimensionPixel(R.dimen.size_44, context)

        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val model = initModel
        val promo = model?.orderPromo

        val heading = ZTextView(context)
        ViewUtils2.setTextData(heading, ZTextData.create(type = 34, text = model?.headingText))
        root.addView(heading, wrapParams(0))

        val image = ZRoundedImageView(context)
        val imageUrl = promo?.promoImage
        if (imageUrl.isNullOrEmpty()) {
            image.visibility = View.GONE
        } else {
            ZImageLoader.loadImage(imageUrl, image)
        }
        root.addView(image, LinearLayout.LayoutParams(imageSize, imageSize).apply { topMargin = spacing })

        val title = ZTextView(context)
        ViewUtils2.setTextData(title, ZTextData.create(type = 24, textData = promo?.titleData))
        root.addView(title, wrapParams(spacing))

        val subtitle = ZTextView(context)
        ViewUtils2.setTextData(subtitle, ZTextData.create(type = 13, textData = promo?.subtitleData))
        root.addView(subtitle, wrapParams(spacing))

        // The code to apply, when the offer has one.
        val code = ZTextView(context).apply { gravity = Gravity.CENTER }
        ViewUtils2.setTextData(code, ZTextData.create(type = 23, textData = promo?.displayCodeTagData?.tagText))
        root.addView(code, wrapParams(spacing))
        return root
    }

    private fun wrapParams(topMargin: Int) = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply { this.topMargin = topMargin }

    companion object {
        const val INIT_MODEL = "init_model"

        @JvmStatic
        fun newInstance(initModel: InitModel?): PromoDetailsFragment = PromoDetailsFragment().apply {
            arguments = Bundle().apply { putSerializable(INIT_MODEL, initModel) }
        }
    }
}
