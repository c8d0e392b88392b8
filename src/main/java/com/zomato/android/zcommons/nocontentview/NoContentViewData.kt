package com.zomato.android.zcommons.nocontentview

import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.image.ZImageData
import java.io.Serializable

/**
 * What an empty or error page shows: its kind ([type]: 0 no internet, 1 something went wrong, ...), texts and
 * images ([imageDrawable], or the server's [image]).
 */
open class NoContentViewData @JvmOverloads constructor(
    var title: Any? = null,
    imageDrawableRes: Int = 0,
    var button: Any? = null
) : Serializable {

    constructor(message: String?) : this() {
        this.message = message
    }

    /** An empty page of the kind [noContentViewType] (-1 for one described by its own texts). */
    constructor(noContentViewType: Int) : this() {
        this.noContentViewType = noContentViewType
    }

    var type: Int = 0
    var noContentViewType: Int = 0
    var viewType: Int = 0
    var style: Int = 0
    var imageType: Int = 0
    var message: String? = null
    var subheading: String? = null
    var errorMessage: String? = null

    /** The text under the title; see [setDescriptionStringId]. */
    var description: String? = null

    /** The drawable resource shown as the image, 0 for the type's default. */
    var imageDrawable: Int = imageDrawableRes

    /** The image the server gives for the page, when it gives one. */
    var image: ZImageData? = null

    /** The label of the action button, null for the default (retry). */
    var clickActionButtonText: String? = null

    /** The text under the title, under the name some screens give it (the same as [description]). */
    var subtitle: String?
        get() = description
        set(value) {
            description = value
        }

    /** The image as a drawable resource, under the name some screens give it (the same as [imageDrawable]). */
    var imageRes: Int
        get() = imageDrawable
        set(value) {
            imageDrawable = value
        }

    /** The action button's label, under the name some screens give it (the same as [clickActionButtonText]). */
    var buttonText: String?
        get() = clickActionButtonText
        set(value) {
            clickActionButtonText = value
        }

    /** Sets [title] to the text of the string resource [titleRes]. */
    fun setTitle(titleRes: Int) {
        title = ResourceHelper.getString(titleRes)
    }

    /** Sets [description] to the string resource [id]. */
    fun setDescriptionStringId(id: Int) {
        description = ResourceHelper.getString(id)
    }
}
