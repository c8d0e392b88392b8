package com.application.zomato.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.R
import com.application.zomato.databinding.ActivityEditProfileBinding

/**
 * The screen where the user edits the profile. Its page overlay shows the loading and error
 * states, and the profile tour points at its tour anchor view.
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
