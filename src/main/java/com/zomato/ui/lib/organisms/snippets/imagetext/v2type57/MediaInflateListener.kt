package com.zomato.ui.lib.organisms.snippets.imagetext.v2type57

import android.view.View
import android.view.ViewStub
import com.zomato.ui.lib.databinding.CarouselBinding
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data

class MediaInflateListener(val owner: ImageTextV2Type57View, val medias: List<MediaSnippetType1Data>) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View?) {
        // Keep the inflated stub's binding only when it is the carousel binding
        owner.carouselBinding = owner.stubProxy.binding as? CarouselBinding
        // This runs after carouselBinding is assigned, so the medias bind against it. It still
        // runs when the cast yields null.
        owner.bindMediaCarousel(medias)
    }
}
