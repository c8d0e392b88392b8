package payments.zomato.paymentkit.tokenisation

import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The card tokenisation page in a bottom sheet (opened from a payment page banner): it hosts a
 * [CardTokenisationFragment] with the same arguments. Closing the sheet finishes its translucent host
 * activity.
 */
class CardTokenisationBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PaymentsAppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val themedContext = ContextThemeWrapper(inflater.context, R.style.PaymentsAppTheme)
        return FrameLayout(themedContext).apply {
            id = R.id.fragment_container
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            minimumHeight = (resources.displayMetrics.heightPixels * SHEET_HEIGHT_RATIO).toInt()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment is restored by the fragment manager.
        if (childFragmentManager.findFragmentByTag(CHILD_TAG) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fragment_container, CardTokenisationFragment().apply { arguments = this@CardTokenisationBottomSheetFragment.arguments }, CHILD_TAG)
                .commit()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.let {
            if (!it.isFinishing && !it.isDestroyed) it.finish()
        }
    }

    companion object {
        private const val CHILD_TAG = "CardTokenisationFragment"
        private const val SHEET_HEIGHT_RATIO = 0.6f
    }
}
