/*
 * Header row holding a title, a description, two subtitles, tags and optional helper data, with
 * corner radii set after creation.
 */
package com.library.zomato.ordering.menucart.rv.data.customisation

import com.library.zomato.ordering.data.CustomizationHelperData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * The radii are declared in the body, so the generated equals, hashCode and copy ignore them, and
 * a copy starts with both as null.
 */
data class DiningPackagesHeaderCustomisationData(
    val title: ZTextData,
    val description: ZTextData,
    val subtitle: ZTextData,
    val subtitle2: ZTextData,
    val tags: List<TagData>,
    val customisationHelperData: CustomizationHelperData?
) : UniversalRvData, RadiusProvider {

    override var topRadius: Float? = null

    override var bottomRadius: Float? = null

}
