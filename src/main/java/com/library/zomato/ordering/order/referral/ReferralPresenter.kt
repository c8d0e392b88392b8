package com.library.zomato.ordering.order.referral

/**
 * The state of the referral page: the user's [promoCode], whether it may be copied, and the
 * friends loaded so far ([offset] of them, [limit] a page). [view] is the page while attached.
 */
class ReferralPresenter(var view: ReferralView?) {

    var promoCode: String? = null
        private set
    var canCopyCode: Boolean = false
        private set
    var hasMoreData: Boolean = true
        private set
    var offset: Int = 0
        private set
    val limit: Int = PAGE_SIZE

    private val referrals = ArrayList<ReferralItem>()

    fun onPageLoaded(response: ReferralDetails?) {
        val view = view ?: return
        if (response == null) {
            view.showError()
            return
        }
        promoCode = response.promoCode
        canCopyCode = response.canCopyCode && !response.promoCode.isNullOrEmpty()
        val page = response.referrals.orEmpty()
        referrals.addAll(page)
        offset += page.size
        hasMoreData = response.hasMore && page.isNotEmpty()
        view.showReferrals(promoCode, referrals, hasMoreData)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

/** The referral page as its presenter drives it. */
interface ReferralView {
    fun showReferrals(promoCode: String?, referrals: List<ReferralItem>, hasMore: Boolean)
    fun showError()
}
