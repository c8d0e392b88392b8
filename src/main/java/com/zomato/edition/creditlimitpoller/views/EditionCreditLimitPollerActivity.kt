/*
 * Inherits all behaviour from EditionLegacyPollerActivity unchanged, adding only an empty
 * companion object.
 */
package com.zomato.edition.creditlimitpoller.views

import com.zomato.edition.poller.legacy.EditionLegacyPollerActivity

class EditionCreditLimitPollerActivity : EditionLegacyPollerActivity() {

    companion object
}
