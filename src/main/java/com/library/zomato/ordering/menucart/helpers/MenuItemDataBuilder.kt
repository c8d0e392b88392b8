/*
 * Turns menu dishes (ZMenuItem) and the menu state in a MenuCuratorModel into the rows and cards a
 * menu list renders, and into the filter/search bar and filter pill rail shown above them. The
 * core buildMenuItemData gathers cart quantity, saved-item data, linked dishes, food tags and
 * subtitle config, writes menu name, rank and recommended flag back into the item, and passes the
 * results to MenuItemData.getMenuItemData; its overloads wrap it and then switch off the stepper.
 * The snippet builders (types 69, 70, 78 and v3 type 12) restyle an already built MenuItemData
 * with a server template's colors and fonts and preload the image. The companion helpers need no
 * instance.
 */
package com.library.zomato.ordering.menucart.helpers

import android.text.TextUtils
import android.widget.ImageView
import com.application.zomato.R
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.data.FilterActionData
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.data.PureVegConfig
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.filter.MenuCustomisationFilterChecker
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.filter.MenuFilterCheckerImpl
import com.library.zomato.ordering.menucart.models.MenuCuratorModel
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.searchv14.data.HorizontalPillRvData
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.utils.StringHelper
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.BaseLimitConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageFilter
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRendererPayload
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.data.media.HorizontalHybridData
import com.zomato.ui.lib.init.providers.TrackingHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.V2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type78.V2ImageTextSnippetDataType78
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.V3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.zimageloader.ZImageLoader

/**
 * Base for item builders; only menuFilterChecker is required. When no customisation checker is
 * given, one is built around that same checker, so both fields share one filter logic by default.
 * The open getFilterChecker below is the override point shown here.
 */
abstract class MenuItemDataBuilder(
    @JvmField
    val menuFilterChecker: MenuFilterChecker,
    @JvmField
    val menuCustomisationFilterChecker: MenuCustomisationFilterChecker = MenuCustomisationFilterChecker(
        menuFilterChecker
    )
) {
    /**
     * Every filter check in the instance methods goes through this call rather than reading
     * menuFilterChecker directly. Overriding it therefore swaps the checker for visibility, row
     * building and the snippet builders at once.
     */
    open fun getFilterChecker(): MenuFilterChecker {
        return menuFilterChecker
    }

    /**
     * An item is visible only when three checks pass in turn. First, the filter checker's
     * shouldShowItem, given whether the item matched the current menu filter. Second, an item
     * state other than "hidden" in any letter case. Third, a visible vendor for the item's vendor
     * entity id. For example, an item that matches the filter but has state "HIDDEN" returns
     * false, while one with state "out_of_stock" can still return true.
     */
    fun isMenuItemVisibleForFilter(
        menuItem: ZMenuItem,
        menu: ZMenu,
        curatorModel: MenuCuratorModel
    ): Boolean {
        val filterChecker = getFilterChecker()
        val menuFilter = curatorModel.menuFilter
        val menuInfo = curatorModel.menuInfo
        // Whether customisations are matched as well is decided per restaurant by menuInfo, not by
        // the caller.
        val isFilterSatisfied = filterChecker.isItemMatchingFilter(
            menuItem,
            menuFilter,
            menuInfo = menuInfo,
            shouldFilterCustomisations = menuInfo.shouldFilterCustomisations()
        )
        // The match result is an input, not the verdict: shouldShowItem decides. Depending on the
        // checker, an item that does not match the filter can still pass this step.
        if (getFilterChecker().shouldShowItem(menu, menuItem, isFilterSatisfied, curatorModel.menuFilter)) {
            val itemState = menuItem.getItemState()
            // The vendor check runs only for items that are not hidden, because && stops at the
            // first false.
            if (isItemVisible(itemState) && curatorModel.isVendorVisible(menuItem.getVendorEntityId())) {
                return true
            }
        }
        return false
    }

    /**
     * Builds a type 69 card for a dish shown as a recommendation, starting from its already built
     * MenuItemData. Colors, fonts, aspect ratio and corner radius come from the optional
     * snippetType69 template, with fixed defaults when the template or a field is missing. It
     * mutates item: the menu name is cleared, the rank is set to dishCategoryRank (default -1) and
     * the recommended flag is set. A later buildMenuItemData call on the same item resets those
     * values.
     */
    fun buildSnippetType69(
        curatorModel: MenuCuratorModel,
        item: ZMenuItem,
        data: MenuItemData,
        dishCategoryRank: Int = -1,
        snippetType69: V2ImageTextSnippetDataType69? = null
    ): V2ImageTextSnippetDataType69 {
        // Quantity comes from the cart state in curatorModel (selected items and the pro cart
        // model), so the stepper opens at what is already in the cart.
        val quantity = CartHelper.getCartQuantity(
            item,
            curatorModel.selectedItems,
            curatorModel.proMenuCartModel
        )
        item.setMenuName(null)
        item.setDishCategoryRank(dishCategoryRank)
        item.setRecommendedItem(true)
        // Text styles come from the template: row 0 holds the sub-restaurant, row 1 the unit and discounted price
        val subResStyle = snippetType69?.verticalSubtitles?.getOrNull(0)?.horizontalSubtitles?.getOrNull(0)
        // The sub-restaurant text is capped at one line unless the template row gives its own
        // maxLines.
        val subResData = TextData(
            item.getSubRes(),
            subResStyle?.color,
            subResStyle?.font,
            maxLines = subResStyle?.maxLines ?: 1
        )
        val unitPriceStyle = snippetType69?.verticalSubtitles?.getOrNull(1)?.horizontalSubtitles?.getOrNull(0)
        // Prices are read from data rather than item, so they are whatever getMenuItemData
        // formatted. The unit price is flagged markdown (1) unless the template sets isMarkdown,
        // and grey 300 with medium 300 is the fallback style.
        val unitPriceData = TextData(
            data.unitPrice.text,
            unitPriceStyle?.color ?: ColorData("grey", "300"),
            unitPriceStyle?.font ?: TextSizeData("medium", "300"),
            isMarkdown = unitPriceStyle?.isMarkdown ?: 1
        )
        val discountStyle = snippetType69?.verticalSubtitles?.getOrNull(1)?.horizontalSubtitles?.getOrNull(1)
        // The discounted price passes through StringHelper.getSafeString before use. Its fallback
        // style is grey 900 with semibold 300.
        val discountData = TextData(
            StringHelper.getSafeString(data.discountPrice),
            discountStyle?.color ?: ColorData("grey", "900"),
            discountStyle?.font ?: TextSizeData("semibold", "300")
        )
        // Scans the menu's limit configs for the first one whose type is "item" and whose data is
        // a BaseLimitConfigData. Only its clickAction is used below; the max count comes from the
        // item. With configs [cart, item, item], the first "item" entry wins; with none, the click
        // action stays null.
        var limitConfig: BaseLimitConfigData? = null
        val limitConfigs = curatorModel.menuConfig?.limitConfigs
        if (limitConfigs != null) {
            for (limitConfigsData in limitConfigs) {
                if (limitConfigsData.getType() == "item" && limitConfigsData.getData() is BaseLimitConfigData) {
                    limitConfig = limitConfigsData.getData() as BaseLimitConfigData
                    break
                }
            }
        }
        // The thumbnail is preferred; the full image URL is used only when the thumbnail is null.
        val imageUrl = item.getImageUrlThumb() ?: item.getImageUrl()
        val imageData = ImageData(
            imageUrl,
            aspectRatio = snippetType69?.imageData?.aspectRatio ?: 1.3f
        )
        // Preloading is skipped for null, empty or blank URLs, so loadImage gets no blank url from
        // this path.
        if (!imageData.url.isNullOrBlank()) {
            loadImage(imageData)
        }
        // The title is capped at two lines here, while the type 70 and type 78 titles get no line
        // cap.
        val titleData = TextData(
            item.getName(),
            snippetType69?.titleData?.color,
            snippetType69?.titleData?.font,
            maxLines = 2
        )
        // The stepper's limit pairs the item's own max quantity with the menu-wide click action
        // found above.
        val stepperData = StepperData(
            stepperConfigType = "medium",
            quantity = quantity,
            limitConfig = BaseLimitConfigData(item.getMaxQuantity(), limitConfig?.clickAction)
        )
        // Row order must match the indexes the styles were read from above (row 0 holds one text,
        // row 1 two). Otherwise a card rebuilt from its own template would style the wrong texts.
        val verticalSubtitles = arrayListOf(
            VerticalSubtitleListingData(arrayListOf(subResData)),
            VerticalSubtitleListingData(arrayListOf(unitPriceData, discountData))
        )
        // The whole MenuItemData travels as metadata. The corner radius defaults to 20 when the
        // template has none.
        return V2ImageTextSnippetDataType69(
            titleData,
            data.id,
            verticalSubtitles = verticalSubtitles,
            imageData = imageData,
            cornerRadius = snippetType69?.cornerRadius ?: 20,
            metadata = data,
            stepperData = stepperData
        )
    }

    /**
     * Central row builder that every buildMenuItemData overload funnels into. It reads cart,
     * saved-item, linked-dish, food-tag, currency and subtitle data from curatorModel. It writes
     * the menu name, the rank and a cleared recommended flag into item, then calls
     * MenuItemData.getMenuItemData with the results. Afterwards it sets the sub-restaurant logo,
     * cook text, tracking data, favorite flag and allowed group ids, and the header only when
     * non-empty. A non-null itemCategoryId overrides the item's own category for subType, and
     * isGroupedCategory turns the stepper flag off.
     */
    fun buildMenuItemData(
        curatorModel: MenuCuratorModel,
        item: ZMenuItem,
        header: String = "",
        dishCategoryRank: Int = 0,
        menuName: String? = "",
        categoryId: String? = "",
        categoryName: String? = null,
        itemCategoryId: String? = null,
        isGroupedCategory: Boolean = false,
        categoryCurationRelation: String? = "",
        isMarkdownTextsEnabled: Boolean = false,
        ignoreChangeTrigger: Boolean = true,
        isCategoryFavorite: Boolean = false,
        ignoreLinkedDishes: Boolean = false,
        menuSearchSelectedFilterType: String? = "menu",
        isMarkDownItemSubTextEnabled: Boolean? = false,
        categoryUniqueId: String? = null,
        showImagePlaceholder: Boolean? = true
    ): MenuItemData {
        // Both values come from the saved-items entry keyed by item id. An item missing from the
        // map, or a null map, gets null for both, overwriting any bookmark id or share body the
        // item held before.
        item.setBookmarkId(curatorModel.savedItemsMap?.get(item.getId())?.getBookmarkId())
        item.setSharePostBody(curatorModel.savedItemsMap?.get(item.getId())?.getSharePostBody())

        // count linked dishes that are available on the menu
        val linkedDishHelper = curatorModel.linkedDishHelper
        // Counts the linked dishes that both exist in the menu map and pass isLinkedItemAvailable.
        // For example, three linked ids where one is absent from menuMap and one is unavailable
        // give a count of 1.
        var linkedDishCount = 0
        val linkedDishItems = item.getLinkedDishesInfo()?.getLinkedDishItems()
        if (!linkedDishItems.isNullOrEmpty()) {
            val linkedItems = item.getLinkedDishesInfo()?.getLinkedDishItems()
            if (linkedItems != null) {
                for (linkedItem in linkedItems) {
                    // An id missing from menuMap yields null, and that dish is not counted.
                    val menuItem = linkedDishHelper.menuRepository.menuMap.get(linkedItem.getItemId()) as ZMenuItem?
                    if (menuItem != null && linkedDishHelper.isLinkedItemAvailable(menuItem)) {
                        linkedDishCount++
                    }
                }
            }
        }
        // Any available linked dish (a count above 0) marks the row as having linked dishes,
        // unless the caller passed ignoreLinkedDishes.
        val hasLinkedDishes = !ignoreLinkedDishes && linkedDishCount > 0
        // A row with linked dishes counts as filter-excluded even when the filter checker would
        // keep it.
        val isFilterExclude = getFilterChecker().isItemFilteredOut(item, curatorModel.menuFilter) || hasLinkedDishes
        // Missing nutrition or calorie data leaves both texts empty, which makes the flag below
        // false.
        val caloriesTitle = item.getNutrition()?.calorie?.title?.text ?: ""
        val caloriesSubtitle = item.getNutrition()?.calorie?.subtitle?.text ?: ""
        // True only when the item has a detail page and both calorie texts are non-empty. An item
        // with a detail page but an empty calorie subtitle gives false.
        val isHealthyDishUnAvailable =
            item.isHasDetailPage() && !TextUtils.isEmpty(caloriesTitle) && !TextUtils.isEmpty(
                caloriesSubtitle
            )

        val quantity: Int =
            CartHelper.getCartQuantity(item, curatorModel.selectedItems, curatorModel.proMenuCartModel)
        val restWide = curatorModel.menuInfo
        val overriddenPdpData = curatorModel.isOverriddenPdpEnabled()

        // The item's menu name is menuName, or categoryName when menuName is null or empty. With
        // menuName "" and categoryName "Starters", the item gets "Starters". The name value
        // further down still comes from menuName alone, so the two can differ.
        item.setMenuName(StringHelper.getSafeString(if (menuName.isNullOrEmpty()) categoryName else menuName))
        item.setDishCategoryRank(dishCategoryRank)
        // Clears the flag that buildSnippetType69 sets, so the last builder to touch a shared item
        // decides its value.
        item.setRecommendedItem(false)

        //Food tags to show app side
        val dietType = MenuCartUIHelper.getItemFoodTags(
            item,
            curatorModel.menuInfo.getFoodTags(),
            false,
            getDietarySlug(item, curatorModel.appliedDietarySlugs)
        )
        // The same tag lookup as dietType, but with the boolean flag set to true and no dietary
        // slug.
        val dishLikes = MenuCartUIHelper.getItemFoodTags(
            item,
            curatorModel.menuInfo.getFoodTags(),
            true,
            null
        )
        // Footer slugs are resolved against the restaurant's food tag set, like the diet tags
        // above.
        val footerSlugs = MenuCartUIHelper.getFooterTags(item.getFooterSlugs(), curatorModel.menuInfo.getFoodTags())

        // currency
        val currencyData = restWide.getCurrency()
        val isCurrencySuffix = restWide.isCurrencySuffix()
        val itemImageExpandable = restWide.isItemImageExpandable()
        // The stepper flag passed on is false for grouped categories, whatever the curator model
        // allows.
        val showStepper = curatorModel.showStepper && !isGroupedCategory
        // True for every item whenever the model holds any cart data. It does not test whether
        // this particular item is in the cart.
        val isCartItem = curatorModel.cartData != null
        val isCartMode = curatorModel.isCartMode
        // Reads back the rank written into the item a few lines above, so it equals
        // dishCategoryRank. Moving that setter below this line would pass the item's previous rank
        // instead.
        val categoryRank = item.getDishCategoryRank()
        val name = StringHelper.getSafeString(menuName)
        // A non-null itemCategoryId replaces the item's own category id, even when it is empty.
        val subType = if (itemCategoryId == null) item.getCategoryId() else itemCategoryId
        val previousRatingData = item.getPreviousRatingData()
        val hasDetailPage = item.isHasDetailPage()
        // These are the tags the curator model resolves from the item's tags and pill labels.
        // Entries without tag data are dropped, so the list can be shorter than the item's tags.
        val pillTags = ArrayList<TagData>()
        for (tag in curatorModel.getFoodTags(item.getTags(), item.getPillTagLabels())) {
            val tagData = tag.getTagData()
            if (tagData != null) {
                pillTags.add(tagData)
            }
        }
        val itemColorConfig = curatorModel.menuColorConfig?.getMenuItemColorConfig()
        // Secondary pills are resolved the same way, but without pill labels.
        val secondaryPillTags = ArrayList<TagData>()
        for (tag in curatorModel.getFoodTags(item.getSecondaryPillTags(), null)) {
            val tagData = tag.getTagData()
            if (tagData != null) {
                secondaryPillTags.add(tagData)
            }
        }
        val bottomButton = item.getBottomButton()
        val itemAssetsData = curatorModel.menuInfo.getItemAssetsData()
        val shouldDisableThumbnail = item.shouldDisableThumbnail()
        val additionalTags = curatorModel.getAdditionalTagData(item.getAdditionalTags())
        val menuItemCarouselEnabled = curatorModel.menuInfo.isMenuItemCarouselEnabled()
        val menuItemCarouselAutoScrollEnabled = curatorModel.menuInfo.isMenuItemCarouselAutoScrollEnabled()
        val socialButtons = curatorModel.menuInfo.getSocialButtons()
        val sharePostBody = item.getSharePostBody()
        val multiMediaIdentifier = curatorModel.menuInfo.getMultiMediaIdentifier()
        // A null source type falls back to "menu", matching the parameter's default.
        val source = menuSearchSelectedFilterType ?: "menu"
        val itemDisplaySubtitleConfigData = curatorModel.menuConfig?.itemDisplaySubtitleConfigData
        // Kotlin's nullable String.equals with ignoreCase treats two nulls as equal. A null
        // categoryId with no dish-like config id therefore also counts as the dish-like category.
        val dishLikeCategoryId = curatorModel.menuInfo?.getMenuConfig()?.dishLikeConfigData?.getCategoryId()
        val isDishLikeCategory = categoryId.equals(dishLikeCategoryId, true)

        // subtitle either straight from the item or built from the matching display subtitle config
        val data: ZTextData? = run {
            // Gives up with null when the item has neither display subtitle text nor a subtitle
            // config id.
            val headerText = item.getDisplaySubtitleData()?.text
            if (headerText.isNullOrEmpty()) {
                if (item.getDisplaySubtitleInfoData()?.getConfigId().isNullOrEmpty()) {
                    return@run null
                }
            }
            // The config is matched by id, ignoring case; with no config list or no match it is
            // null.
            val itemDishLikeConfigData = itemDisplaySubtitleConfigData?.firstOrNull {
                it.getConfigId().equals(item.getDisplaySubtitleInfoData()?.getConfigId(), true)
            }
            // An item that names a config id but has no text of its own and no matching config
            // also gets no subtitle.
            if (item.getDisplaySubtitleData()?.text.isNullOrEmpty()) {
                if (!item.getDisplaySubtitleInfoData()?.getConfigId().isNullOrEmpty() && itemDishLikeConfigData == null) {
                    return@run null
                }
            }
            // Without a subtitle text from a matching config, the item's own display subtitle is
            // used as is. Otherwise the config's subtitle text wins, even when the item has its
            // own text.
            if (itemDishLikeConfigData?.getSubtitle()?.text.isNullOrEmpty()) {
                ZTextData.create(
                    13,
                    item.getDisplaySubtitleData(),
                    defaultTextColor = R.color.sushi_grey_700
                )
            } else {
                val subtitleTextData = TextData(
                    itemDishLikeConfigData?.getSubtitle()?.text,
                    suffixIcon = itemDishLikeConfigData?.getSubtitle()?.suffixIcon
                )
                // The item's key/value pair fills the placeholder in the config text through
                // StringHelper.replacePlaceholders, and a missing key or value becomes an empty
                // string. For example, key "likes" with value "120" puts "120" where the config
                // text names "likes".
                val key = item.getDisplaySubtitleInfoData()?.getKey() ?: ""
                val value = item.getDisplaySubtitleInfoData()?.getValue() ?: ""
                subtitleTextData.text = StringHelper.replacePlaceholders(
                    subtitleTextData.text,
                    mapOf(Pair(key, value))
                )
                ZTextData.create(
                    13,
                    subtitleTextData,
                    defaultTextColor = R.color.sushi_grey_700
                )
            }
        }
        // The dish-like default subtitle is used only when the item produced no subtitle and the
        // category is the dish-like one.
        val subtitleData =
            if (data == null && isDishLikeCategory) MenuCartUIHelper.getDishLikeSubtitle(
                itemDisplaySubtitleConfigData
            ) else data

        // The placeholder image URL from the menu config is used only when the caller allows
        // placeholders and the item has no image URL; a null flag counts as not allowed. It is
        // handed on as extraInfo.
        val cheffyPlaceHolder =
            if (showImagePlaceholder == true) {
                if (item.getImageUrl().isNullOrEmpty()) curatorModel.menuInfo?.getMenuConfig()?.imagePlaceHolderUrl else null
            } else {
                null
            }
        // Secondary info is built with source "menu" here, independent of
        // menuSearchSelectedFilterType.
        val secondaryInfoData = MenuCartUIHelper.getSecondaryInfoData(
            "menu",
            item.getItemSecondaryInfoDataList(),
            curatorModel.menuInfo.getFoodTags()
        )

        // Arguments up to sharePostBody are positional and must follow getMenuItemData's parameter
        // order exactly. Many neighbours share a type (Boolean or String), so a reordering would
        // still compile but silently swap values. The bare false sits between itemColorConfig and
        // secondaryPillTags.
        val menuItemData = MenuItemData.getMenuItemData(
            item,
            dietType,
            dishLikes,
            footerSlugs,
            currencyData,
            isCurrencySuffix,
            quantity,
            itemImageExpandable,
            showStepper,
            overriddenPdpData,
            isCartItem,
            isCartMode,
            categoryRank,
            name,
            categoryId,
            categoryName,
            subType,
            previousRatingData,
            hasDetailPage,
            isHealthyDishUnAvailable,
            caloriesTitle,
            caloriesSubtitle,
            categoryCurationRelation,
            pillTags,
            itemColorConfig,
            false,
            secondaryPillTags,
            bottomButton,
            itemAssetsData,
            shouldDisableThumbnail,
            isMarkdownTextsEnabled,
            ignoreChangeTrigger,
            additionalTags,
            isFilterExclude,
            menuItemCarouselEnabled,
            menuItemCarouselAutoScrollEnabled,
            socialButtons,
            sharePostBody,
            hasLinkedDishesPresent = hasLinkedDishes,
            multiImageIdentifier = multiMediaIdentifier,
            sourceForDishModification = source,
            isMarkDownItemSubTextEnabled = isMarkDownItemSubTextEnabled,
            secondaryInfoDataTagList = secondaryInfoData,
            categoryUniqueId = categoryUniqueId,
            zTextData = subtitleData,
            extraInfo = cheffyPlaceHolder
        )

        // Only multi-restaurant menus get a sub-restaurant logo. The sub-restaurant is looked up
        // by the res id that fetchResIdFromVendorId derives from the item's vendor entity id.
        val subResImage = if (!curatorModel.isSingleRestaurant()) {
            curatorModel.subRestaurantInfoMap?.get(item.fetchResIdFromVendorId(item.getVendorEntityId()))?.imageData
        } else {
            null
        }
        val subResUrl = subResImage?.url
        // The logo is a circular image with a 3.0 white border. It is null when the sub-restaurant
        // has no image or the image has no url or a blank url.
        val subResLogo = if (subResImage != null && subResUrl != null && !subResUrl.isBlank()) {
            ImageData(
                subResImage.url,
                ColorData("white", "500"),
                type = ImageType.CIRCLE,
                border = Border(3.0f, arrayListOf(ColorData("white", "500")))
            )
        } else {
            null
        }
        menuItemData.subResLogo = subResLogo
        // Cook text also applies only to multi-restaurant menus and uses just the item's first
        // chef id. An item with no chef info looks up a null key.
        val cookDescription = if (!curatorModel.isSingleRestaurant()) {
            val cookInfoMap = curatorModel.cookInfoMap
            if (cookInfoMap != null) {
                val chefId = item.getChefInfo()?.firstOrNull()
                cookInfoMap[chefId]?.getDescription()
            } else {
                null
            }
        } else {
            null
        }
        menuItemData.cookNameData = cookDescription
        menuItemData.menuSearchTrackingData = item.getMenuSearchTrackingData()
        menuItemData.categoryFavorite = isCategoryFavorite
        // An empty header leaves whatever header getMenuItemData produced.
        if (!TextUtils.isEmpty(header)) {
            menuItemData.header = header
        }
        menuItemData.allowedGroupIds = item.getAllowedItemsId()
        return menuItemData
    }

    /**
     * A dish row of a menu section: [buildMenuItemData] for [item] of the menu [menuName] /
     * [menuId] (and its [category] / [categoryId]), at [dishCategoryRank]. When
     * [shouldDisableStepper] the row's stepper is off and shows [disabledStepperText] instead;
     * [pageType] names the page the row is on ("menu").
     */
    fun buildMenuItemData(
        data: MenuCuratorModel,
        item: ZMenuItem,
        displayText: String? = null,
        dishCategoryRank: Int = 0,
        menuName: String? = "",
        menuId: String? = null,
        category: String? = null,
        categoryId: String? = null,
        shouldDisableStepper: Boolean = false,
        disabledStepperText: String? = null,
        isHeroRailItem: Boolean = false,
        isFavoriteMenu: Boolean = false,
        pageType: String = "menu",
        menuItemV2CardType: String? = null,
        showAddIconAsCta: Boolean? = null
    ): MenuItemData = buildMenuItemData(
        curatorModel = data,
        item = item,
        header = displayText.orEmpty(),
        dishCategoryRank = dishCategoryRank,
        menuName = menuName,
        categoryId = menuId,
        categoryName = category,
        itemCategoryId = categoryId,
        isCategoryFavorite = isFavoriteMenu,
        menuSearchSelectedFilterType = pageType
    ).also {
        // Applied after the shared build, so it overrides the stepper state the build derived. The
        // popup text is set even when it is null.
        if (shouldDisableStepper) {
            it.stepperEnabled = false
            it.disablePopupMessage = disabledStepperText
        }
        // The hero flag is only set to true here, never cleared, so a false argument keeps what
        // the build produced.
        if (isHeroRailItem) it.isHeroRailItem = true
    }

    /**
     * A dish row of a rail at [position] ([buildMenuItemData] with the position as its rank).
     * [showStepper] and [stepperCount] carry the dish's stepper state as getStepperDisabledInfo
     * gives it (stepper disabled, disabled text): a disabled stepper is switched off and shows the
     * text instead.
     */
    fun buildMenuItemData(
        curatorModel: MenuCuratorModel,
        item: ZMenuItem,
        position: Int,
        menuName: String? = "",
        menuId: String? = null,
        showStepper: Boolean = false,
        stepperCount: String? = null,
        showVisualItemTrackingData: Boolean = false
    ): MenuItemData = buildMenuItemData(
        curatorModel = curatorModel,
        item = item,
        dishCategoryRank = position,
        menuName = menuName,
        categoryId = menuId
    ).also {
        // A true showStepper turns the stepper off and uses stepperCount as the popup text, the
        // same pattern as the other overloads.
        if (showStepper) {
            it.stepperEnabled = false
            it.disablePopupMessage = stepperCount
        }
    }

    /**
     * A dish row of the previous-order rail, at [indexInRect] of the rail, for [parsedMenuItem] of
     * the menu [categoryName] / [categoryId]. [isFirstTimeAdd] and [addCtaText] carry the dish's
     * stepper state as getStepperDisabledInfo gives it (stepper disabled, disabled text);
     * [forCardType] is the rail's card type, kept as the row's source.
     */
    fun buildMenuItemData(
        curatorModel: MenuCuratorModel,
        parsedMenuItem: ZMenuItem,
        isFirstTimeAdd: Boolean,
        addCtaText: String?,
        indexInRect: Int,
        categoryName: String?,
        categoryId: String?,
        forCardType: String
    ): MenuItemData = buildMenuItemData(
        curatorModel = curatorModel,
        item = parsedMenuItem,
        dishCategoryRank = indexInRect,
        menuName = categoryName,
        categoryId = categoryId,
        categoryName = categoryName,
        menuSearchSelectedFilterType = forCardType
    ).also {
        // A true isFirstTimeAdd disables the stepper and shows addCtaText in its place.
        if (isFirstTimeAdd) {
            it.stepperEnabled = false
            it.disablePopupMessage = addCtaText
        }
    }

    /**
     * [buildMenuItemData] with the dish's stepper state as getStepperDisabledInfo gives it
     * ([maxAllowedDeltaForStepper]: stepper disabled, [gaCustomizationOptions]: disabled text) and
     * the row's [source] page.
     */
    fun buildMenuItemData(
        curatorModel: MenuCuratorModel,
        item: ZMenuItem,
        header: String,
        dishCategoryRank: Int,
        menuName: String?,
        categoryId: String?,
        categoryName: String?,
        maxAllowedDeltaForStepper: Boolean,
        gaCustomizationOptions: String?,
        source: String
    ): MenuItemData = buildMenuItemData(
        curatorModel, item, header, dishCategoryRank, menuName, categoryId, categoryName,
        menuSearchSelectedFilterType = source
    ).also {
        // A true maxAllowedDeltaForStepper disables the stepper and shows gaCustomizationOptions
        // instead. The seven leading arguments above are passed positionally and must stay in the
        // core builder's parameter order.
        if (maxAllowedDeltaForStepper) {
            it.stepperEnabled = false
            it.disablePopupMessage = gaCustomizationOptions
        }
    }

    /**
     * A card of a recommendation rail, for [menuItem] (the clone marked as recommended) with its
     * cart quantity; [showCookingTime] is the dish's stepper state (disabled, disabled text). The
     * card sits at [index] of the rail and carries the rail's [sourceTag] as its source.
     */
    fun buildRecommendedMenuItem(
        cardType: String,
        originalMenuItem: ZMenuItem,
        menuItem: ZMenuItem,
        menuCuratorModel: MenuCuratorModel?,
        totalQuantity: Int,
        itemWidth: Int,
        showCookingTime: Pair<Boolean, String?>,
        hasImage: Boolean,
        configKey: String?,
        hasFooterSlugs: Boolean,
        menuItemData: MenuItemData?,
        index: Int,
        sourceTag: String?,
        isRecommendation: Boolean,
        tagText: String,
        parentMenuName: String,
        parentMenuId: String?
    ): MenuItemData = buildRecommendedRow(
        curatorModel = menuCuratorModel,
        item = menuItem,
        forCardType = cardType,
        quantity = totalQuantity,
        stepperState = showCookingTime,
        hasImage = hasImage,
        containsFooterSlugs = hasFooterSlugs,
        parentMenuItemData = menuItemData,
        position = index,
        source = sourceTag ?: tagText,
        sourceForDishModification = tagText,
        menuName = parentMenuName,
        menuId = parentMenuId ?: originalMenuItem.parentMenuId.orEmpty()
    ).also { it.isRecommendedItem = isRecommendation }

    /**
     * The recommended card of one dish ([deepCopyParsedItem], the clone marked as recommended, of
     * [unModifiedParsedItem]) with its cart quantity and stepper state, for the rail of
     * [selectedItemMenuId]'s dish.
     */
    @JvmName("buildRecommendedDishItem")
    fun buildRecommendedMenuItem(
        forCardType: String,
        deepCopyParsedItem: ZMenuItem,
        unModifiedParsedItem: ZMenuItem,
        curatorModel: MenuCuratorModel,
        quantityWithGroups: Int,
        quantityWithoutGroups: Int,
        stepperState: Pair<Boolean, String?>,
        ignoreDishCategoryRank: Boolean,
        identifier: String,
        isImageShown: Boolean,
        recommendedItemDish: MenuItemData?,
        indexInRect: Int,
        recommendationSubtitle: String,
        addedFromReOrder: Boolean,
        sourceForDishModification: String,
        type: String,
        selectedItemMenuId: String
    ): MenuItemData = buildRecommendedRow(
        curatorModel = curatorModel,
        item = deepCopyParsedItem,
        forCardType = forCardType,
        quantity = quantityWithGroups + quantityWithoutGroups,
        stepperState = stepperState,
        hasImage = isImageShown,
        containsFooterSlugs = !unModifiedParsedItem.footerSlugs.isNullOrEmpty(),
        parentMenuItemData = recommendedItemDish,
        position = indexInRect,
        source = type.ifEmpty { identifier },
        sourceForDishModification = sourceForDishModification,
        menuName = unModifiedParsedItem.parentMenuName.orEmpty(),
        menuId = selectedItemMenuId,
        rank = if (ignoreDishCategoryRank) 0 else deepCopyParsedItem.getDishCategoryRank()
    ).also {
        // A non-empty subtitle overwrites the popup message after the card is built. An empty one
        // leaves what getRecommendedMenuItemData set.
        if (recommendationSubtitle.isNotEmpty()) it.disablePopupMessage = recommendationSubtitle
    }

    /**
     * Shared body of both buildRecommendedMenuItem variants. A null curatorModel is allowed: then
     * there are no food tags, no dietary slug and no pill tags, the currency is empty, the suffix
     * flag is false and the image is not expandable. The stepper is shown when stepperState.first
     * is false, and stepperState.second is passed on alongside. Rank defaults to the item's
     * current dish category rank.
     */
    private fun buildRecommendedRow(
        curatorModel: MenuCuratorModel?,
        item: ZMenuItem,
        forCardType: String,
        quantity: Int,
        stepperState: Pair<Boolean, String?>,
        hasImage: Boolean,
        containsFooterSlugs: Boolean,
        parentMenuItemData: MenuItemData?,
        position: Int,
        source: String,
        sourceForDishModification: String,
        menuName: String,
        menuId: String,
        rank: Int = item.getDishCategoryRank()
    ): MenuItemData {
        val menuInfo = curatorModel?.menuInfo
        val foodTags = menuInfo?.getFoodTags()
        // The dietary slug is looked up only when there is a curator model to supply the applied
        // slugs.
        val dietarySlug = curatorModel?.let { getDietarySlug(item, it.appliedDietarySlugs) }
        // Positional arguments must follow getRecommendedMenuItemData's parameter order. hasImage
        // counts only when the restaurant also allows expandable images, so either being false
        // gives false. The card type string is matched to a ForCardType name ignoring case, and
        // any unknown or empty string falls back to FOR_TYPE_V1.
        return MenuItemData.getRecommendedMenuItemData(
            item,
            MenuCartUIHelper.getItemFoodTags(item, foodTags, false, dietarySlug),
            MenuCartUIHelper.getItemFoodTags(item, foodTags, true, null),
            MenuCartUIHelper.getFooterTags(item.getFooterSlugs(), foodTags),
            menuInfo?.getCurrency().orEmpty(),
            menuInfo?.isCurrencySuffix() ?: false,
            quantity,
            hasImage && (menuInfo?.isItemImageExpandable() ?: false),
            !stepperState.first,
            false,
            false,
            rank,
            0,
            item.isHasDetailPage(),
            stepperState.second,
            curatorModel?.getFoodTags(item.getTags(), item.getPillTagLabels())?.mapNotNull { it.getTagData() },
            item.getSharePostBody(),
            menuInfo?.getMenuColorConfig()?.getMenuItemColorConfig(),
            addBorderDecoration = false,
            containsFooterSlugs = containsFooterSlugs,
            forCardType = ForCardType.values().firstOrNull { it.name.equals(forCardType, true) } ?: ForCardType.FOR_TYPE_V1,
            menuItemData = parentMenuItemData,
            position = position,
            source = source,
            sourceForDishModification = sourceForDishModification,
            menuName = menuName,
            menuId = menuId
        )
    }


    /**
     * dishCategoryRank is also the tracked position. A null menuName leaves the item's menu
     * name null.
     */
    fun buildSnippetType70(
        curatorModel: MenuCuratorModel,
        item: ZMenuItem,
        dishCategoryRank: Int,
        menuName: String?,
        t70data: V2ImageTextSnippetType70Data?,
        data: MenuItemData
    ): ZV2ImageTextSnippetType70Data {
        // Only the bookmark id is refreshed here, not the share body that buildMenuItemData also
        // sets.
        item.setBookmarkId(curatorModel.savedItemsMap?.get(item.getId())?.getBookmarkId())
        getFilterChecker().isItemFilteredOut(item, curatorModel.menuFilter)
        val quantity =
            CartHelper.getCartQuantity(
                item,
                curatorModel.selectedItems,
                curatorModel.proMenuCartModel
            )
        curatorModel.isOverriddenPdpEnabled()
        // A non-null menuName passes through StringHelper.getSafeString before being stored on the
        // item.
        item.setMenuName(if (menuName != null) StringHelper.getSafeString(menuName) else null)
        item.setDishCategoryRank(dishCategoryRank)
        item.setRecommendedItem(false)
        // The same first "item" limit-config lookup as in buildSnippetType69; only its clickAction
        // is used.
        var limitConfig: BaseLimitConfigData? = null
        val limitConfigsList = curatorModel.menuConfig?.limitConfigs
        if (limitConfigsList != null) {
            for (limitConfigsData in limitConfigsList) {
                if (limitConfigsData.getType() == "item" && limitConfigsData.getData() is BaseLimitConfigData) {
                    limitConfig = limitConfigsData.getData() as BaseLimitConfigData
                    break
                }
            }
        }

        // Uses the full image URL, not the thumbnail that type 69 prefers, with an aspect ratio of
        // 0.9 when the template has none.
        val imageData = ImageData(
            item.getImageUrl(),
            aspectRatio = t70data?.imageData?.aspectRatio ?: 0.9f
        )
        if (!imageData.url.isNullOrEmpty()) {
            loadImage(imageData)
        }

        // Tracking placeholders: var1 is the restaurant id, var2 is the position (dishCategoryRank)
        // and var3 is the item id. They are merged into the template's tracking list.
        val map = HashMap<String, String>()
        map["var1"] = curatorModel.menuInfo.getRestaurant().getId().toString()
        map["var2"] = dishCategoryRank.toString()
        map["var3"] = item.getId()
        // Title, price and sub-restaurant styles all come from the template. A null template
        // leaves color and font null.
        val titleData = TextData(
            item.getName(), t70data?.titleData?.color,
            t70data?.titleData?.font
        )
        // The unit price is flagged markdown here no matter what the template says.
        val unitPriceData = TextData(
            data.unitPrice.text,
            t70data?.subtitle2Data?.color,
            t70data?.subtitle2Data?.font,
            isMarkdown = 1
        )
        val discountData = TextData(
            StringHelper.getSafeString(data.discountPrice),
            t70data?.subtitle5Data?.color,
            t70data?.subtitle5Data?.font
        )
        val subResData = TextData(
            item.getSubRes(), t70data?.subtitleData?.color,
            t70data?.subtitleData?.font
        )
        // Only the image of the first diet tag is used. An item with no diet tags gets no image
        // tag.
        val t70imageTagData = MenuCartUIHelper.getItemFoodTags(
            item,
            curatorModel.menuInfo.getFoodTags(),
            false,
            getDietarySlug(item, curatorModel.appliedDietarySlugs)
        ).firstOrNull()?.getTagData()?.image
        val topTagData = t70data?.topTagData
        val shouldAutoApplyGradient = t70data?.shouldAutoApplyGradient
        // The stepper mirrors data.stepperEnabled, so a row whose stepper an overload switched off
        // yields a disabled stepper on the card too. The color config comes from the template.
        val stepperData = StepperData(
            stepperConfigType = "medium",
            quantity = quantity,
            stepperState = if (data.stepperEnabled) {
                StepperState.EnabledState
            } else {
                StepperState.DisabledState()
            },
            limitConfig = BaseLimitConfigData(
                item.getMaxQuantity(),
                limitConfig?.clickAction
            ),
            colorConfig = t70data?.stepperData?.colorConfig
        )
        // subtitleData holds the sub-restaurant, subtitle2 the unit price and subtitle5 the
        // discounted price. The sub-restaurant logo is reused from data, which buildMenuItemData
        // fills only for multi-restaurant menus.
        val t70Data = V2ImageTextSnippetType70Data(
            data.id,
            titleData,
            subtitleData = subResData,
            subtitle2Data = unitPriceData,
            subtitle5Data = discountData,
            imageData = imageData,
            imageTagData = t70imageTagData,
            topTagData = topTagData,
            stepperData = stepperData,
            unavailableData = data,
            shouldAutoApplyGradient = shouldAutoApplyGradient,
            clickAction = t70data?.clickAction,
            singleTapAction = t70data?.singleTapAction,
            customGradient = t70data?.customGradient,
            subResLogo = data.subResLogo,
            quantity = quantity
        )

        // The var placeholders are merged into the template's tracking list; with no template
        // list, null is passed alongside the map.
        t70Data.trackingDataList = TrackingHelper.appendTrackingData(
            map,
            t70data?.trackingDataList
        )

        // The flat snippet data is turned into its Z form before return.
        return ZV2ImageTextSnippetType70Data.from(
            t70Data
        )
    }

    /**
     * This dispatches on the template's snippet type. A null itemConfig, a null type or an unknown
     * type returns the plain MenuItemData unchanged.
     */
    fun buildItemRenderData(
        data: MenuCuratorModel,
        currentItem: ZMenuItem,
        dishCategoryRank: Int,
        menuName: String?,
        itemConfig: HorizontalHybridData?,
        menuItemData: MenuItemData,
        aspectRatio: Float?
    ): UniversalRvData {
        // Before a template is chosen, the item is mutated the same way as in buildSnippetType70.
        // These writes happen even when the plain MenuItemData is returned.
        currentItem.setBookmarkId(data.savedItemsMap?.get(currentItem.getId())?.getBookmarkId())
        getFilterChecker().isItemFilteredOut(currentItem, data.menuFilter)
        val quantity =
            CartHelper.getCartQuantity(
                currentItem,
                data.selectedItems,
                data.proMenuCartModel
            )
        data.isOverriddenPdpEnabled()
        currentItem.setMenuName(if (menuName != null) StringHelper.getSafeString(menuName) else null)
        currentItem.setDishCategoryRank(dishCategoryRank)
        currentItem.setRecommendedItem(false)
        // Only raises customizable to true. An item without the forced sheet leaves the existing
        // value, which the type 12 branch reads later for subtitle5.
        if (currentItem.getForceOpenCustomizationBottomSheet()) {
            menuItemData.customizable = currentItem.getForceOpenCustomizationBottomSheet()
        }
        var limitConfig: BaseLimitConfigData? = null
        val limitConfigsList = data.menuConfig?.limitConfigs
        if (limitConfigsList != null) {
            for (limitConfigsData in limitConfigsList) {
                if (limitConfigsData.getType() == "item" && limitConfigsData.getData() is BaseLimitConfigData) {
                    limitConfig = limitConfigsData.getData() as BaseLimitConfigData
                    break
                }
            }
        }
        // Dispatches on the template's type string. A null config, a null type or any type not
        // listed falls through to the plain row at the end.
        if (itemConfig != null) {
            val type = itemConfig.type
            if (type != null) {
                when (type) {
                    "v2_image_text_snippet_type_78" -> {
                        // Template data of an unexpected class becomes null through as?, so the
                        // builder uses its defaults instead of failing.
                        val v2ImageTextSnippetDataType78 = itemConfig.data as? V2ImageTextSnippetDataType78
                        // Passes the quantity and limit config computed above, and the caller's
                        // aspectRatio as the image fallback.
                        return buildSnippetType78(
                            menuItemData,
                            currentItem,
                            v2ImageTextSnippetDataType78,
                            data,
                            quantity,
                            limitConfig,
                            aspectRatio
                        )
                    }
                    "v2_image_text_snippet_type_70" -> {
                        // Unlike buildSnippetType70, this layout puts the description in
                        // subtitleData, the sub-restaurant in subtitle2, the unit price in
                        // subtitle3 and the discounted price in subtitle4. It adds a bar rating
                        // and merges no tracking variables.
                        val config = itemConfig.data as? V2ImageTextSnippetType70Data
                        currentItem.setBookmarkId(data.savedItemsMap?.get(currentItem.getId())?.getBookmarkId())
                        getFilterChecker().isItemFilteredOut(currentItem, data.menuFilter)
                        val quantityFromCart =
                            CartHelper.getCartQuantity(
                                currentItem,
                                data.selectedItems,
                                data.proMenuCartModel
                            )
                        data.isOverriddenPdpEnabled()
                        currentItem.setRecommendedItem(false)
                        var baseLimitConfigData: BaseLimitConfigData? = null
                        val limitConfigsDataList = data.menuConfig?.limitConfigs
                        if (limitConfigsDataList != null) {
                            for (limitConfigsData in limitConfigsDataList) {
                                if (limitConfigsData.getType() == "item" && limitConfigsData.getData() is BaseLimitConfigData) {
                                    baseLimitConfigData = limitConfigsData.getData() as BaseLimitConfigData
                                    break
                                }
                            }
                        }
                        // Uses the full image URL with a 0.9 aspect ratio when the template has
                        // none.
                        val imageData = ImageData(
                            currentItem.getImageUrl(),
                            aspectRatio = config?.imageData?.aspectRatio ?: 0.9f
                        )
                        if (!imageData.url.isNullOrEmpty()) {
                            loadImage(imageData)
                        }
                        val titleData = TextData(
                            currentItem.getName(), config?.titleData?.color,
                            config?.titleData?.font
                        )
                        val subtitle4Data = TextData(
                            StringHelper.getSafeString(menuItemData.discountPrice), config?.subtitle4Data?.color,
                            config?.subtitle4Data?.font
                        )
                        val subtitle3Data = TextData(
                            menuItemData.unitPrice.text, config?.subtitle3Data?.color,
                            config?.subtitle3Data?.font,
                            isMarkdown = 1
                        )
                        val subtitleData = TextData(
                            currentItem.getDesc(), config?.subtitleData?.color,
                            config?.subtitleData?.font
                        )
                        val subtitle2Data = TextData(
                            currentItem.getSubRes(),
                            config?.subtitle2Data?.color,
                            config?.subtitle2Data?.font
                        )
                        // The first diet tag's image becomes the top image tag; no diet tags means
                        // none.
                        val t70imageTagData = MenuCartUIHelper.getItemFoodTags(
                            currentItem,
                            data.menuInfo.getFoodTags(),
                            false,
                            getDietarySlug(currentItem, data.appliedDietarySlugs)
                        ).firstOrNull()?.getTagData()?.image
                        // The bar rating is built from the item's dish rating. Without a rating,
                        // the value and total-ratings text are null, and the colors fall back to
                        // yellow 500 fill, yellow 050 background and yellow 300 border.
                        val ratingType = RATING_SNIPPET_ITEM_TYPE.bar.name
                        val barRatingData = BarRatingData()
                        val rating = currentItem.getzMenuDishRating()
                        barRatingData.value = rating?.getValue()
                        barRatingData.tagColorData = currentItem.getzMenuDishRating()?.getRatingFillColor()
                            ?: ColorData("yellow", "500")
                        barRatingData.containerBackgroundColor = currentItem.getzMenuDishRating()?.getContainerBgColor()
                            ?: ColorData("yellow", "050")
                        barRatingData.containerBorderColor = currentItem.getzMenuDishRating()?.getContainerBorderColor()
                            ?: ColorData("yellow", "300")
                        barRatingData.tagText = TextData(currentItem.getzMenuDishRating()?.getTotalRatings())
                        val ratingSnippetItemData = RatingSnippetItemData(ratingType, barRatingData)
                        // The stepper follows the row's stepperEnabled flag and starts at the cart
                        // quantity read in this branch.
                        val stepperData = StepperData(
                            stepperConfigType = "medium",
                            quantity = quantityFromCart,
                            stepperState = if (menuItemData.stepperEnabled) {
                                StepperState.EnabledState
                            } else {
                                StepperState.DisabledState()
                            },
                            limitConfig = BaseLimitConfigData(
                                currentItem.getMaxQuantity(),
                                baseLimitConfigData?.clickAction
                            ),
                            colorConfig = config?.stepperData?.colorConfig
                        )
                        // textTags come from the row as built, and the full row travels as
                        // unavailableData.
                        val t70Data = V2ImageTextSnippetType70Data(
                            menuItemData.id,
                            titleData,
                            subtitleData = subtitleData,
                            subtitle2Data = subtitle2Data,
                            subtitle3Data = subtitle3Data,
                            subtitle4Data = subtitle4Data,
                            imageData = imageData,
                            topImageTagData = t70imageTagData,
                            ratingSnippetItemData = ratingSnippetItemData,
                            stepperData = stepperData,
                            unavailableData = menuItemData,
                            textTags = menuItemData.textTags,
                            clickAction = config?.clickAction,
                            singleTapAction = config?.singleTapAction,
                            quantity = quantityFromCart
                        )

                        return ZV2ImageTextSnippetType70Data.from(
                            t70Data
                        )
                    }
                    "v3_image_text_snippet_type_12" -> {
                        // The v3 type 12 card is built in two stages. First a
                        // V3ImageTextSnippetDataType12 is made from the row and the template; then
                        // it is converted to its Z form with ZTextData texts.
                        val v3ImageTextSnippetDataType12 = itemConfig.data as? V3ImageTextSnippetDataType12
                        // Clears the popup message on the shared MenuItemData, which this card
                        // also carries as metadata. Any disabled-stepper text set by an overload
                        // is dropped for this layout.
                        menuItemData.disablePopupMessage = ""
                        // The image is drawn greyscale when the stepper is disabled or the item is
                        // out of stock. When the template has no aspect ratio, aspectRatio is used.
                        val imageData = ImageData(
                            currentItem.getImageUrl(),
                            aspectRatio = v3ImageTextSnippetDataType12?.image1Data?.aspectRatio ?: aspectRatio,
                            imageFilter = if (!menuItemData.stepperEnabled || currentItem.getItemState() == "out_of_stock") ImageFilter("grayscale", null) else null
                        )
                        if (!imageData.url.isNullOrEmpty()) {
                            loadImage(imageData)
                        }
                        val titleData = TextData(
                            currentItem.getName(),
                            v3ImageTextSnippetDataType12?.title1Data?.color,
                            v3ImageTextSnippetDataType12?.title1Data?.font
                        )
                        // subText feeds subtitle1 and also decides below which of subtitle3 or
                        // subtitle6 appears.
                        val subtitle1Data = TextData(
                            currentItem.getSubText(),
                            v3ImageTextSnippetDataType12?.subtitle1Data?.color,
                            v3ImageTextSnippetDataType12?.subtitle1Data?.font
                        )
                        val subtitle2Data = TextData(
                            StringHelper.getSafeString(menuItemData.discountPrice),
                            v3ImageTextSnippetDataType12?.subtitle2Data?.color,
                            v3ImageTextSnippetDataType12?.subtitle2Data?.font
                        )
                        // The description keeps the template's truncation line limit.
                        val subtitle4Data = TextData(
                            currentItem.getDesc(),
                            v3ImageTextSnippetDataType12?.subtitle4Data?.color,
                            v3ImageTextSnippetDataType12?.subtitle4Data?.font,
                            maxTruncationLineLimit = v3ImageTextSnippetDataType12?.subtitle4Data?.maxTruncationLineLimit
                        )
                        // subtitle3 and subtitle6 are exclusive. A non-blank subText shows
                        // subtitle3 and hides subtitle6; a null or blank one shows subtitle6
                        // instead. Both take their text from the template, not from the item. For
                        // a subText of "  ", subtitle3 is null and subtitle6 is built.
                        val subtitle3Data =
                            if (currentItem.getSubText().isNullOrBlank()) null else TextData(
                                v3ImageTextSnippetDataType12?.subtitle3Data?.text,
                                v3ImageTextSnippetDataType12?.subtitle3Data?.color,
                                v3ImageTextSnippetDataType12?.subtitle3Data?.font,
                                isMarkdown = 1
                            )
                        // subtitle5 appears only for customizable rows, including rows forced
                        // customizable above.
                        val subtitle5Data =
                            if (!menuItemData.customizable) null else TextData(
                                v3ImageTextSnippetDataType12?.subtitle5Data?.text,
                                v3ImageTextSnippetDataType12?.subtitle5Data?.color,
                                v3ImageTextSnippetDataType12?.subtitle5Data?.font
                            )
                        val subtitle6Data =
                            if (!currentItem.getSubText().isNullOrBlank()) null else TextData(
                                v3ImageTextSnippetDataType12?.subtitle6Data?.text,
                                v3ImageTextSnippetDataType12?.subtitle6Data?.color,
                                v3ImageTextSnippetDataType12?.subtitle6Data?.font,
                                isMarkdown = 1
                            )

                        val t12TagData = MenuCartUIHelper.getItemFoodTags(
                            currentItem,
                            data.menuInfo.getFoodTags(),
                            false,
                            getDietarySlug(currentItem, data.appliedDietarySlugs)
                        ).firstOrNull()?.getTagData()?.image
                        // A right image is set only for out-of-stock items, and only when the
                        // template gives a non-blank right image URL. Its aspect ratio, height and
                        // width are copied from the template.
                        var rightImage: ImageData? = null
                        if (currentItem.getItemState() == "out_of_stock") {
                            val rightImageUrl = v3ImageTextSnippetDataType12?.rightImageData?.url
                            if (v3ImageTextSnippetDataType12 != null && rightImageUrl != null && !rightImageUrl.isBlank()) {
                                rightImage = ImageData(
                                    v3ImageTextSnippetDataType12.rightImageData?.url ?: "",
                                    aspectRatio = v3ImageTextSnippetDataType12.rightImageData?.aspectRatio,
                                    height = v3ImageTextSnippetDataType12.rightImageData?.height,
                                    width = v3ImageTextSnippetDataType12.rightImageData?.width
                                )
                            }
                        }
                        val cookNameData = menuItemData.cookNameData
                        // Out of stock also disables the stepper here, matching the greyscale
                        // image, even when the row's stepper is enabled.
                        val stepperData = StepperData(
                            stepperConfigType = "medium",
                            quantity = quantity,
                            stepperState = if (menuItemData.stepperEnabled && currentItem.getItemState() != "out_of_stock") {
                                StepperState.EnabledState
                            } else {
                                StepperState.DisabledState()
                            },
                            limitConfig = BaseLimitConfigData(
                                currentItem.getMaxQuantity(),
                                limitConfig?.clickAction
                            ),
                            colorConfig = v3ImageTextSnippetDataType12?.stepperData?.colorConfig
                        )
                        // A rating chip list is built only when the row's rating type equals
                        // tag_v2. Any other type, or none, gives null.
                        val ratingSnippetItemData: List<RatingSnippetItemData>? =
                            if (RATING_SNIPPET_ITEM_TYPE.tag_v2.name != menuItemData.ratingType) {
                                null
                            } else {
                                listOf(
                                    MenuCartUIHelper.getRatingSnippetItemData(
                                        menuItemData.rating,
                                        menuItemData.dishRatingData?.getRatingTextColor(),
                                        menuItemData.dishRatingData?.getContainerBgColor(),
                                        menuItemData.dishRatingData?.getContainerBorderColor(),
                                        menuItemData.dishRatingData?.getRatingFillColor()
                                    )
                                )
                            }
                        // The leading arguments are positional and must follow the constructor's
                        // order. The image's top-left tag is the row's first text tag, taken
                        // through ListUtils.getItemAt(0, ...).
                        val snippetData = V3ImageTextSnippetDataType12(
                            menuItemData.id,
                            titleData,
                            subtitle1Data,
                            subtitle2Data,
                            subtitle3Data,
                            subtitle4Data,
                            subtitle5Data,
                            subtitle6Data,
                            imageData,
                            t12TagData,
                            rightImage,
                            cookNameData,
                            stepperData = stepperData,
                            metadata = menuItemData,
                            clickAction = v3ImageTextSnippetDataType12?.clickAction,
                            showImageGradient = true,
                            imageTopLeftTag = ListUtils.getItemAt(0, menuItemData.textTags) as TagData?,
                            ratingSnippetItemData = ratingSnippetItemData
                        )
                        // The quantity is assigned after construction because it is not passed to
                        // the constructor call above.
                        snippetData.quantity = quantity

                        val id = snippetData.id
                        // Each text becomes a ZTextData through ZTextData.create, with a numeric
                        // first argument passed as is and a default color for texts that bring
                        // none. The defaults are black for the title, red 500 for subtitle1 and
                        // white for the rest.
                        val title1Data = ZTextData.create(
                            36, snippetData.title1Data, defaultTextColor = R.color.sushi_black
                        )
                        val zSubtitle1Data = ZTextData.create(
                            36, snippetData.subtitle1Data, defaultTextColor = R.color.sushi_red_500
                        )
                        val zSubtitle2Data = ZTextData.create(
                            23, snippetData.subtitle2Data, defaultTextColor = R.color.sushi_white
                        )
                        val zSubtitle3Data = ZTextData.create(
                            23, snippetData.subtitle3Data, defaultTextColor = R.color.sushi_white
                        )
                        val snippetSubtitle4Data = snippetData.subtitle4Data
                        snippetData.subtitle4Data?.maxTruncationLineLimit
                        // The description uses maxLines 0, while the other texts take create's
                        // default.
                        val zSubtitle4Data = ZTextData.create(
                            23,
                            snippetSubtitle4Data,
                            defaultTextColor = R.color.sushi_white,
                            maxLines = 0
                        )
                        val zSubtitle5Data = ZTextData.create(
                            23, snippetData.subtitle5Data, defaultTextColor = R.color.sushi_white
                        )
                        val zSubtitle6Data = ZTextData.create(
                            23, snippetData.subtitle6Data, defaultTextColor = R.color.sushi_white
                        )
                        // Images, bottom text and the other fields are read back from snippetData,
                        // so whatever its constructor defaulted is carried over unchanged.
                        val image1Data = snippetData.image1Data
                        val image2Data = snippetData.image2Data
                        val rightImageData = snippetData.rightImageData
                        val bottomText = snippetData.bottomText
                        // The bottom text is wrapped in a TextData even when it is null.
                        val zBottomText = ZTextData.create(
                            13, TextData(bottomText), defaultTextColor = R.color.sushi_white
                        )
                        // Positional arguments must match ZV3ImageTextSnippetDataType12's
                        // constructor order; several neighbours share the ZTextData type.
                        val cardData = ZV3ImageTextSnippetDataType12(
                            id,
                            title1Data,
                            zSubtitle1Data,
                            zSubtitle2Data,
                            zSubtitle3Data,
                            zSubtitle4Data,
                            zSubtitle5Data,
                            zSubtitle6Data,
                            image1Data,
                            image2Data,
                            rightImageData,
                            zBottomText,
                            snippetData.bgColor,
                            snippetData.stepperData,
                            snippetData.metadata,
                            snippetData.clickAction,
                            snippetData.secondaryClickActions,
                            snippetData.cornerRadius,
                            snippetData.showImageGradient,
                            snippetData.quantity,
                            snippetData.imageTopLeftTag,
                            snippetData.ratingSnippetItemData
                        )
                        // snippetData is handed to the card through extractAndSaveBaseTrackingData
                        // before return.
                        cardData.extractAndSaveBaseTrackingData(snippetData)
                        return cardData
                    }
                }
            }
        }
        // Reached when there is no template or its type matches no branch. The row is returned
        // with only the customizable update applied.
        return menuItemData
    }

    companion object {
        /**
         * Preloads the image through ZImageLoader with fit-center scaling. The callers in this
         * class check the URL for null or empty before calling.
         */
        @JvmStatic
        fun loadImage(imageData: ImageData) {
            ZImageLoader.preloadImage(imageData.url, 7, ImageView.ScaleType.FIT_CENTER, null)
        }

        /**
         * Only "hidden", in any letter case, hides an item. Every other state, including
         * "out_of_stock", counts as visible.
         */
        @JvmStatic
        fun isItemVisible(itemState: String): Boolean {
            return !itemState.equals("hidden", true)
        }

        /**
         * Picks the dietary slug shown on an item. With no applied slugs, it is the item's
         * no-filter slug. Otherwise it is the first of the item's primary tag slugs, in the item's
         * order, that is among the applied ones. For filters ["veg", "egg"] and primary slugs
         * ["egg", "veg"], the result is "egg". With no match or no primary slugs, the result is
         * null.
         */
        @JvmStatic
        fun getDietarySlug(item: ZMenuItem, filterSlugs: ArrayList<String>): String? {
            if (filterSlugs.isEmpty()) {
                return item.getDietarySlugOnNoFilterApplied()
            }
            val primaryTagSlugs = item.getPrimaryTagSlugs()
            if (primaryTagSlugs != null) {
                for (slug in primaryTagSlugs) {
                    if (filterSlugs.contains(slug)) {
                        return slug
                    }
                }
            }
            return null
        }

        /**
         * Returns (stepper disabled, disabled text) for a dish. The menu is found by the item's
         * parent menu id and the tab by that menu's tab id. Only an explicit false disables: a
         * missing menu, tab or item stepper leaves the stepper enabled. The menu's text wins over
         * the tab's and is returned even when nothing is disabled. For an active menu with no text
         * inside an inactive tab with text "Closed", the result is (true, "Closed").
         */
        @JvmStatic
        fun getStepperDisabledInfo(
            menuItem: ZMenuItem,
            menus: ArrayList<ZMenu>?,
            tabs: ArrayList<ZMenuTab>?
        ): Pair<Boolean, String?> {
            var disabledStepperText: String? = null
            val menu = menus?.firstOrNull { menuItem.getParentMenuId() == it.getId() }
            val tab = tabs?.firstOrNull { it.getId() == menu?.getMenuTabId() }
            // the stepper is disabled if the menu, its tab or the item's own stepper is inactive
            val isDisabled = menu?.isActive() == false ||
                    tab?.getActive() == false ||
                    menuItem.getStepper()?.isActive == false
            val menuDisabledStepperText = menu?.getDisabledStepperText()
            if (menuDisabledStepperText != null) {
                disabledStepperText = menuDisabledStepperText
            } else if (tab != null) {
                disabledStepperText = tab.getDisabledStepperText()
            }
            return Pair(isDisabled, disabledStepperText)
        }

        /** Same as [getStepperDisabledInfo]: (stepper disabled, disabled stepper text). */
        @JvmStatic
        fun computeStepperState(menuItem: ZMenuItem, menus: ArrayList<ZMenu>?, tabs: ArrayList<ZMenuTab>?) = getStepperDisabledInfo(menuItem, menus, tabs)

        /**
         * Builds the filter/search bar model, or returns null. The bar needs filter items or
         * enabled search, plus the restaurant's showItemsFilter flag. First, the egg filter is
         * hidden while no entry of filterDtoList carries a "veg" code, so the egg pill appears
         * only alongside veg. The background is white for an instant cart and indigo 050
         * otherwise. The bar is tracked when it overlays the image or sits in the PP item view.
         */
        @JvmStatic
        fun buildMenuFilterSearchData(
            curatorModel: MenuCuratorModel,
            isOverlayOnImage: Boolean,
            isPPItemView: Boolean
        ): MenuFilterSearchData? {
            var tooltipText: String? = null
            var data: MenuFilterSearchData? = null
            val hasFilterItems = curatorModel.menuFilter?.filterItems != null
            val isSearchEnabled = MenuCartUIHelper.isMenuSearchEnabled(curatorModel.menuInfo)
            val showItemsFilter = curatorModel.menuInfo.getShowItemsFilter()
            val filterItems = curatorModel.menuFilter?.filterItems
            val filterDtoList = curatorModel.menuFilter?.filterDtoList
            // The veg check matches the map key "veg" exactly, case included, unlike the
            // case-insensitive egg lookup below.
            val hasVegFilter = filterDtoList != null && filterDtoList.any {
                it.codeAndRecommendedFiltersMap.containsKey("veg")
            }
            var eggFilterIndex = -1
            if (filterItems != null) {
                com.google.gson.JsonObject()
                // Finds the first filter item whose code is "egg", ignoring case. An item whose
                // code throws while being read is skipped, and the scan goes on.
                for ((index, filterItem) in filterItems.withIndex()) {
                    try {
                        if ("egg".equals(CartHelper.getFilterCode(filterItem), true)) {
                            eggFilterIndex = index
                            break
                        }
                    } catch (ex: Exception) {
                        h1.a0(ex)
                    }
                }
            }
            // the egg filter is only shown when a veg filter exists
            if (eggFilterIndex != -1) {
                val eggFilter = if (filterItems != null) {
                    ListUtils.getItemAt(eggFilterIndex, filterItems) as FilterObject.FilterItem?
                } else {
                    null
                }
                // The flag is written onto the filter item itself, so the hidden state stays on it
                // until the next call recomputes it.
                eggFilter?.isTemporalHidden = !hasVegFilter
            }
            // Without showItemsFilter the result is null even when filters or search exist,
            // although the egg flag above has already been updated.
            if ((hasFilterItems || isSearchEnabled) && showItemsFilter) {
                val config = curatorModel.menuInfo.getMenuColorConfig()?.getFilterSearchColorConfig()
                tooltipText = curatorModel.menuInfo.getFilterTooltip()?.title?.text
                val isTracked = isOverlayOnImage || isPPItemView
                val bgColor = if (curatorModel.menuInfo.savedCartIdentifier == SavedCartIdentifier.INSTANT_CART) {
                    R.color.sushi_white
                } else {
                    R.color.sushi_indigo_050
                }
                data = MenuFilterSearchData(
                    isSearchEnabled,
                    filterItems,
                    config,
                    false,
                    bgColor = bgColor,
                    tooltipText = tooltipText,
                    isTracked = isTracked
                )
            }
            return data
        }

        /**
         * Puts a pure-veg pill at index 0 of dataList. The condition reduces to: always when over
         * an image, otherwise only when the config's showOnMenu is true. A null config adds
         * nothing.
         */
        @JvmStatic
        fun addPureVegPill(
            dataList: ArrayList<UniversalRvData>,
            pureVegConfig: PureVegConfig?,
            isOverlayOnImage: Boolean
        ) {
            if (pureVegConfig != null) {
                if ((pureVegConfig.showOnMenu == true && !isOverlayOnImage) || isOverlayOnImage) {
                    val tag: FilterObject.FilterItem = FilterObject.FilterItem(
                        textData = pureVegConfig.title,
                        prefixImage = pureVegConfig.iconData
                    )
                    dataList.add(
                        0,
                        PillRenderer.PillData(tag, R.dimen.sushi_spacing_femto, true, id = "pure_veg")
                    )
                }
            }
        }

        /**
         * Builds the horizontal filter pill rail from the rail filters in the header filter
         * button's FilterActionData. Each visible rail filter becomes a pill, marked applied when
         * the current filter DTOs hold its code. A filter with a parent model id is replaced by a
         * copy titled after its applied child. Pills are then ordered by priority, applied pills
         * first among the rest, sub filters first among the leading applied ones, and the pure-veg
         * pill goes to the front. Returns null when no pill results.
         */
        @JvmStatic
        fun buildHorizontalPillData(
            curatorModel: MenuCuratorModel,
            isOverlayOnImage: Boolean,
            isPPItemView: Boolean
        ): HorizontalPillRvData? {
            val pillsList = ArrayList<UniversalRvData>()
            val pureVegConfig = curatorModel.menuInfo.getRestaurant().getPureVegConfig()
            val iFiltersList = curatorModel.menuFilter?.filterDtoList
            // Filter info exists only when the header filter button's action data is a
            // FilterActionData; otherwise no rail filters are read.
            val actionData2 = curatorModel.menuInfo?.getHeaderData()?.getFilterButton()?.clickAction?.actionData
            val filterInfo = (actionData2 as? FilterActionData)?.getFilterInfo()
            val pillSpacing = ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
            if (filterInfo != null) {
                val filtersListToPrioritize = filterInfo.railFilters
                if (filtersListToPrioritize != null && !filtersListToPrioritize.isEmpty()) {
                    for ((dataIndex, dataItem) in filtersListToPrioritize.withIndex()) {
                        // Hidden filters are skipped. The rest have isApplied reset on the
                        // original objects in filterInfo, so every visible filter starts unapplied
                        // on each build.
                        if (dataItem.isHidden) {
                            continue
                        }
                        dataItem.isApplied = false
                        var filterItem: FilterObject.FilterItem? = null
                        // For a filter with a parent model id, the container whose model id
                        // matches (ignoring case) is searched. The first applied item in it makes
                        // the pill: a copy of the rail filter, titled with the child's
                        // append-config title or else its text. The copy uses the child's prefix
                        // image or else the rail's, and is marked applied and given modal content.
                        // The rail filter object itself stays unapplied.
                        if (!dataItem.parentModelID.isNullOrEmpty()) {
                            // search parent item model id filter
                            val parentFilterItems = filterInfo.filterDialogObject?.filterContainerList?.firstOrNull { filterContainer ->
                                !dataItem.parentModelID.isNullOrEmpty() && filterContainer.modelID.equals(
                                    dataItem.parentModelID, true
                                )
                            }?.filterItemList
                            if (!ListUtils.isEmpty(parentFilterItems) && parentFilterItems != null) {
                                for (parentItem in parentFilterItems) {
                                    val filterCode = CartHelper.getFilterCode(parentItem)
                                    // An item counts as applied when the first filter DTO whose
                                    // options equal the item's filter options has the item's code
                                    // in its map. A null DTO list gives false.
                                    val isApplied = iFiltersList != null && iFiltersList.firstOrNull {
                                        it.options == MenuFilterCheckerImpl.getFilterOptions(parentItem)
                                    }?.codeAndRecommendedFiltersMap?.containsKey(filterCode) == true
                                    if (isApplied) {
                                        val prefixImage = parentItem.prefixImage ?: dataItem.prefixImage
                                        val title = parentItem.filterTitleAppendConfig?.title ?: parentItem.textData
                                        filterItem = dataItem.copy(
                                            textData = title,
                                            prefixImage = prefixImage,
                                            isApplied = true
                                        )
                                        filterItem.hasModalContent = true
                                        break
                                    }
                                }
                            }
                        } else {
                            // Filters without a parent are marked applied directly on the rail
                            // object.
                            val filterCode = CartHelper.getFilterCode(dataItem)
                            val isFilterApplied = iFiltersList != null && iFiltersList.firstOrNull {
                                it.options == MenuFilterCheckerImpl.getFilterOptions(dataItem)
                            }?.codeAndRecommendedFiltersMap?.containsKey(filterCode) == true
                            if (isFilterApplied) {
                                dataItem.isApplied = true
                            }
                        }
                        // With no applied child, or for a filter without a parent, the rail filter
                        // itself becomes the pill.
                        if (filterItem == null) {
                            filterItem = dataItem
                        }
                        // These writes land on the copy for parent filters and on the rail object
                        // otherwise. originalSuggestedPosition keeps the index in the full rail
                        // list, hidden entries included.
                        filterItem.shouldHideCross = filterInfo.railFilterColorConfig?.shouldHideCross
                        filterItem.originalSuggestedPosition = dataIndex
                        filterItem.colorConfig = filterInfo.railFilterColorConfig
                        val imageSpacing = R.dimen.sushi_spacing_pico
                        // Pills with a prefix image get a negative top padding equal to the nano
                        // spacing; the others use the zero dimension offset.
                        val spacing = if (filterItem.prefixImage != null) -ResourceHelper.getDimensionPixelOffset(
                            R.dimen.sushi_spacing_nano
                        ) else pillSpacing

                        val layoutConfig = LayoutConfigData(
                            paddingStart = pillSpacing,
                            paddingEnd = pillSpacing,
                            paddingTop = spacing,
                            paddingBottom = pillSpacing
                        )
                        pillsList.add(
                            PillRenderer.PillData(
                                data = filterItem,
                                imageSpacing = imageSpacing,
                                layoutConfigData = layoutConfig,
                                id = filterItem.id
                            )
                        )
                    }
                }
            }
            // A stable sort by priority, highest first, so pills of equal priority keep their rail
            // order.
            if (pillsList.size > 1) {
                pillsList.sortWith(Comparator { pd1, pd2 ->
                    compareValues(
                        ((pd2 as PillRenderer.PillData).data as FilterObject.FilterItem).priority,
                        ((pd1 as PillRenderer.PillData).data as FilterObject.FilterItem).priority
                    )
                })
            }
            // first pill after the top priority filters
            val firstNonPriorityIndex =
                pillsList.indexOfFirst { ((it as PillRenderer.PillData).data as FilterObject.FilterItem).priority == 0 }
            // Reorders only the part from the first priority-0 pill onward; subList is a view, so
            // sorting it reorders pillsList in place. For priorities [2,0,0,0] with applied flags
            // [no, yes, no, yes], the rest starts at index 1 and its leading applied run has
            // length 1. Indexes 2..3 are then sorted applied-first, giving flags [no, yes, yes,
            // no]. When no pill has priority 0, nothing is reordered.
            if (firstNonPriorityIndex != -1) {
                val leftPills = pillsList.subList(firstNonPriorityIndex, pillsList.size)
                val appliedPillsCount =
                    leftPills.indexOfFirst { !((it as PillRenderer.PillData).data as FilterObject.FilterItem).isApplied }
                // appliedPillsCount is the length of the applied run at the start of the rest. A
                // value of -1 means every pill there is applied and none need moving.
                if (appliedPillsCount != -1) {
                    // move applied filters among the remaining ones to the front
                    val pillsForShuffling = pillsList.subList(
                        firstNonPriorityIndex + appliedPillsCount,
                        pillsList.size
                    )
                    // Within the shuffled tail, applied pills go first, and the sort is stable
                    // among equals.
                    if (pillsForShuffling.size > 1) {
                        pillsForShuffling.sortWith(Comparator { pd1, pd2 ->
                            compareValues(
                                ((pd2 as PillRenderer.PillData).data as FilterObject.FilterItem).isApplied,
                                ((pd1 as PillRenderer.PillData).data as FilterObject.FilterItem).isApplied
                            )
                        })
                    }
                }
                // among the leading applied filters, sub filters go first
                val firstNonApplied =
                    pillsList.indexOfFirst { !((it as PillRenderer.PillData).data as FilterObject.FilterItem).isApplied }
                // Only a run of applied pills starting at index 0 is touched, so in the example
                // above nothing changes because pill 0 is not applied. Within such a run, pills
                // with a parent model id go first.
                if (firstNonApplied != -1) {
                    val appliedPills = pillsList.subList(0, firstNonApplied)
                    if (appliedPills.size > 1) {
                        appliedPills.sortWith(Comparator { pd1, pd2 ->
                            compareValues(
                                ((pd2 as PillRenderer.PillData).data as FilterObject.FilterItem).parentModelID != null,
                                ((pd1 as PillRenderer.PillData).data as FilterObject.FilterItem).parentModelID != null
                            )
                        })
                    }
                }
            }

            // Added after all sorting, so the pure-veg pill stays first. It is also added before
            // the emptiness check, so a rail holding only that pill is still returned.
            addPureVegPill(pillsList, pureVegConfig, isOverlayOnImage)

            // updating pills color
            val backgroundColor = if (isOverlayOnImage) {
                ResourceHelper.getColor(R.color.sushi_white)
            } else {
                // The page background comes from the menu color config, or the default page color
                // when ViewUtils gives null; over an image it is white instead.
                ViewUtils.getColor(
                    ResourceHelper.getContext(), curatorModel.menuInfo.getMenuColorConfig()?.getPageBgColor()
                ) ?: MenuCartUIHelper.getDefaultPageBgColor()
            }

            if (ListUtils.isEmpty(pillsList)) {
                return null
            }
            // The leading and trailing filter button states come from the filter dialog object and
            // are null without filter info.
            val leadingFilterButtonState = filterInfo?.filterDialogObject?.leadingFilterButtonState
            val trailingFilterButtonState = filterInfo?.filterDialogObject?.trailingFilterButtonState
            val pillsListType = SearchResultCurator.PillsListType.MIXED_PILLS.name

            // data with margin spacing
            val layoutConfig = LayoutConfigData(
                paddingStart = if (curatorModel.menuInfo != null && !ListUtils.isEmpty(curatorModel.menuInfo.getTopSnippets())) R.dimen.sushi_spacing_base else R.dimen.sushi_spacing_femto,
                paddingEnd = R.dimen.dimen_14
            )
            // The rail uses the layout built just above: start padding is the base spacing when
            // the menu has top snippets and femto otherwise, and end padding is dimen_14.
            val horizontalPillRvData = HorizontalPillRvData(
                pillsList,
                leadingFilterButtonState,
                trailingFilterButtonState,
                pillsListType,
                layoutConfigData = layoutConfig,
                backgroundColor = backgroundColor
            )
            // The rail is tracked under the same rule as the filter/search bar.
            horizontalPillRvData.isTracked = isOverlayOnImage || isPPItemView
            // A scroll to position 0 is requested only when there are more than two pills.
            horizontalPillRvData.scrollToPosition =
                if (pillsList.size > 2) ViewRendererPayload.Scroll.ToPosition(0, true) else null
            return horizontalPillRvData
        }

        /**
         * A plain overlay with a transparent background color and nothing else set.
         */
        @JvmStatic
        fun createTransparentOverlay(): UniversalOverlayData {
            val data = UniversalOverlayData()
            data.setBackgroundColor(ResourceHelper.getColor(R.color.color_transparent))
            return data
        }

        /**
         * Builds a type 78 card from a built row. Unlike the other cards, its stepper uses the
         * "normal" config, a max quantity of 0 is read as no limit, and subtitle5 shows the item's
         * display quantity. Colors and fonts come from the optional template. The image aspect
         * ratio falls back to the caller's value, which may also be null.
         */
        @JvmStatic
        fun buildSnippetType78(
            itemData: MenuItemData,
            item: ZMenuItem,
            snippetType78: V2ImageTextSnippetDataType78?,
            curatorModel: MenuCuratorModel,
            quantity: Int,
            limitConfig: BaseLimitConfigData?, aspectRatio: Float?
        ): V2ImageTextSnippetDataType78 {
            // When the template has no aspect ratio, aspectRatio is used as the fallback.
            val imageData = ImageData(
                item.getImageUrl(),
                aspectRatio = snippetType78?.imageData?.aspectRatio ?: aspectRatio
            )
            if (!imageData.url.isNullOrEmpty()) {
                loadImage(imageData)
            }
            // This is the click action used when no menu limit config exists, so the stepper limit
            // then gets a null click action.
            val clickAction = null
            val titleData = TextData(
                item.getName(), snippetType78?.titleData?.color,
                snippetType78?.titleData?.font
            )
            // subtitle2 holds the discounted price and subtitle1 the markdown unit price, styled
            // from the template's subtitleData.
            val subtitle2Data = TextData(
                StringHelper.getSafeString(itemData.discountPrice),
                snippetType78?.subtitle2Data?.color,
                snippetType78?.subtitle2Data?.font
            )

            val subtitle1Data = TextData(
                itemData.unitPrice.text,
                snippetType78?.subtitleData?.color,
                snippetType78?.subtitleData?.font,
                isMarkdown = 1
            )

            val subtitle4Data = TextData(
                item.getDesc(),
                snippetType78?.subtitle4Data?.color,
                snippetType78?.subtitle4Data?.font
            )

            val subtitle5Data = TextData(
                item.getDisplayQuantity(),
                snippetType78?.subtitle5Data?.color,
                snippetType78?.subtitle5Data?.font
            )

            //Food tags to show app side
            val imageTagData = MenuCartUIHelper.getItemFoodTags(
                item,
                curatorModel.menuInfo.getFoodTags(),
                false,
                getDietarySlug(item, curatorModel.appliedDietarySlugs)
            ).firstOrNull()?.getTagData()?.image
            // The max quantity is mapped before use: a value of 0 becomes Int.MAX_VALUE, and a
            // value of 5 stays 5. The stepper state follows the row's stepperEnabled flag.
            val stepperData = StepperData(
                stepperConfigType = "normal",
                quantity = quantity,
                stepperState = if (itemData.stepperEnabled) {
                    StepperState.EnabledState
                } else {
                    StepperState.DisabledState()
                },
                limitConfig = BaseLimitConfigData(
                    if (item.getMaxQuantity() == 0) Int.MAX_VALUE else item.getMaxQuantity(),
                    if (limitConfig != null) limitConfig.clickAction else clickAction
                )
            )

            // The full row travels as unavailableData, with the same quantity given to the
            // stepper.
            return V2ImageTextSnippetDataType78(
                titleData,
                subtitle1Data,
                imageData,
                imageTagData,
                subtitle2Data,
                subtitle4Data = subtitle4Data,
                subtitle5Data = subtitle5Data,
                stepperData = stepperData,
                id = itemData.id,
                unavailableData = itemData,
                quantity = quantity
            )
        }
    }
}
