/*
 * Declares an activity that inherits EditionPollerActivity unchanged, adding only an empty
 * companion object.
 */
package com.zomato.edition.status.views

import com.zomato.edition.poller.EditionPollerActivity

class EditionStatusActivity : EditionPollerActivity() {
    companion object
}
