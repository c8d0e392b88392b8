package payments.zomato.upibind.upiui.popularbankview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * A bank of the UPI bank list's popular banks: its logo, its name and a line under it ([PopularBankViewData]).
 * A tap is tracked and tells [listener] which bank was picked.
 */
class ZPopularBankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told when the bank is tapped. */
    interface PopularBankClickListener {
        fun onPopularBankClicked(data: PopularBankViewData?)
    }

    var listener: PopularBankClickListener? = null

    /** The bank shown. */
    var bankData: PopularBankViewData? = null
        private set

    private val imageView = ImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val imageSize = (40 * resources.displayMetrics.density).toInt()
        addView(imageView, LayoutParams(imageSize, imageSize))
        titleView.gravity = Gravity.CENTER
        subtitleView.gravity = Gravity.CENTER
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            // The tap is tracked (when the app has a tracker) before the listener hears of it.
            AppUtils.instance?.getAnalyticsTracker()?.let { tracker ->
                AnalyticsTracker.AnalyticsProviderHelper.trackClick(tracker, bankData, null, 14)
            }
            listener?.onPopularBankClicked(bankData)
        }
    }

    private fun render() {
        val data = bankData
        ViewUtils.loadImageOrHide(imageView, data?.imageData)
        titleView.setTextData(data?.titleData)
        subtitleView.setTextData(data?.subtitleData)
    }

    companion object {

        /** Shows [data] in [view]. */
        @JvmStatic
        fun bindData(view: ZPopularBankView, data: PopularBankViewData?) {
            view.bankData = data
            view.render()
        }

        /** Shows the bank of [view] again, e.g. once a change of its data was held back until layout. */
        @JvmStatic
        fun handlePendingUpdate(view: ZPopularBankView) {
            view.render()
        }
    }
}
