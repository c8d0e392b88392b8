package com.zomato.ui.lib.organisms.snippets.imagetext.v2type74

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Puts the loaded top container image of [snippetData] into [snippetView]'s image. */
class TopContainerImageTarget(
    private val snippetView: V2ImageTextSnippetType74View,
    private val snippetData: V2ImageTextSnippetDataType74?
) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // A view rebound to other data while the image loaded keeps its own image.
        if (snippetView.currentData !== snippetData) return
        snippetView.imageView.visibility = View.VISIBLE
        snippetView.imageView.setImageDrawable(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        snippetView.imageView.setImageDrawable(placeholder)
    }
}
