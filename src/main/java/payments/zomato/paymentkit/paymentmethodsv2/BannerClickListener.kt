/*
 * Handles taps on a banner in the payment options list. It logs a tap event tagged with the page's
 * select or manage key. Then, only when the banner carries a bottom-sheet response, it opens the
 * card tokenisation bottom sheet and passes that response as its starting data.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import android.content.Intent
import payments.zomato.paymentkit.paymentmethodsv2.response.BannerData
import payments.zomato.paymentkit.recyclerviewcomponents.banner.BannerItemViewHolder
import payments.zomato.paymentkit.tokenisation.CardTokenisationBottomSheetActivity
import com.zomato.crystal.data.CrystalUtils

class BannerClickListener(private val activity: PaymentOptionsActivity) :
    BannerItemViewHolder.BannerItemListener {
    override fun onBannerSelected(data: BannerData) {
        CrystalUtils.trackEvent(
            eventName = "SDKBannerTapped",
            pageType = PaymentOptionsActivity.PageTypeKeys.toKey(
                activity.pageType
            )
        )
        // A banner with no bottom-sheet wrapper, or a wrapper with no response, is only tracked
        // and no screen opens.
        data.bottomSheetResponseWrapper?.response?.let { response ->
            activity.startActivity(
                Intent(activity, CardTokenisationBottomSheetActivity::class.java).apply {
                    putExtra("init_data", response)
                }
            )
        }
    }
}
