package com.library.zomato.ordering.utils

import android.app.Activity
import android.content.Context
import com.library.zomato.ordering.common.OrderSDK
import com.zomato.zdatakit.utils.ActivityRouter
import payments.zomato.upibind.generic.alertbox.GenericAlertBoxData

/**
 * Providers the shared UI screens reach the host app through. The host may replace [navigationProvider];
 * by default deep links go to the ordering kit's communicator, or are opened inside the app when none is set.
 */
object AtomicUiProviders {

    /** Opens deep links for screens that don't know the host app. */
    interface NavigationProvider {
        fun openDeeplink(activity: Activity, url: String)
    }

    @JvmStatic
    var navigationProvider: NavigationProvider? = object : NavigationProvider {
        override fun openDeeplink(activity: Activity, url: String) {
            val communicator = OrderSDK.getInstance().communicator
            if (communicator != null) {
                communicator.openDeeplink(activity, url)
            } else {
                ActivityRouter.openDeeplink(activity, url, null)
            }
        }
    }
}

/**
 * Asks [data]'s question in a dialog that only its buttons close: [doOnYes] runs on the positive button,
 * [doOnNo] on the negative one.
 */
fun showDialog(context: Context, data: GenericAlertBoxData, doOnYes: () -> Unit, doOnNo: () -> Unit) {
    OrderingHelper.showAlertDialog(context, data, { _, _ -> doOnYes() }, { _, _ -> doOnNo() })
}
