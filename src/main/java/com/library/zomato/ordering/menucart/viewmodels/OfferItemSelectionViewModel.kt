/*
 * Builds the content of a bottom sheet where the user picks the free item of a freebie dish offer.
 * buildOfferSheet reads the shared cart model through selectionState and picks one config state
 * plus an ordered fallback list of config types. From these it assembles the header, image,
 * background, footer button and subtitle, and it posts add, remove and update animation flags.
 * loadItems calls it first, turns the subtitle and the selected items into recycler rows, stores
 * their JSON in itemsJson, and then publishes rvItems followed by itemsReady. Factory passes the
 * three constructor arguments through so a ViewModelProvider can create the view model.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.android.play.core.assetpacks.h1
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.OfferItemSelectionSheetModel
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageBottomSheet
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageExpandedBottomSheet
import com.library.zomato.ordering.menucart.tracking.MenuTrackingHelper
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import org.json.JSONException

class OfferItemSelectionViewModel(
    var sharedModel: CartSharedModel,
    var offerSheetModel: OfferItemSelectionSheetModel?,
    var sourceType: String?
) : ViewModel() {
    /**
     * Holds the JSON written by the latest loadItems call. It stays null until loadItems runs and
     * becomes "" when buildItemsJson catches a JSONException.
     */
    var itemsJson: String? = null
    /**
     * Wraps the same CartSharedModel as sharedModel. buildOfferSheet reads and writes
     * selectedItem, hasMovReached and the three flags on it, so those values carry over between
     * calls except where they are reset.
     */
    val selectionState = SelectionState(sharedModel)
    val menuTracker = MenuTrackingHelper(sharedModel)
    /**
     * loadItems sets rvItems and itemsReady together, the list first and then true.
     */
    val rvItems = MutableLiveData<List<UniversalRvData>>()
    val itemsReady = MutableLiveData<Boolean>()
    /**
     * Every buildOfferSheet call ends by setting all three animation values. When there is no
     * freebie offer they are all false, because of the reset at the start of that method.
     */
    val addAnimation = MutableLiveData<Boolean>()
    val removeAnimation = MutableLiveData<Boolean>()
    val updateAnimation = MutableLiveData<Boolean>()

    init {
        MutableLiveData<Any>()
    }

    /**
     * Returns null when no dish offer holds FreebieOffer data. Otherwise it returns a new model
     * whose fields are each null when the config has no matching entry.
     */
    fun buildOfferSheet(): OfferItemSelectionSheetModel? {
        with(selectionState) {
            // Flags left by the previous build are cleared here. They are posted once the branches
            // below have set them.
            addFlag = false
            removeFlag = false
            updateFlag = false
        }
        var sheetModel: OfferItemSelectionSheetModel? = null
        var headerTitle: TextData? = null
        var headerImage: ImageData? = null
        var bgColor: ColorData? = null
        var button: ButtonData? = null
        var subtitle: TextData? = null
        var buttonState: String? = null
        // Only the first sheet config is consulted. If it is missing, every field stays null, but
        // a non-null model is still returned when a freebie offer exists.
        val sheetConfig = selectionState.sharedModel.menuInfo?.itemSelectSheetConfigs?.firstOrNull()
        val freebieOffer = selectionState.sharedModel.dishOffers?.firstOrNull { it.offerData is FreebieOffer }
        if (freebieOffer?.offerData is FreebieOffer){
            selectionState.hasMovReached = ((selectionState.sharedModel.checkHasMovReachedFreebie()) == true)
            val freebieAvailedByUser = selectionState.sharedModel.freebieAvailedByUser
            // An empty selectedItems list gives "offer_item_unavailable" whatever hasMovReached
            // says. Otherwise the state is "offer_unlocked" when hasMovReached is true and
            // "default" when it is not.
            val selectedType = when{
                selectionState.selectedItems.isEmpty() -> "offer_item_unavailable"
                selectionState.hasMovReached -> if (selectionState.hasMovReached) "offer_unlocked" else "default"
                else -> "default"
            }
            // The branches are tested in order and the first match wins. Example: with three
            // selected items, availed freebie X and selectedItem Y (Y is not X), the first three
            // branches fail. The fourth sets updateFlag and yields item_update_multiple,
            // item_default_multiple, default. In the multiple-item branches, addFlag also needs
            // hasMovReached, but removeFlag and updateFlag do not.
            var configTypes: List<String> = when{
                selectionState.selectedItems.size > 1 && freebieAvailedByUser == null -> {
                    if(selectionState.selectedItem == null)
                        listOf("item_not_added_multiple", "item_default_multiple", "default")
                    else {
                        if(selectionState.hasMovReached) selectionState.addFlag = true
                        listOf("item_added_multiple", "item_default_multiple", "default")
                    }
                }
                selectionState.selectedItems.size > 1 && freebieAvailedByUser == selectionState.selectedItem && selectionState.selectedItem != null ->
                    listOf("item_default_multiple", "default")
                selectionState.selectedItems.size > 1 && freebieAvailedByUser != null && selectionState.selectedItem == null -> {
                    selectionState.removeFlag = true
                    listOf("item_remove_multiple", "item_default_multiple", "default")
                }
                selectionState.selectedItems.size > 1 && selectionState.selectedItem != freebieAvailedByUser && selectionState.selectedItem != null -> {
                    selectionState.updateFlag = true
                    listOf("item_update_multiple", "item_default_multiple", "default")
                }
                selectionState.selectedItems.size > 1 ->
                    listOf("item_default_multiple", "default")
                // The single-item branches overwrite selectedItem with the only item. loadItems
                // and buildItemsJson then treat that item as selected even if the user never
                // picked it.
                selectionState.selectedItems.size == 1 && freebieAvailedByUser == null -> {
                    selectionState.selectedItem = selectionState.selectedItems.firstOrNull()
                    if(selectionState.hasMovReached) selectionState.addFlag = true
                    listOf("item_not_added_single", "item_default_single", "default")
                }
                // With one item and a freebie already availed, removeFlag is set only when
                // hasMovReached is true.
                selectionState.selectedItems.size == 1 && freebieAvailedByUser != null -> {
                    selectionState.selectedItem = selectionState.selectedItems.firstOrNull()
                    if(selectionState.hasMovReached) selectionState.removeFlag = true
                    listOf("item_added_single", "item_default_single", "default")
                }
                // Reached only when selectedItems is empty. availableItems then decides between
                // the multiple and single fallbacks, while selectedType is
                // "offer_item_unavailable".
                selectionState.availableItems.size > 1 ->
                    listOf("item_not_added_multiple", "item_default_multiple", "default")
                else -> listOf("item_not_added_single", "item_default_single", "default")
            }

            // Each value is taken from the first config type that has a matching entry in the selected state
            if(freebieOffer?.offerData is FreebieOffer && sheetConfig != null) {
                // Example: configTypes is item_added_single, item_default_single, default, and the
                // selected state has a title config only for "default". The first two lookups
                // return null, so the "default" title is used.
                headerTitle = configTypes.firstNotNullOfOrNull { configTypeString ->
                    sheetConfig.states?.firstOrNull { it?.type == selectedType }?.data?.titleConfigs
                        ?.firstOrNull { it?.type == configTypeString }
                }?.title
                headerImage = configTypes.firstNotNullOfOrNull { configTypeString ->
                    sheetConfig.states?.firstOrNull { it?.type == selectedType }?.data?.rightImageConfigs
                        ?.firstOrNull { it?.type == configTypeString }
                }?.image
                bgColor = configTypes.firstNotNullOfOrNull { configTypeString ->
                    sheetConfig.states?.firstOrNull { it?.type == selectedType }?.data?.bgColorConfigs
                        ?.firstOrNull { it?.type == configTypeString }
                }?.bgColor
                button = configTypes.firstNotNullOfOrNull { configTypeString ->
                    sheetConfig.states?.firstOrNull { it?.type == selectedType }?.data?.footerButtonConfigs
                        ?.firstOrNull { it?.type == configTypeString }
                }?.button
                subtitle = configTypes.firstNotNullOfOrNull { configTypeString ->
                    sheetConfig.states?.firstOrNull { it?.type == selectedType }?.data?.subtitleConfigs
                        ?.firstOrNull { it?.type == configTypeString }
                }?.title
                // Stores the name of the config type that matched a footer button config, not the
                // button itself. It follows the same fallback order as the button lookup above.
                buttonState = configTypes.firstOrNull { configTypeString ->
                    sheetConfig.states?.firstOrNull { it?.type == selectedType }?.data?.footerButtonConfigs
                        ?.any { it?.type == configTypeString } == true
                }
            }

            if (subtitle != null){
                // Copies only text, color and font into a new TextData. The placeholder
                // replacement below therefore writes to the copy and leaves the config object
                // unchanged.
                subtitle = TextData(
                    subtitle.text, subtitle.color, subtitle.font
                )
                subtitle.text = ListUtils.replacePlaceholders(
                    subtitle.text, hashMapOf<String, String>().apply {
                        // With nothing availed and exactly one post-filter freebie item, that
                        // item's name is used; otherwise the availed freebie's name is used. A
                        // null name becomes the string "null" through toString.
                        val itemName : Any? = if(selectionState.sharedModel.freebieAvailedByUser == null &&
                            selectionState.sharedModel.freebieItemsPostFilters.size == 1)
                            selectionState.sharedModel.freebieItemsPostFilters.firstOrNull()?.name
                        else
                            selectionState.sharedModel.freebieAvailedByUser?.name
                        put("item_name", itemName.toString())
                        // Joins selectedFilters with ", ". For example, Veg and Spicy give "Veg,
                        // Spicy", and an empty list gives "".
                        var filterString = ""
                        selectionState.sharedModel.selectedFilters.forEach {
                            if(filterString != "")
                                filterString += ", "
                            filterString += it
                        }
                        put("filter_name", filterString)
                    }
                )
            }


            sheetModel = OfferItemSelectionSheetModel()
            sheetModel.headerTitle = headerTitle
            sheetModel.headerImage = headerImage
            sheetModel.headerBgColor = bgColor
            sheetModel.bottomButton = button
            sheetModel.subtitle = subtitle
            sheetModel.buttonState = buttonState
        }

        // The flags are posted only after every branch has run, so observers see the outcome of
        // this build only.
        with(selectionState) {
            addAnimation.value = addFlag
            removeAnimation.value = removeFlag
            updateAnimation.value = updateFlag
        }
        return sheetModel
    }

    fun loadItems() {
        // Every call rebuilds the sheet, so the animation LiveData values are set again on each
        // load.
        val offerSheetModel = buildOfferSheet()
        val items = mutableListOf<UniversalRvData>()
        // The subtitle row is added even when the sheet or its subtitle is null.
        val subtitle = ZTextViewItemData(text = ZTextData.create(
                34,
                textData = offerSheetModel?.subtitle,
                colorResId = R.color.sushi_grey_800),
                layoutConfigData = LayoutConfigData(
                    paddingStart = R.dimen.dimen_16,
                    paddingEnd = R.dimen.dimen_16
                ))
        items.add(ZTextViewItemRendererData(subtitle))
        // The separator appears only when the subtitle is missing or its text is empty, and then
        // it sits below the subtitle row.
        if(offerSheetModel?.subtitle == null || offerSheetModel.subtitle?.text?.isEmpty() == true)
            items.add(SeparatorItemData(R.color.sushi_indigo_050).apply {
                sidePadding = ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
                separatorType = 16
                bgColorData = ColorData("indigo", "050")
            })
        val selectedItems = selectionState.selectedItems
        // "this." reads the constructor's offerSheetModel, because the local built above shadows
        // it. The expanded card is used for a single selected item or when itemCardType is
        // "menu_item_full_card"; the compact card is used otherwise.
        if(selectedItems.size == 1 || this.offerSheetModel?.itemCardType == "menu_item_full_card")
            selectedItems.forEach {
                // The seventh argument is 1 only for the item already availed as the freebie in
                // the cart, whereas the compact card below compares against
                // selectionState.selectedItem.
                val menuItem = MenuItemDataWithImageExpandedBottomSheet(
                    it,
                    MenuCartUIHelper.getTagsForItem(
                        it,
                        sharedModel.menuInfo?.foodTags, false, null
                    ),
                    MenuCartUIHelper.getTagsForItem(
                        it,
                        sharedModel.menuInfo?.foodTags, true, null
                    ),
                    null,
                    sharedModel.menuInfo?.currency ?: "",
                    sharedModel.menuInfo?.isCurrencySuffix ?: false,
                    if (sharedModel.freebieAvailedByUser == it) 1 else 0,
                    false,
                    true,
                    false,
                    false,
                    false,
                    it.dishCategoryRank,
                    it.parentMenuName ?: "",
                    it.parentMenuId,
                    "",
                    it.categoryId,
                    null,
                    true,
                    false,
                    null,
                    null,
                    sharedModel.menuInfo?.menuColorConfig?.menuItemColorConfig,
                    sourceForDishModification = "o2_menu_interstitial"
                )
                menuItem.hasFreebieMovReached = selectionState.hasMovReached
                // Every row shows the localized "free" string as its discount price.
                menuItem.discountPrice = ResourceHelper.getString(R.string.free)
                items.add(menuItem)
            }
        else
            selectedItems.forEach {
                val menuItem = MenuItemDataWithImageBottomSheet(
                    it,
                    MenuCartUIHelper.getTagsForItem(
                        it,
                        sharedModel.menuInfo?.foodTags, false, null
                    ),
                    MenuCartUIHelper.getTagsForItem(
                        it,
                        sharedModel.menuInfo?.foodTags, true, null
                    ),
                    null,
                    sharedModel.menuInfo?.currency ?: "",
                    sharedModel.menuInfo?.isCurrencySuffix ?: false,
                    if (selectionState.selectedItem == it) 1 else 0,
                    false,
                    true,
                    false,
                    false,
                    false,
                    it.dishCategoryRank,
                    it.parentMenuName ?: "",
                    it.parentMenuId,
                    "",
                    it.categoryId,
                    null,
                    true,
                    false,
                    null,
                    null,
                    sharedModel.menuInfo?.menuColorConfig?.menuItemColorConfig,
                    sourceForDishModification = "o2_menu_interstitial"
                )
                menuItem.hasFreebieMovReached = selectionState.hasMovReached
                // When nothing is selected and nothing is availed, every row's add button follows
                // hasMovReached. Otherwise it is enabled for all rows if selectedItem is null, or
                // only for the row equal to selectedItem. Example: if item B is selected out of A,
                // B and C, only B is enabled.
                menuItem.addItemEnabled =
                    if (selectionState.selectedItem == null && sharedModel.freebieAvailedByUser == null)
                        selectionState.hasMovReached
                    else
                        (selectionState.selectedItem == null || (selectionState.selectedItem == it))
                menuItem.discountPrice = ResourceHelper.getString(R.string.free)
                items.add(menuItem)
            }
        // Serialised from the same rows before they are published, so itemsJson matches what
        // rvItems shows.
        itemsJson = buildItemsJson(items)
        // The list is set before itemsReady, so an observer reacting to itemsReady can already
        // read rvItems.
        rvItems.value = items
        itemsReady.value = true
    }

    /**
     * Only rows that are MenuItemData are written, so the subtitle and separator rows are left
     * out. The output has the form {"items":[{catalogue_id, name, price, is_veg, is_added}, ...]}.
     */
    fun buildItemsJson(items: List<UniversalRvData>): String {
        return try {
        val itemsObject = JsonObject().apply {
            val array = JsonArray().apply {
                items.forEach {
                    if (it is MenuItemData) {
                    add(
                        JsonObject().apply {
                            addProperty("catalogue_id", it.id)
                            addProperty("name", it.name)
                            addProperty("price", it.price)
                            // Looks up the menu item by its id in menuMap. The value is "1" only
                            // when that entry exists and isVeg is true, and "0" otherwise.
                            addProperty("is_veg", if (((sharedModel.menuMap[it.id]) as ZMenuItem?)?.isVeg == true) "1" else "0")
                            // The value is "1" when the row's id equals the id of
                            // selectionState.selectedItem.
                            addProperty("is_added", if (it.id?.equals(selectionState.selectedItem?.id)!!) "1" else "0")
                        }
                    )
                    }
                }
            }
            add("items", array)
        }
        itemsObject.toString()
        } catch (excep: JSONException) {
            h1.a0(excep)
            ""
        }
    }

    /**
     * Keeps the three arguments and builds a new OfferItemSelectionViewModel for whatever class is
     * requested. The result is cast to T without a type check.
     */
    class Factory(val sharedModel: CartSharedModel,
        var offerSheetModel: OfferItemSelectionSheetModel?, var sourceType: String?)
        : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return OfferItemSelectionViewModel(sharedModel, offerSheetModel, sourceType) as T
        }
    }
}
