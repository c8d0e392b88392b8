/*
 * Runs one of several fragment actions each time the observed value changes, chosen by the integer
 * type fixed at construction and not by the emitted value. Types 2 and 3 and the default branch
 * cast the payload to a specific shape, so an observer built with one of those types must only
 * observe a source that emits that shape. Types 0, 1, 4 and 5 ignore the payload entirely.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.home.ViewActionRunnable
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData

class BaseCartObserver3(val fragment: BaseCartFragment
                        , val type: Int) : Observer<Any?> {

    override fun onChanged(response: Any?) {
        when (type) {
            0 -> fragment.updateAdapterList(fragment.adapter, fragment.getRvData().toList())

            1 -> fragment.fragmentActivity?.onBackPressed()
            2 -> {
                val goldCardRVData = response as GoldCardRVData
                fragment.showGoldCard(goldCardRVData)
            }

            3 -> {
                // The payload is read as a pair of intent and request code, where the code may be
                // any Number; for example, a Long 101 becomes the Int 101 passed to
                // startActivityForResult.
                val event = response as Pair<Intent, Any>
                val intent = event.first
                val reqCode = (event.second as Number).toInt()
                fragment.fragmentActivity?.startActivityForResult(intent, reqCode)
            }

            4 -> fragment.lottieView?.setVisibility(View.GONE)
            5 -> {
                // The fragment's handler is created on first use and reused after that. Each
                // emission then posts one ViewActionRunnable for the fragment, to run 1000 ms
                // later.
                if (fragment.handler == null) {
                    fragment.handler = Handler()
                }
                fragment.handler?.postDelayed(ViewActionRunnable(fragment, 11), 1000L)
            }

            else -> {
                // Every type outside 0 to 5 lands here. A null payload is skipped, so only
                // non-null CartNextActionData reaches the cart callback.
                val data = response as CartNextActionData?
                if (data != null) {
                    fragment.cartCallback?.handleNextAction(data)
                }
            }
        }
    }

}
