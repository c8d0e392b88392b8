package com.library.zomato.ordering.order.referral

import android.os.AsyncTask
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.R

/** The user's referral code and the friends who joined with it, a page at a time. */
class ReferralActivity : AppCompatActivity() {

    lateinit var presenter: ReferralPresenter
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral)
        presenter = ReferralPresenter(ReferralViewImpl(this))
        @Suppress("DEPRECATION")
        ReferralFetchTask(presenter, presenter.offset, presenter.limit).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    override fun onDestroy() {
        presenter.view = null
        super.onDestroy()
    }
}
