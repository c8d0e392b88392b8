/*
 * Defines the contract between the wallet dashboard screen and its view model. The screen observes
 * the LiveData fields for list items, loading, errors, empty state, header, toasts, overlay and
 * loader. The same object is the click listener for the snippet types named in its supertypes.
 * init starts the first load, and getLoadMoreData, onPullToRefresh and handleAction drive later
 * work.
 */
package payments.zomato.wallet.dashboard.domainComponents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.RvInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextType43Interaction
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType30Interaction as ImageTextV2Type30Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.ImageTextV2Type62
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Interaction
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TextViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.ViewRendererInteraction

import payments.zomato.wallet.dashboard.view.DashboardItemView
import payments.zomato.wallet.rechargeCart.view.ZWalletPillView

interface DashboardVM :
    RvInteraction,
    ImageTextType43Interaction,
    ViewRendererInteraction,
    ImageTextV2Type30Interaction,
    TextViewHolder.TextClickListener,
    DashboardItemView.Interaction,
    ZWalletPillView.OnPillClickListener,
    ImageTextV2Type62.Interaction,
    TextSnippetType4Interaction {
    val requestType: RequestType

    val showToastLD: MutableLiveData<String>
    val hasMore: Boolean
    val loadingLD: MutableLiveData<*>
    /**
     * It is typed with a star projection. The implementation's version receives exception messages
     * from DashboardExceptionHandler.
     */
    val errorMessageLD: MutableLiveData<*>
    val noDataLD: MutableLiveData<*>
    /**
     * Exposed read-only, so only the implementation changes the list. The list and its entries may
     * each be null.
     */
    val rvItemsLD: LiveData<List<@JvmSuppressWildcards UniversalRvData?>?>
    val pageLD: MutableLiveData<*>
    val refreshLD: MutableLiveData<*>
    val headerLD: MutableLiveData<TextData>
    val ctaLD: MutableLiveData<*>
    val titleLD: MutableLiveData<*>
    /**
     * Read-only for observers, and null when no action is pending.
     */
    val actionItemDataLD: LiveData<ActionItemData?>
    /**
     * Read-only for observers; null means no overlay data.
     */
    val overlayLD: LiveData<NitroOverlayData?>
    val showLoaderLD: MutableLiveData<Boolean>
    /**
     * Loads the page from the start; the action, when given, runs once it is shown.
     */
    fun init(actionItemData: ActionItemData? = null)
    /**
     * Loads the page again from the start (the overlay's retry).
     */
    fun loadPage() = init()
    fun getLoadMoreData()
    fun onPullToRefresh()
    fun setLoading(isLoading: Boolean)
    /**
     * Both parameters have defaults, so handleAction() with no arguments runs with a null action
     * and RequestType.NORMAL.
     */
    fun handleAction(actionItemData: ActionItemData? = null, requestType: RequestType = RequestType.NORMAL)
}
