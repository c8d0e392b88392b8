package com.application.zomato.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.map
import com.application.zomato.R
import com.application.zomato.app.uikit.startEmailVerification
import com.application.zomato.app.uikit.startPhoneVerification
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.application.zomato.databinding.ActivityEditProfileBinding
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils

/**
 * The screen where the user edits the profile: it loads the profile through [EditProfileRepository]
 * and shows the name, email and phone; a tap on the email or phone opens its verification. Its page
 * overlay shows the loading and error states, and the profile tour points at its tour anchor view.
 */
class EditProfileActivity : AppCompatActivity() {

    lateinit var binding: ActivityEditProfileBinding
        private set

    /**
     * The page the screen was opened from, as passed to [newIntent]; null when not given.
     */
    var source: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding(null, layoutInflater.inflate(R.layout.activity_edit_profile, null, false))
        setContentView(binding.root)
        source = intent?.getStringExtra(EXTRA_SOURCE)
        val repository = EditProfileRepository()
        val clickHandler = EditProfileClickHandler(repository)
        repository.resourceLiveData.map { resource ->
            NitroOverlayData().apply {
                overlayType = when (resource.status) {
                    Resource.Status.LOADING -> NitroOverlayData.OVERLAY_TYPE_PROGRESS
                    Resource.Status.ERROR -> NitroOverlayData.OVERLAY_TYPE_NO_CONTENT
                    Resource.Status.SUCCESS -> NitroOverlayData.OVERLAY_TYPE_NONE
                }
                ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
                noContentViewData = NoContentViewData(resource.message)
                ncvRefreshClickListener = clickHandler.retryClickListener
            }
        }.observe(this, ObserverDispatcher2(this, 22))
        repository.resourceLiveData.observe(this) { resource ->
            val data = resource.data?.takeIf { resource.status == Resource.Status.SUCCESS } ?: return@observe
            binding.root.findViewById<TextView>(R.id.edit_profile_name).text = data.name
            binding.root.findViewById<TextView>(R.id.edit_profile_email).text = data.email
            binding.root.findViewById<TextView>(R.id.edit_profile_phone).text = data.phone
            binding.root.findViewById<android.view.View>(R.id.edit_profile_email_row).setOnClickListener { startEmailVerification(this, data, null) }
            binding.root.findViewById<android.view.View>(R.id.edit_profile_phone_row).setOnClickListener { startPhoneVerification(this, data, null) }
        }
        repository.load()
    }

    companion object {
        private const val EXTRA_SOURCE = "trigger_page"

        /**
         * The intent that opens the screen; [source] names the page it is opened from and may be
         * null.
         */
        @JvmStatic
        fun newIntent(context: Context, source: String?): Intent =
            Intent(context, EditProfileActivity::class.java).apply {
                if (source != null) putExtra(EXTRA_SOURCE, source)
            }
    }
}
