package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.BaseAppActivity
import java.io.Serializable

/**
 * The gift card purchase page opened from a deeplink (extra "init_model"): hosts the card
 * customisation page, which gets the same init model, and the pages it opens after it (the gift
 * cart), each over the last with back going to the previous one.
 */
class PurchaseGiftCardActivity : BaseAppActivity(), GiftCardCustomisationFragment.Interaction {

    /** What opened the page: the page's url and post body, and the deeplink's query params it is fetched with. */
    data class InitModel(
        val url: String? = null,
        val postBody: String? = null,
        val deeplinkQueryParams: HashMap<String, String>? = null
    ) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activitiy_send_gift_card)
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            val fragment = GiftCardCustomisationFragment.newInstance(intent.getSerializableExtra("init_model") as? InitModel)
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss()
        }
    }

    override fun openFragment(fragment: Fragment, tag: String) {
        if (isFinishing || isDestroyed) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    companion object {
        private const val FRAGMENT_TAG = "PurchaseGiftCardFragment"
    }
}
