package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import java.io.Serializable

/**
 * The quick-delivery order tracking page: hosts one [CrystalFragmentV2], which reads the intent
 * extras ("model" as a [TrackOrderModel], or "cart_id", "order_id", "is_from_checkout", "source").
 */
class CrystalActivityV2 : AppCompatActivity() {

    /** Opens the tracking page of an order (or of the cart it was placed from). */
    data class TrackOrderModel(
        val cartId: String? = null,
        val orderId: String? = null,
        val isFromCheckout: Boolean = false,
        val source: String? = null
    ) : Serializable, QDPageModel {
        override val clazz: Class<*>
            get() = CrystalActivityV2::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        // A restored activity already holds its fragment.
        if (supportFragmentManager.findFragmentByTag(TAG) == null) {
            val fragment = CrystalFragmentV2()
            fragment.arguments = intent?.extras ?: Bundle()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment, TAG)
                .commit()
        }
    }

    companion object {
        private const val TAG = "crystal_fragment_v2"
    }
}
