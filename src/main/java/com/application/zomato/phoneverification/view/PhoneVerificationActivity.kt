package com.application.zomato.phoneverification.view

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.phoneverification.repo.PhoneVerificationRepository
import com.zomato.ui.android.baseClasses.BaseAppCompatActivity

/**
 * Hosts the phone entry step of a verification flow. The flow's type (1: verify the number on the
 * account, 2: verify it with a code sent at once, 3: update it) comes in the extras and is handed
 * to the step with the prefilled number.
 */
class PhoneVerificationActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = com.application.zomato.R.id.fragment_container }
        setContentView(container)
        if (savedInstanceState == null) {
            // The step is built by name through the fragment factory, as the manager restores it.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, FRAGMENT_CLASS)
            fragment.arguments = intent.extras ?: Bundle()
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
        }
    }

    companion object {
        private const val FRAGMENT_CLASS = "com.application.zomato.phoneverification.view.PhoneVerificationFragment"

        @JvmStatic
        fun getRepository(verificationType: Int): PhoneVerificationRepository =
            PhoneVerificationRepository(verificationType)

        /** The flow's name as the code request sends it ("verification_type"). */
        @JvmStatic
        fun getVerificationTypeString(verificationType: Int): String =
            when (verificationType) {
                1 -> "verify_phone"
                2 -> "verify_phone_otp"
                else -> "update_phone"
            }

        /** The flow's name in the screen's tracking events. */
        @JvmStatic
        fun getVerificationSource(verificationType: Int): String =
            when (verificationType) {
                1 -> "phone_verification"
                2 -> "phone_verification_otp"
                else -> "phone_update"
            }
    }
}
