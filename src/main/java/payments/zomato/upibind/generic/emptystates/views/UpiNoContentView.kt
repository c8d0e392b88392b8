package payments.zomato.upibind.generic.emptystates.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import payments.zomato.molecules.PaymentsNoContentView

/**
 * What a UPI screen (the QR scanner, the generic form and bottom sheet) shows over its content while the
 * content loads, or when loading failed: a loader, or an error with a retry button
 * (see [PaymentsNoContentView]).
 */
class UpiNoContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val noContentView = PaymentsNoContentView(context)

    init {
        addView(noContentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows the loader only. */
    fun showLoader() {
        noContentView.setLoadingState()
    }

    /** Shows the loader only (see [showLoader]). */
    fun setLoadingState() {
        showLoader()
    }

    /** Shows that loading failed, with a button that retries. */
    fun setErrorState(context: Context) {
        noContentView.setErrorState(context)
    }

    /** [listener] is told when the error state's retry button is tapped. */
    fun setRetryClickListener(listener: OnClickListener?) {
        noContentView.setRetryListener(listener)
    }

    /** [onRetry] runs when the error state's retry button is tapped, to request the content again. */
    fun contentRequested(onRetry: () -> Unit) {
        noContentView.setOnRetryClickListener(onRetry)
    }

    /** The screen is set up and its content is on the way: the loader shows until the content arrives. */
    fun onMountCompleted() {
        showLoader()
    }
}
