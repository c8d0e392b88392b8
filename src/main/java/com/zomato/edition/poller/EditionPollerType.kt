package com.zomato.edition.poller

/**
 * What an edition poller screen waits for: the result of the KYC ([STATUS]) or the credit limit
 * being set ([CREDIT]). Passed to the screen as the "key_poller_type" extra.
 */
enum class EditionPollerType {
    STATUS,
    CREDIT
}
