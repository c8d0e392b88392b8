package com.application.zomato.zomatoPayV2.statusPage.domain

/**
 * Why the payment status page is being fetched, sent by name as the "page_visit" query parameter:
 * a refresh asked for by the user or an event, or the automatic re-check while a payment is pending.
 */
enum class PageVisit {
    REFRESH,
    POLLING
}
