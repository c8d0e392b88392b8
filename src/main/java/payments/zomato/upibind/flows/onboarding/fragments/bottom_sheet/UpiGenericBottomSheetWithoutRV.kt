/*
 * Shows ImageTextData inside a Material bottom sheet by hosting an ImageTextFragment as a child.
 * The data arrives in the arguments under "init_model" (see newInstance) and is read in onCreate.
 * In onViewCreated it sets the cross button's visibility and builds the first child fragment, and
 * showImageText can swap in new content later. A UpiBottomSheetListener from the parent fragment
 * or activity receives action clicks, dismissal, and start and stop events, with start and stop
 * filtered through sheetState.
 */
package payments.zomato.upibind.flows.onboarding.fragments.bottom_sheet

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.FragmentTransaction

import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.OrderingMiscUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData

import payments.zomato.upibind.generic.views.fragments.imagetext.ImageTextData
import payments.zomato.upibind.generic.views.fragments.imagetext.ImageTextFragment
import payments.zomato.upibind.generic.views.fragments.imagetext.ImageTextListener

class UpiGenericBottomSheetWithoutRV : BottomSheetDialogFragment(), ImageTextListener {

    private var initData: ImageTextData? = null
    private var listener: UpiBottomSheetListener? = null
    private var crossButtonContainer: FrameLayout? = null
    private var fragmentContainer: FrameLayout? = null
    private var crossButton: ZIconFontTextView? = null
    private val fragmentTag = "imageTextFragmentTag"
    /**
     * The fraction of screen height used as the peek height when the listener asks for a fixed
     * height; on a 2000 px screen the peek is 1600 px.
     */
    private val sheetHeightRatio = 0.8

    /**
     * Starts as IDLE, so the first onStart reports nothing. A stop from OPEN sets it to CLOSE, and
     * the next onStart then calls onSheetStarted.
     */
    private var sheetState =
        IDLE

    /**
     * ImageTextListener callback. The listener always hears about the click first. The sheet then
     * dismisses only if dismissBottomSheetOnClick is true and the activity is still usable.
     */
    override fun onActionClick(actionData: ActionItemData?) {
        listener?.onActionClick(actionData)
        if (initData?.dismissBottomSheetOnClick == true) {
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                if (!ListUtils.isInvalidActivity(activity)) {
                    dismiss()
                }
            }
        }
    }

    /**
     * Does nothing until the sheet is added. Otherwise it replaces the current child with a new
     * ImageTextFragment under the same tag.
     */
    fun showImageText(data: ImageTextData?) {
        if (!isAdded) return

        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            val imageTextFragment = ImageTextFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("init_model", data)
                }
            }

            addChildFragment(imageTextFragment, fragmentTag)
        }
    }

    private fun addChildFragment(fragment: ImageTextFragment, tag: String) {
        // Looked up again here instead of using the cached listener, checking the parent fragment
        // first and then the context.
        val fragmentListener = parentFragment as? UpiBottomSheetListener ?: context as? UpiBottomSheetListener

        fragmentListener?.run {
            if (shouldFixSheetHeight()) {
                // Deferred with post on the sheet's view. Inside run, only shouldFixSheetHeight
                // comes from the listener; view, dialog and resources belong to the fragment. The
                // false argument sets the peek height without animation.
                view?.post(
                    Runnable {
                        (dialog as? BottomSheetDialog)?.behavior?.setPeekHeight(
                            (sheetHeightRatio * resources.displayMetrics.heightPixels).toInt(),
                            false
                        )
                    }
                )
            }
        }

        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        // New content slides in from the right and the old content slides out to the left; the
        // zero pop animations mean no animation on back navigation.
        transaction.setCustomAnimations(R.anim.payments_slide_in_right, R.anim.payments_slide_out_left, 0, 0)

        // replace removes whatever child is in fragment_container, so only one ImageTextFragment
        // is shown at a time.
        transaction.replace(R.id.fragment_container, fragment, tag).commit()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Passes the dialog and the views cached in onCreateView to the shared setup helper,
        // together with a callback that dismisses only while the activity is usable.
        OrderingMiscUtils.setupBottomSheet(dialog, fragmentContainer, crossButtonContainer, crossButton) {
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                if (!ListUtils.isInvalidActivity(activity)) {
                    dismiss()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps a listener that was set earlier. Otherwise it takes the parent fragment, then the
        // activity, and stays null if neither implements the interface.
        if (listener == null) {
            val fragmentListener = parentFragment as? UpiBottomSheetListener ?: activity as? UpiBottomSheetListener

            if (fragmentListener != null) {
                listener = fragmentListener
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because the dialog style has to be set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.PaymentsEditTextBottomSheet)
        initData = arguments?.getSerializable("init_model") as? ImageTextData
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        View.inflate(context, R.layout.fragment_generic_bottom_sheet_without_rv, container).apply {
            val genericContainer = findViewById<LinearLayout>(R.id.generic_container)
            crossButtonContainer = this.findViewById<FrameLayout>(R.id.cross_button_container)
            fragmentContainer = this.findViewById<FrameLayout>(R.id.fragment_container)
            crossButton = this.findViewById<ZIconFontTextView>(R.id.crossButton)
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onSheetDismissed(dialog)
    }

    override fun onStart() {
        super.onStart()
        if (sheetState == CLOSE) {
            listener?.onSheetStarted()
        }
        sheetState = OPEN
    }

    override fun onStop() {
        super.onStop()
        // Only a stop that follows onStart reports onSheetStopped; any other stop resets the state
        // to IDLE.
        if (sheetState == OPEN) {
            listener?.onSheetStopped()
            sheetState = CLOSE
        } else {
            sheetState = IDLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData?.apply {
            // A null shouldShowOverlayCross leaves the container's layout visibility as it is.
            this.shouldShowOverlayCross?.apply {
                if (this) {
                    crossButtonContainer?.visibility = View.VISIBLE
                } else {
                    crossButtonContainer?.visibility = View.GONE
                }
            }
        }

        // The same initData is passed on to the first child fragment under "init_model".
        initData?.let { data ->
            val ft = ImageTextFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("init_model", data)
                }
            }

            addChildFragment(ft, fragmentTag)
        }
    }

    companion object {
        private const val OPEN = 0
        private const val CLOSE = 1
        private const val IDLE = 2

        @JvmStatic
        fun newInstance(initData: ImageTextData): UpiGenericBottomSheetWithoutRV {
            return UpiGenericBottomSheetWithoutRV().apply {
                arguments = Bundle().apply {
                    putSerializable("init_model", initData)
                }
            }
        }
    }
}
