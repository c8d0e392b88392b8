/*
 * Backs the add-on recommendation sheet. On creation it builds the sheet's rows from the
 * recommended item ids through interactionHandler. It exposes the customisation LiveData that
 * CustomizationLiveDataSource asks for. It rebuilds the bottom button label from tracker's
 * selected quantity and subtotal whenever updateCartButton runs, including after a customisation
 * is cleared. Kotlin runs property initialisers and init blocks in declaration order, so tracker
 * is ready before interactionHandler reads its trackingSourceId. interactionHandler in turn is
 * ready before the init block uses it.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.views.CustomizationLiveDataSource
import com.zomato.commons.common.ConsumableEvent
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.lang.ref.WeakReference

class AddOnRecommendationViewModel(
    var sharedModel: CartSharedModel,
    var data: OpenAddOnRecommendationModel
) : ViewModel(), CustomizationLiveDataSource {

    /**
     * Clearing a customisation can change the selected quantity, so the label and button are
     * recomputed here.
     */
    override fun onCustomizationCleared() {
        updateCartButton()
    }

    /**
     * The button label paired with the button it came from; only updateCartButton sets it, and the
     * button is null when no entry of the wanted type exists.
     */
    val textAndButtonData = MutableLiveData<Pair<Spannable, ButtonData?>>()
    val rvDataList = MutableLiveData<List<UniversalRvData>>()

    private val customizationStatus = MutableLiveData<MenuItemPayload>()
    private val customizationSuccess = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()
    private val customizationData = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()
    private val customizationError = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()
    private val customizationLoading = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()
    override fun getCustomizationStatus() = customizationStatus
    override fun getCustomizationSuccess() = customizationSuccess
    override fun getCustomizationData() = customizationData
    override fun getCustomizationError() = customizationError
    override fun getCustomizationLoading() = customizationLoading

    /** Prompts to repeat or remove a customised add-on, and openings of its details or customisation page. */
    private val showRepeatCustomisationEvent = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()
    private val showRemoveCustomisationEvent = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()
    private val openItemDetailsEvent = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()
    private val openCustomisationEvent = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()
    override fun getShowRepeatCustomisationEvent() = showRepeatCustomisationEvent
    override fun getShowRemoveCustomisationEvent() = showRemoveCustomisationEvent
    override fun getOpenItemDetailsEvent() = openItemDetailsEvent
    override fun getOpenCustomisationEvent() = openCustomisationEvent
    val messageEvent = MutableLiveData<ConsumableEvent<String>>()
    val statusFlag = MutableLiveData<Boolean>()

    /**
     * Held weakly, so this reference alone does not keep the view model reachable.
     */
    val viewReference: WeakReference<CustomizationLiveDataSource> = WeakReference(this)
    // Placeholder in the button text that is replaced by the subtotal
    private val totalCostToken = "\${total_cost}"
    /**
     * Must stay above interactionHandler, whose initialiser copies tracker.trackingSourceId; moved
     * below, that read would find tracker not yet set.
     */
    val tracker = AddOnRecommendationHelper(sharedModel, false, data.parentItemId)

    /** Counts the add-ons picked on this sheet ([AddOnRecommendationHelper.getCount]). */
    val addOnsCounter: AddOnRecommendationHelper
        get() = tracker

    /** The recommendation the sheet shows, under the name its observers read it by. */
    val recommendationData: OpenAddOnRecommendationModel
        get() = data

    /**
     * Applies the sheet's add, remove and customisation results to the selected add-ons; it works
     * on the recommendation this sheet shows.
     */
    val interactionHandler: AddOnRecommendationSelectionHandler =
        AddOnRecommendationSelectionHandler(sharedModel, false, null).also {
            // The handler is built with null for its recommendation, so the shown recommendation
            // is assigned here before init builds rows from it.
            it.recommendationModel = data
            it.trackingSourceId = tracker.trackingSourceId
        }

    // The sheet lists the recommended dishes it was opened with.
    init { rvDataList.value = ArrayList<UniversalRvData>().also { interactionHandler.buildRecommendationItems(data.items.orEmpty().mapNotNull { it.itemId }, it, true) } }

    /**
     * The first entry whose type matches ignoring case wins, so "ITEM_ADDED" finds "item_added".
     * The result is null when the list is null, nothing matches or the match has no button data.
     */
    fun getButtonByType(type: String) =
        data.bottomButtonDataList?.find { it.type.equals(type, true) }?.buttonData

    fun trackImpression(itemId: String, position: String, price: String) {
        // Bottom-sheet or full-page sheets send a dish event with the item's customisation state
        // and an image flag. Other sheets send a plain impression with the parent menu name and
        // the ids JSON.
        if (tracker.isBottomSheetOrFullPage) {
            val buttonId = tracker.trackingSourceId.orEmpty()
            val item = sharedModel.menuMap[itemId]
            // False both when the item has no image and when itemId is missing from menuMap.
            val hasImage = !item?.imageUrl.isNullOrEmpty()
            tracker.sendDishEvent(
                "impression",
                itemId,
                buttonId,
                price,
                position,
                tracker.getItemCustomisationState(data, itemId),
                hasImage
            )
        }else{
            tracker.trackImpression(
                false,
                itemId,
                sharedModel.menuMap[itemId]?.parentMenuName.orEmpty(),
                position,
                tracker.buildIdsJson()
            )
        }
    }

    fun updateCartButton() {
        // With nothing selected, the "no_item_added" text is shown as is, with no subtotal; a
        // missing button gives an empty label.
        if (tracker.totalSelectedQuantity == 0) {
            val data = getButtonByType("no_item_added")
            textAndButtonData.value =
                Pair(SpannableString(data?.text.orEmpty()), data)
        } else {
            val data = getButtonByType("item_added")
            // The last argument is true only when no "item_added" button exists. If that button
            // has no text, this subtotal alone becomes the label.
            var cost: CharSequence = tracker.buildSubtotalText(0.0,0.0,false,data == null)
            if (!data?.text.isNullOrEmpty()) {
                cost = if (data?.text!!.contains(totalCostToken)) {
                    // Only the first occurrence of the token is replaced. For example, "Add
                    // ${total_cost}" with subtotal "₹250" gives "Add " + "₹250" + "", because
                    // costIndexEnd skips the token's 13 characters.
                    val costIndex = data.text!!.indexOf(totalCostToken)
                    val costIndexEnd = costIndex + totalCostToken.length
                    SpannableStringBuilder(
                        SpannableString(
                            data.text!!.substring(
                                0,
                                costIndex
                            )
                        )
                    )
                        .append(cost)
                        .append(
                            SpannableString(
                                data.text!!.substring(
                                    costIndexEnd,
                                    data.text!!.length
                                )
                            )
                        )

                } else SpannableString(data.text!!)
            }

            // cost is typed CharSequence, so the pair is cast to the LiveData's Spannable type.
            @Suppress("UNCHECKED_CAST")
            textAndButtonData.value =
                Pair(cost, data) as Pair<Spannable, ButtonData?>
        }
    }

    class AddOnRecommendationViewModelFactory(
        private val sharedModel: CartSharedModel,
        var data: OpenAddOnRecommendationModel
    ) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * Always returns this view model with the factory's shared model and recommendation,
         * whatever modelClass is asked for.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AddOnRecommendationViewModel(sharedModel, data) as T
        }
    }

}
