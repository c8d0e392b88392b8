package com.zomato.edition

import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.library.editiontsp.misc.interfaces.EditionActionHandler

/**
 * The edition kit's way to the host app: the app's [EditionActionHandler], the one it registers as
 * FeedActionHelper.phoneVerificationListener. Null until the app registers one; every call is skipped then.
 */
object EditionKit {

    @JvmStatic
    val communicator: EditionActionHandler?
        get() = FeedActionHelper.phoneVerificationListener
}
