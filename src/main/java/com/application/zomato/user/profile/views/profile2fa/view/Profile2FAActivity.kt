/*
 * Hosts the profile two-factor flow. It has one container into which fragments are swapped, a
 * Profile2FAVM that its fragments fetch from this activity, and a Handler whose queue is cleared
 * on destroy. On create it reads the user's profile data from the "user_data" extra into the view
 * model. It then asks the view model to send a code for the "entity_type" extra, which defaults to
 * "email", and observes the result through a dispatcher.
 */
package com.application.zomato.user.profile.views.profile2fa.view

import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.application.zomato.user.network.EditProfileData
import com.application.zomato.user.profile.views.profile2fa.viewmodel.Profile2FAVMFactory
import com.application.zomato.user.profile.views.profile2fa.viewmodel.Profile2FAVM
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.atomiclib.atom.ZProgressBar
import java.util.concurrent.TimeUnit

class Profile2FAActivity : BaseActivity() {

    var progressBar: ZProgressBar? = null
    var handler: Handler? = null

    var viewModel: Profile2FAVM? = null

    companion object {
        /**
         * Resend timeout of 30000 ms, which the code screen's observer turns into the starting
         * countdown text.
         */
        val timeoutMillis = TimeUnit.SECONDS.toMillis(30)
    }

    /**
     * Replaces the container's content and tags it with the fragment's class name; only an
     * explicit true adds a back-stack entry, so null or false replaces without a way back.
     */
    fun showFragment(fragment: LazyStubFragment, addToBackStack: Boolean?) {

        with(supportFragmentManager.beginTransaction()) {
            replace(R.id.frame_layout_container, fragment, fragment.javaClass.name)
            if (addToBackStack == true) {
                addToBackStack(fragment.javaClass.name)
            }
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_2fa_profile)

        progressBar = findViewById(R.id.progresBar)
        supportActionBar?.hide()
        handler = Handler()

        viewModel = ViewModelProvider(this, Profile2FAVMFactory()).get(
            Profile2FAVM::class.java
        )

        // Set before sendOtp runs, so the view model already holds the profile data; a missing
        // extra, or one of another type, leaves it null.
        with(viewModel) {
            this?.editProfileData = intent?.extras?.getSerializable("user_data") as? EditProfileData
        }

        viewModel?.sendOtp(false, null, intent?.getStringExtra("entity_type") ?: "email")
            ?.observe(this, ObserverDispatcher2(this, 27))
    }

    override fun onDestroy() {
        // Drops any pending posts so none run after the activity is gone.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
