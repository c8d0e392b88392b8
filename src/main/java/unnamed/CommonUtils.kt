package unnamed

import android.content.Context
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.commons.network.utils.NetworkUtils

object CommonUtils {
    /** The error page of a failed load: no-internet (type 0) when offline, else something-went-wrong (type 1). */
    @JvmStatic
    fun getGenericErrorData(): NoContentViewData = NoContentViewData().apply {
        type = if (NetworkUtils.isNetworkAvailable()) 1 else 0
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) = AndroidUtils.showToast(context, message)
}
