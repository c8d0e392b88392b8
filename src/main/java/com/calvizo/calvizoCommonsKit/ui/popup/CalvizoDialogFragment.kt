/*
 * Shows a BottomShowcaseData as a dialog built in code, without a layout file. showDialog stores
 * the data both on the instance and in the arguments; onCreate then takes the instance copy or,
 * after the system recreates the fragment, the copy in the arguments. onCreateView stacks the
 * image, the three texts and one row holding every button. Each button's tap is wired to a
 * DispatchingClickListener that gets this fragment, the button's action and whichever host handler
 * was found.
 */
package com.calvizo.calvizoCommonsKit.ui.popup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.application.zomato.activities.DispatchingClickListener
import com.calvizo.calvizoCommonsKit.base.interaction.ClickActionEventHandler
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.zimageloader.ZImageLoader

/**
 * The kits' generic dialog: a [BottomShowcaseData] (image, title, subtitle, description and its
 * buttons). A tapped button closes the dialog and runs its action through the host's
 * [ClickActionEventHandler] (the parent fragment or the activity), else through
 * [clickActionListener]; the tap is tracked as "Generic Dialog Clicked".
 */
class CalvizoDialogFragment : DialogFragment() {

    /** Runs a button's action when the host handles none. */
    var clickActionListener: ((Context, ActionItemData) -> Unit)? = null

    /**
     * Shared by onCreate and onCreateView; null when no data was given and the arguments hold
     * none.
     */
    private var showcaseData: BottomShowcaseData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A value set by showDialog wins; otherwise it is restored from the arguments, and a
        // missing or mistyped entry leaves it null.
        showcaseData = showcaseData ?: arguments?.getSerializable(KEY_DATA) as? BottomShowcaseData
        // With no data the dialog stays cancelable.
        isCancelable = showcaseData?.isCancelable ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val data = showcaseData
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 16 dp in pixels; for example, a density of 2.0 gives 32 px on every side.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        val image = ImageView(context)
        val imageUrl = data?.topImage?.url
        val imageRes = data?.imageData
        // The server url wins over the drawable: with both set only the url loads, and with
        // neither the image is hidden.
        when {
            imageUrl != null -> ZImageLoader.loadImage(imageUrl, image)
            imageRes != null -> image.setImageResource(imageRes)
            else -> image.visibility = View.GONE
        }
        root.addView(image)
        // Adds one view per slot, always in the order title, subtitle, description, even when a
        // text is null.
        listOf(data?.title, data?.subtitle, data?.description).forEach { text ->
            root.addView(ZTextView(context).apply { setTextData(text) })
        }
        // The parent fragment is tried before the activity; null when neither implements
        // ClickActionEventHandler.
        val handler = (parentFragment as? ClickActionEventHandler) ?: (activity as? ClickActionEventHandler)
        val buttonRow = LinearLayout(context).apply {
            // Only the exact string "horizontal" gives a horizontal row; anything else, or no
            // data, gives a vertical one.
            orientation = if (data?.orientation == "horizontal") LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
            gravity = data?.horizontalAlignment ?: android.view.Gravity.CENTER
        }
        (data?.buttonData.orEmpty() + data?.secondaryButtonData.orEmpty()).forEach { button ->
            val view = ZButton(context)
            view.setButtonData(button)
            // Each button gets its own listener around its own click action; primary buttons come
            // before secondary ones in the row.
            view.setOnClickListener(DispatchingClickListener(this, 2, ButtonAction(button), handler))
            buttonRow.addView(view)
        }
        root.addView(buttonRow)
        return root
    }

    /** A dialog button's click action. */
    private class ButtonAction(button: ButtonData) : ClickActionProvider {
        /**
         * Stores the action the button has when the view is built.
         */
        override val clickAction: ActionItemData? = button.clickAction
    }

    companion object {
        private const val KEY_DATA = "bottom_showcase_data"
        private const val TAG = "CalvizoDialogFragment"

        /** Shows [data] in a new dialog over [fm]; [clickActionListener] runs actions no host handles. */
        @JvmStatic
        fun showDialog(
            data: BottomShowcaseData,
            fm: FragmentManager,
            clickActionListener: ((Context, ActionItemData) -> Unit)?
        ): CalvizoDialogFragment {
            val fragment = CalvizoDialogFragment()
            fragment.showcaseData = data
            fragment.clickActionListener = clickActionListener
            // Only the data goes into the arguments, so only it survives recreation; the field set
            // above does not.
            fragment.arguments = Bundle().apply { putSerializable(KEY_DATA, data) }
            // Once the manager has saved its state, the dialog is not shown, but the fragment is
            // still returned.
            if (!fm.isStateSaved) fragment.show(fm, TAG)
            return fragment
        }
    }
}
