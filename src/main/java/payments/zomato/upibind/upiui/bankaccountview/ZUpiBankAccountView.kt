package payments.zomato.upibind.upiui.bankaccountview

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
 * A bank account card of the UPI account list ([UpiBankAccountViewData]): the bank's logo beside the
 * account's title and subtitle. A tap is tracked and tells [listener] which account was picked.
 */
class ZUpiBankAccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: BankAccountViewListener? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told when the account card is tapped. */
    interface BankAccountViewListener {
        fun onBankAccountClick(data: UpiBankAccountViewData?)
    }

    /** The account shown. */
    var data: UpiBankAccountViewData? = null
        private set

    private val imageView = ImageView(context)
    private val textContainer = LinearLayout(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = resources.displayMetrics.density
        val imageSize = (40 * density).toInt()
        addView(imageView, LayoutParams(imageSize, imageSize))
        textContainer.orientation = VERTICAL
        textContainer.setPadding((12 * density).toInt(), 0, 0, 0)
        textContainer.addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        textContainer.addView(subtitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(textContainer, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        setOnClickListener {
            // The tap is tracked (when the app has a tracker) before the listener hears of it.
            AppUtils.instance?.getAnalyticsTracker()?.let { tracker ->
                AnalyticsTracker.AnalyticsProviderHelper.trackClick(tracker, data, null, 14)
            }
            listener?.onBankAccountClick(data)
        }
    }

    /** Shows [data]; null empties the card. */
    fun setData(data: UpiBankAccountViewData?) {
        this.data = data
        ViewUtils.loadImageOrHide(imageView, data?.imageData)
        titleView.setTextData(data?.titleData)
        subtitleView.setTextData(data?.subtitleData)
    }
}
