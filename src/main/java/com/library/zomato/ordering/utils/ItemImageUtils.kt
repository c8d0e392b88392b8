/*
 * Looks up group template configs by group type and binds a menu item's image and dietary tag icon
 * into an ItemImageViews holder. Both finders take the first TemplateConfig whose
 * groupTemplateType matches and keep its data only if it is a BaseTemplateType; findItemMetaConfig
 * then picks the item config by itemType. bindItemImages chooses one of three layouts from which
 * of imageUrl and resultantDietaryTagUrl are present. It loads resized URLs through ZImageLoader
 * and sets margins from dimension resources.
 */
package com.library.zomato.ordering.utils

import android.view.Gravity
import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.groupTemplateTypes.BaseTemplateMetaDataConfig
import com.library.zomato.ordering.data.groupTemplateTypes.BaseTemplateType
import com.library.zomato.ordering.data.groupTemplateTypes.TemplateConfig
import com.library.zomato.ordering.views.ItemImageViews
import com.zomato.commons.events.EventKeyProvider
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zimageloader.ZImageLoader

class ItemImageUtils : EventKeyProvider
{
    companion object
    {
        @JvmField
        val instance: ItemImageUtils = ItemImageUtils()

        @JvmStatic
        fun findItemMetaConfig(
            groupType: String,
            itemType: String,
            groupTemplates: List<TemplateConfig>?,
        ): BaseTemplateMetaDataConfig? {

            // The result is null when the list is null, no group matches, or the matched data is
            // not a BaseTemplateType. When several configs share the group type, only the first is
            // used.
            val templateType = groupTemplates?.find {
                it.groupTemplateType == groupType
            }?.getGroupTemplateData() as? BaseTemplateType

            // The result is also null when the item config map has no entry for itemType.
            return templateType?.getItemConfig()?.get(itemType)
        }

        @JvmStatic
        fun findTemplateType(
            groupType: String,
            groupTemplates: List<TemplateConfig>?,
        ): BaseTemplateType? {

            // Same first-match and type check as findItemMetaConfig, without the item lookup.
            val templateType = groupTemplates?.find {
                it.groupTemplateType == groupType
            }?.getGroupTemplateData() as? BaseTemplateType
            return templateType
        }

        // With an image, the picture goes in the primary view and the tag in the secondary view,
        // or the secondary view is hidden. With only a tag, the primary view is hidden and the tag
        // shows vertically centred. With neither, the frame is hidden.
        @JvmStatic
        fun bindItemImages(data: ZMenuItem, view: ItemImageViews) {

            val imageUrl = data.imageUrl
            // A null or blank imageUrl falls through to the tag-only and empty cases below.
            if (imageUrl.isNullOrBlank().not()) {

                // The image is requested at size_48 in both width and height, matching the primary
                // slot.
                ZImageLoader.loadImage(
                    CartUtils.getResizedImageUrl(
                        ResourceHelper.getDimensionPixelSize(R.dimen.size_48),
                        ResourceHelper.getDimensionPixelSize(R.dimen.size_48),
                        imageUrl
                    ),
                    view.primaryImageView
                )
                ViewUtils2.setMarginsFromResourcesDefaults(
                    view.primaryImageView,
                    topMarginId = R.dimen.sushi_spacing_between,
                    endMarginId = R.dimen.sushi_spacing_macro,
                    bottomMarginId = R.dimen.sushi_spacing_between,
                )

                // The tag sits beside the image in the secondary view, sized to the add-ons veg
                // icon dimension.
                val dietaryTagUrl = data.resultantDietaryTagUrl
                if (dietaryTagUrl.isNullOrBlank()
                        .not()
                ) {
                    ZImageLoader.loadImage(
                        CartUtils.getResizedImageUrl(
                            ResourceHelper.getDimensionPixelSize(R.dimen.veg_non_veg_icon_dimen_add_ons),
                            ResourceHelper.getDimensionPixelSize(R.dimen.veg_non_veg_icon_dimen_add_ons),
                            dietaryTagUrl
                        ),
                        view.secondaryImageView
                    )
                    ViewUtils2.setMarginsFromResourcesDefaults(
                        view.secondaryImageView,
                        startMarginId = R.dimen.sushi_spacing_micro,
                        topMarginId = R.dimen.sushi_spacing_macro
                    )
                    // This return keeps the tag-only and empty branches below from running.
                    return
                } else {
                    val secondaryImageView = view.secondaryImageView
                    // With or without a secondary view, return here so the primary image stays
                    // shown and frameLayout is not hidden below.
                    if (secondaryImageView != null) {
                        secondaryImageView.visibility = View.GONE
                    }
                    return
                }
            }

            val resultantDietaryTagUrl = data.resultantDietaryTagUrl
            if (resultantDietaryTagUrl.isNullOrBlank()
                    .not()
            ) {

                // With no image, the primary view is hidden so the tag alone fills the slot.
                view.primaryImageView?.visibility = View.GONE
                ZImageLoader.loadImage(
                    CartUtils.getResizedImageUrl(
                        ResourceHelper.getDimensionPixelSize(R.dimen.veg_non_veg_icon_dimen_add_ons),
                        ResourceHelper.getDimensionPixelSize(R.dimen.veg_non_veg_icon_dimen_add_ons),
                        resultantDietaryTagUrl
                    ),
                    view.secondaryImageView
                )
                // The frame is centred vertically only in this tag-only case.
                view.frameLayout?.let { horizontalFL -> ViewUtils2.setLayoutGravity(Gravity.CENTER_VERTICAL, horizontalFL) }


                ViewUtils2.setMarginsFromResourcesDefaults(
                    view.secondaryImageView,
                    startMarginId = R.dimen.sushi_spacing_nano,
                    endMarginId = R.dimen.sushi_spacing_macro
                )
            } else {
                // When neither URL is present, only the frame is hidden; primary and secondary
                // visibility are not touched here.
                view.frameLayout?.visibility = View.GONE
            }
        }
    }

    // The key is the canonical class name, the same for any instance.
    override fun getKey(): String {
        return ItemImageUtils::class.java.canonicalName
    }
}
