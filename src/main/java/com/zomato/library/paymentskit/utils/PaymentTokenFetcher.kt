/*
 * Supplies the payments token to TokenFetcher through a blocking request, turning a null answer
 * into an empty string.
 */
package com.zomato.library.paymentskit.utils

import payments.zomato.commons.TokenFetcher

object PaymentTokenFetcher : TokenFetcher() {
    override fun doInBackground(): String? {
        return PaymentTokenHelper.fetchTokenBlocking().orEmpty()
    }
}
