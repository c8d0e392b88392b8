package com.library.zomato.ordering.personaldetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.BaseAppActivity

/**
 * Verifies the user's phone for an order: the phone form ([PersonalDetailsFragment]), then the
 * code entry, in [R.id.frame_layout_container]. The extras (phone, country, source...) go to the
 * form; a verified phone comes back to the caller as the result ([EXTRA_PHONE], [EXTRA_COUNTRY_ID]).
 */
class PersonalDetailsActivity : BaseAppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.frame_layout_container }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(container.id, PersonalDetailsFragment().apply { arguments = intent?.extras }, FRAGMENT_TAG)
                .commit()
        }
    }

    /** The phone ([phone] of country [countryId]) is verified: the caller gets it and the flow ends. */
    fun onPhoneVerified(phone: String?, countryId: String?) {
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(EXTRA_PHONE, phone).putExtra(EXTRA_COUNTRY_ID, countryId)
        )
        finish()
    }

    companion object {
        const val EXTRA_PHONE = "phone"
        const val EXTRA_COUNTRY_ID = "country_id"
        private const val FRAGMENT_TAG = "PersonalDetailsFragment"
    }
}
