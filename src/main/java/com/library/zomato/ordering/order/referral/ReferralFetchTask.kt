/*
 * Runs one page request of the referral list. doInBackground calls the service synchronously on
 * the pool thread, and onPostExecute hands the result to the presenter on the main thread.
 */
package com.library.zomato.ordering.order.referral

import android.os.AsyncTask
import com.zomato.commons.network.retrofit.RetrofitHelper

/** Loads [limit] referrals from [offset] off the main thread and hands them to [presenter]. */
@Suppress("DEPRECATION")
class ReferralFetchTask(
    private val presenter: ReferralPresenter,
    private val offset: Int,
    private val limit: Int,
) : AsyncTask<Void, Void, ReferralDetails?>() {

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Void?): ReferralDetails? = try {
        RetrofitHelper.createRetrofitService(ReferralService::class.java).getReferrals(offset, limit).execute().body()?.referral
    } catch (e: Exception) {
        // Any thrown exception becomes null, as does a missing body above, and the presenter shows
        // the error view for null.
        null
    }

    @Deprecated("AsyncTask")
    override fun onPostExecute(result: ReferralDetails?) {
        presenter.onPageLoaded(result)
    }
}
