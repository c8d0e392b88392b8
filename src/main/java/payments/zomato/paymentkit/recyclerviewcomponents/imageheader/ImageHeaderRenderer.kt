package payments.zomato.paymentkit.recyclerviewcomponents.imageheader

/** The [ImageHeaderItem] rows of the payment options list: the contract of their tap listener. */
class ImageHeaderRenderer {

    /** Told when the user taps an image header, and when a shrinkable one asks to collapse its section. */
    interface ImageHeaderListener {
        fun onImageHeaderClicked(item: ImageHeaderItem) {
            onImageHeaderShrink(item)
        }

        fun onImageHeaderShrink(item: ImageHeaderItem)
    }
}
