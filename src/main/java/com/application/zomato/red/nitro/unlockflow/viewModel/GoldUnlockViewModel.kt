package com.application.zomato.red.nitro.unlockflow.viewModel

import android.view.View
import com.application.zomato.gold.membership.GoldMembershipDetailsItem
import com.application.zomato.red.nitro.unlockflow.UnlockPageRepository
import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The gold unlock page: loads it, and on the unlock tap asks for the user's phone when the page has
 * none, else runs the unlock animation; when the animation ends ([unlock]) the unlock is sent. The
 * page's other taps (share, copy code, membership, info, action) go to the [communicator].
 */
class GoldUnlockViewModel(
    val repository: UnlockPageRepository,
    private val communicator: Communicator
) : UnlockBottomSheetViewModel() {

    /** The screen, doing what the page asks. */
    interface Communicator {
        /** The bottom sheet's view, for the page's bottom sheet holder. */
        fun inflateBottomSheet(): View?
        fun postAnalyticsEvent()
        fun shareContent(text: String?)
        fun copyToClipboard(code: String?)
        fun openDeeplink(deeplink: String)
        fun openPersonalDetails(userName: String?, countryCode: String?, countryId: String?)
        fun openRedInfo()
        fun showDialog(title: String, message: String)
        fun openManageMembership(subTitle: String?, membershipDetailsData: ArrayList<GoldMembershipDetailsItem>?)
        fun showErrorScreen()
        fun startUnlockAnimation(progressTime: Int)
        fun showLoading()
        fun onUnlockSuccess()
        fun handleActionItem(actionItem: ActionItemData?)
        fun hideLoading()
        fun getStatusBarHeight(): Int
    }

    companion object {
        /** The unlock animation's length when the page gives none. */
        const val DEFAULT_PROGRESS_TIME = 3000
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override val bottomSheetTitle: String?
        get() = repository.unlockPageData?.title
    override val bottomSheetSubtitle: String?
        get() = repository.unlockPageData?.subtitle

    init {
        loadPage()
    }

    fun loadPage() {
        communicator.showLoading()
        scope.launch {
            val page = repository.fetchPage()
            communicator.hideLoading()
            if (page == null) {
                communicator.showErrorScreen()
            } else {
                notifyChange()
            }
        }
    }

    override fun onUnlockClicked() {
        val page = repository.unlockPageData ?: return
        if (repository.userPhone.isNullOrEmpty() && page.userPhone.isNullOrEmpty()) {
            communicator.openPersonalDetails(page.userName, page.countryCode, page.countryId)
        } else {
            communicator.startUnlockAnimation(page.progressTime ?: DEFAULT_PROGRESS_TIME)
        }
    }

    /** Sends the unlock (the animation ran to its end). */
    fun unlock() {
        communicator.showLoading()
        scope.launch {
            val response = repository.unlock()
            if (response?.status == "success") {
                communicator.postAnalyticsEvent()
                communicator.onUnlockSuccess()
                notifyChange()
            } else {
                communicator.hideLoading()
                communicator.showDialog(response?.title.orEmpty(), response?.message.orEmpty())
            }
        }
    }

    fun onShareClicked() = communicator.shareContent(repository.unlockPageData?.shareText)

    fun onCopyCodeClicked() = communicator.copyToClipboard(repository.unlockPageData?.couponCode)

    fun onManageMembershipClicked() = repository.unlockPageData?.let {
        communicator.openManageMembership(it.membershipSubtitle, it.membershipDetails)
    }

    fun onInfoClicked() = communicator.openRedInfo()

    fun onActionClicked() = communicator.handleActionItem(repository.unlockPageData?.action)

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
