package com.zomato.library.editiontsp.misc.helpers

/**
 * The edition pages a refresh event can be addressed to. [value] is the page_type an
 * EditionRefreshPagesModel carries; a page reloads only for events carrying its own value.
 */
enum class EditionPageType(val value: String) {
    DASHBOARD("dashboard"),
    KYC_OPTIONS("kyc_options"),
}
