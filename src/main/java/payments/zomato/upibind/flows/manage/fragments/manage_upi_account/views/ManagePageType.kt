package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views

/**
 * Which page of the UPI management flow is showing; each page has its own cache key in
 * ManageParentFragment.
 */
enum class ManagePageType {
    MANAGE,
    MANAGE_ACCOUNT,
    PAY_INFO,
    AUTOPAY,
    AUTOPAY_DETAIL,
    AUTOPAY_HISTORY,
    BLOCKED_UPI,
    COMPLAINT_LIST
}
