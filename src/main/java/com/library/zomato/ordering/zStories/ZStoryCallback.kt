package com.library.zomato.ordering.zStories

import android.view.View
import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.ScreenshotActionData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import okhttp3.Request

/**
 * Hears the screenshot action of a story page's bottom container. The page copy built for the
 * screenshot (held weakly by the action's ScreenshotActionData) is only needed until the action
 * is done, so it is taken out of the page's container once the action succeeds or fails.
 */
class ZStoryCallback(
    private val fragment: ZStoryFragmentType2,
    private val clickAction: ActionItemData?
) : ActionCallback {

    override fun onStarted() = Unit

    override fun onSuccess(response: APICallMultiActionResponse?) = removeScreenshotCopy()

    override fun onFailure(response: APICallMultiActionResponse?, request: Request?) = removeScreenshotCopy()

    private fun removeScreenshotCopy() {
        val copy: View = (clickAction?.actionData as? ScreenshotActionData)?.view?.get() ?: return
        // Only the copy this page added is removed; a view attached elsewhere is left alone.
        val container = fragment.container ?: return
        if (copy.parent === container) {
            (copy.parent as? ViewGroup)?.removeView(copy)
        }
    }
}
