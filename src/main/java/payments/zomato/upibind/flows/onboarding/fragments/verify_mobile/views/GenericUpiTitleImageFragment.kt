/*
 * Builds the screen in code, without a layout file. newInstance stores the init model in the
 * arguments bundle, and onCreateView reads it back to fill a vertical column of title, square
 * image and subtitle. Because the model travels as a Serializable in the arguments, the fragment
 * can be recreated from them.
 */
package payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.views

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils
import payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.data.UpiGenericTitleImageFragmentInitModel

/**
 * A UPI onboarding screen that only shows a title, an image in its centre and a subtitle (verifying the
 * number, finding the bank accounts, an error). Its content comes from the init model passed under
 * "init_model"; without one the screen stays empty.
 */
class GenericUpiTitleImageFragment : Fragment() {

    companion object GenericUpiTitleImageFragmentCompanion {
        private const val INIT_MODEL = "init_model"

        @JvmStatic
        fun newInstance(initModel: UpiGenericTitleImageFragmentInitModel?): GenericUpiTitleImageFragment =
            GenericUpiTitleImageFragment().apply {
                // A null model is stored as null, so onCreateView later reads null and hands null
                // to each view.
                arguments = Bundle().apply { putSerializable(INIT_MODEL, initModel) }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        // The safe cast turns a value of any other type into null, the same as a missing model,
        // instead of throwing.
        val initModel = arguments?.getSerializable(INIT_MODEL) as? UpiGenericTitleImageFragmentInitModel
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // Sizes are given in dp and converted to pixels with the screen density. At density
            // 2.0 the padding is 48 px and the image is 400 px square. The same padding also
            // serves as the top margin above the image and the subtitle.
            val padding = (24 * density).toInt()
            setPadding(padding, padding, padding, padding)
            val title = ZTextView(context).apply { gravity = Gravity.CENTER }
            val image = ImageView(context)
            val subtitle = ZTextView(context).apply { gravity = Gravity.CENTER }
            val imageSize = (200 * density).toInt()
            addView(title, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(image, LinearLayout.LayoutParams(imageSize, imageSize).apply { topMargin = padding })
            addView(subtitle, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { topMargin = padding })
            title.setTextData(initModel?.title)
            ViewUtils.loadImageOrHide(image, initModel?.centerImage)
            subtitle.setTextData(initModel?.subtitle)
        }
    }
}
