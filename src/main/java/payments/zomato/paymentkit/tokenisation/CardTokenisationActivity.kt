/*
 * Full-screen host for CardTokenisationFragment: the window draws behind a transparent status bar,
 * and the fragment is added into R.id.root with the launching intent's extras as its arguments,
 * unless one with the tag is already there.
 */
package payments.zomato.paymentkit.tokenisation

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.application.zomato.R
import payments.zomato.paymentkit.base.PaymentBaseActivity

class CardTokenisationActivity : PaymentBaseActivity() {

    companion object {
        const val FRAGMENT_TAG = "CardTokenisationFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_placeholder)
        window.run {
            // Drawing system bar backgrounds, with the translucent flag cleared, is what lets the
            // statusBarColor set below take effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Dark status bar icons over light content need API 23; older versions only get the
            // fullscreen layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            statusBarColor = Color.TRANSPARENT
        }
        // A recreated activity gets its fragment back from the manager, so the tag check stops a
        // second copy from being added.
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (fragment !is CardTokenisationFragment) {
            val newCardTokenisationFragment = CardTokenisationFragment().apply {
                arguments = intent.extras
            }
            supportFragmentManager.beginTransaction().add(R.id.root, newCardTokenisationFragment, FRAGMENT_TAG).commit()
        }
    }
}
