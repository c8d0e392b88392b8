package com.zomato.ui.lib.organisms.snippets.textsnippet

import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCallback
import okhttp3.Request

/** Keeps [snippet]'s right icon busy while the icon's action runs. */
class TextSnippetType3Callback(private val snippet: TextSnippetType3) : ActionCallback {

    override fun onStarted() {
        snippet.setRightIconBusy(true)
    }

    override fun onSuccess(response: APICallMultiActionResponse?) {
        snippet.setRightIconBusy(false)
    }

    override fun onFailure(response: APICallMultiActionResponse?, request: Request?) {
        snippet.setRightIconBusy(false)
    }
}
