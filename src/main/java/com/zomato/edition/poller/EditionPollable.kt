package com.zomato.edition.poller

import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer
import com.zomato.library.editiontsp.misc.interfaces.EditionBaseResponse
import com.zomato.library.editiontsp.misc.models.EditionButtonData
import com.zomato.library.editiontsp.misc.models.EditionTitleBGModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A page the edition poller shows while the server works (a page with a toolbar, see [EditionBaseResponse]): its snippets and bottom section, whether to poll
 * again ([shouldPoll]) after [pollingInterval] seconds with [retryCount], and the action once it is done.
 */
interface EditionPollable : EditionBaseResponse {
    val items: List<EditionGenericListDeserializer.TypeData>?
    val footerData: EditionTitleBGModel?
    val footerText: TextData?
    val buttonBottom: EditionButtonData?
    val shouldPoll: Boolean?
    val pollingInterval: Int?
    val retryCount: Int?
    val nextActionItem: ActionItemData?
}
