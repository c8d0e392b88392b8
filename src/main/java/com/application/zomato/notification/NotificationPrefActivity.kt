package com.application.zomato.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.BaseActivity

/** Hosts the notification preferences page; the source names the screen that opened it. */
class NotificationPrefActivity : BaseActivity() {

    companion object {
        private const val KEY_SOURCE = "source"

        fun newIntent(context: Context, source: String?): Intent =
            Intent(context, NotificationPrefActivity::class.java).putExtra(KEY_SOURCE, source)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, NotificationPrefsFragment.newInstance(intent.getStringExtra(KEY_SOURCE)), "NotificationPrefsFragment")
                .commit()
        }
    }
}
