package com.library.zomato.ordering.feed.model.action

import android.content.Intent

/**
 * What the edition pages need from the host app's address screens. The app registers one as
 * FeedActionHelper.editionCommunicator; with none registered a picked address is ignored.
 */
interface EditionCommunicator {

    /** The id of the address picked on the screen whose result is [intent]; -1 or null for none. */
    fun getResultId(intent: Intent): Int?
}
