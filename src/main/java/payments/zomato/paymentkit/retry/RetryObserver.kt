/*
 * Observes view-model values and writes them into a RetryFragment's views.
 */
package payments.zomato.paymentkit.retry

import androidx.lifecycle.Observer
import com.application.zomato.gold.newgold.cart.views.CartDeferredTask
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.ZomatoTextUtils

// type 0 updates the title text, any other type resizes the container by a screen height ratio
class RetryObserver(private val fragment: RetryFragment, private val type: Int) : Observer<Any?> {
    /**
     * Type 0 casts data to String? and sets it as the title text. Otherwise a non-null Double
     * ratio times the default screen height gives the height in pixels: 0.75 on a 2000 px screen
     * gives 1500. Null data or a missing container does nothing, and data of any other type throws
     * ClassCastException.
     */
    override fun onChanged(data: Any?) {
        fragment.run {
            when (type) {
                0 -> {
                    ZomatoTextUtils.setText(title, data as String?, null)
                }
                else -> {
                    (data as Double?)?.let { ratio ->
                        container?.let { view ->
                            val height = (ViewUtils2.getDefaultScreenHeight() * ratio).toInt()
                            // A CartDeferredTask carrying that height is posted to the container's
                            // message queue.
                            view.post(CartDeferredTask(fragment, height, view))
                        }
                    }
                }
            }
        }
    }
}
