package payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription

import java.io.Serializable

/** A row of a payments list: an image with a title and a description under it. */
data class ImageWithDescriptionItem(
    val imageUrl: String? = null,
    val title: String? = null,
    val description: String? = null
) : Serializable
