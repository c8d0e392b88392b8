package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views

import java.io.Serializable

/**
 * What a ManageParentFragment is opened with: the page link [data] (its first path segment names the
 * page, its query the page's parameters), an optional [title], and the [pageType] of the page shown
 * (updated as other pages are opened in the same screen).
 */
class ManageParentInitModel(
    val title: String? = null,
    val data: String? = null,
    var pageType: ManagePageType? = null
) : Serializable {

    companion object {
        /** The page a page link opens, from its first path segment; null for a link of no manage page. */
        @JvmStatic
        fun pageTypeOf(data: String?): ManagePageType? {
            val segment = data?.let { android.net.Uri.parse(it).pathSegments.firstOrNull() } ?: return null
            return when (segment) {
                "manage" -> ManagePageType.MANAGE
                "mandates" -> ManagePageType.AUTOPAY
                "mandate_detail" -> ManagePageType.AUTOPAY_DETAIL
                "mandate_history" -> ManagePageType.AUTOPAY_HISTORY
                "blocked_vpas" -> ManagePageType.BLOCKED_UPI
                "complaints" -> ManagePageType.COMPLAINT_LIST
                else -> null
            }
        }
    }
}
