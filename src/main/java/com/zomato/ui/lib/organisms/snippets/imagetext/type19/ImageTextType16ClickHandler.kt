/*
 * Reports a click on a type 16 item inside the gallery carousel, first to tracking and then to the
 * holder's interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextType16Listeners
import kotlin.jvm.internal.t

class ImageTextType16ClickHandler(
    private val galleryHolder: GalleryCarouselViewHolder,
    private val item: GalleryItemData
) : ImageTextType16Listeners.ClickListener {
    override fun onImageTextType16Click(item: ImageTextSnippetDataType16) {
        t.h?.getTracker()?.trackClick(item)
        // this.item is the GalleryItemData given at construction, not the clicked parameter; a
        // null interaction skips the call.
        galleryHolder.interaction?.onCarouselGalleryItemClicked(this.item)
    }
}
