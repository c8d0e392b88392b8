/*
 * Builds the page in code, with no layout file: a vertical column, centred horizontally, holding
 * the image, the title, the subtitle and a full-width button, filled from the fragment's
 * arguments. The listener is looked up on attach and cleared on detach. The button reference lasts
 * only from onCreateView to onDestroyView. With no arguments, the views are still added and each
 * setter gets null.
 */
package payments.zomato.upibind.generic.views.fragments.imagetext

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * Shows the [ImageTextData] passed under "init_model": the image, the title, the subtitle and the
 * button. A tap on the button hands its click action to [listener] (the parent fragment or the
 * activity, whichever is an [ImageTextListener]).
 */
class ImageTextFragment : Fragment() {

    var listener: ImageTextListener? = null

    var button: ZButton? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins when both it and the activity implement the listener; if
        // neither does, taps send nothing.
        listener = (parentFragment as? ImageTextListener) ?: (context as? ImageTextListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        // A missing bundle, or a value that isn't an ImageTextData, gives null.
        val data = arguments?.getSerializable(INIT_MODEL) as? ImageTextData
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // This is 16dp; at density 2.0 it is 32px, also the title's and button's top margin,
            // halved to 16px above the subtitle.
            val padding = (16 * density).toInt()
            setPadding(padding, padding, padding, padding)
            val image = ImageView(context)
            val title = ZTextView(context).apply { gravity = Gravity.CENTER }
            val subtitle = ZTextView(context).apply { gravity = Gravity.CENTER }
            val actionButton = ZButton(context)
            val imageSize = (120 * density).toInt()
            addView(image, LinearLayout.LayoutParams(imageSize, imageSize))
            addView(title, wrap().apply { topMargin = padding })
            addView(subtitle, wrap().apply { topMargin = padding / 2 })
            addView(
                actionButton,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .apply { topMargin = padding }
            )
            ViewUtils.loadImageOrHide(image, data?.image)
            title.setTextData(data?.title)
            subtitle.setTextData(data?.subtitle)
            actionButton.setButtonData(data?.button)
            actionButton.setOnClickListener {
                // The button's data is read at tap time, so the action sent is the one set last.
                actionButton.currentData?.clickAction?.let { listener?.onActionClick(it) }
            }
            button = actionButton
        }
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the view isn't held after it is destroyed.
        button = null
        super.onDestroyView()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    private fun wrap() =
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

    companion object {
        // The same key string as UpiSnippetFragment's argument key.
        const val INIT_MODEL = "init_model"
    }
}
