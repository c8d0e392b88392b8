/*
 * Holds dashboard screen state and derives its LiveData streams from the four source streams of
 * one EditionDashboardRepository. Mediators merge several sources, and each map helper derives a
 * stream from a single source. refreshDashboard clears both error models, posts a loading overlay
 * and starts the root check, whose result reaches observers through rootDetectionLiveData.
 * getFilteredItems narrows items by selectedIds.
 */
package com.zomato.library.editiontsp.dashboard

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.application.zomato.genericHeaderFragmentComponents.GenericHeaderUtils
import com.application.zomato.tabbed.home.HomeLiveDataObserver
import com.daldelia.quickdelivery.common.helpers.LiveDataDispatcher
import com.daldelia.quickdelivery.common.helpers.LiveDataObserver
import com.daldelia.quickdelivery.common.helpers.ResultObserver
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.dashboard.models.DashboardState
import com.zomato.library.editiontsp.dashboard.models.EditionDashboardResponse
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.models.EditionDashboardErrorModel
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse
import com.zomato.library.editiontsp.misc.models.EditionTransactionModel
import com.zomato.library.editiontsp.network.EditionTSPNetworkRouter
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.upibind.sushi.data.ChatEventTracker

class EditionDashboardViewModel : ViewModel() {

    var genericListResponse: EditionGenericListResponse? = null
    var error: EditionDashboardErrorModel? = null
    var overlayError: EditionDashboardErrorModel? = null
    var isFirstLoad = false
    var isRefreshing = false
    var pageToken: String? = null
    var pageIndex: Int? = 0
    var isFetching = false
    /** Index in the page list where the transaction rows start; a new transaction list replaces the rows from here. */
    var scrollPosition: Int? = null
    /**
     * The list that getFilteredItems filters; while it is null, that method returns null.
     */
    var items: ArrayList<UniversalRvData>? = null
    /** False while the footer section is loading; true once it has answered, with data or an error. */
    var isDataLoaded = false
    /** The footer section's curated snippets, as last loaded. */
    var snippetItems: MutableList<UniversalRvData>? = null
    /** Snippets changed since the footer section was last loaded; a new load empties it. */
    var updatedItems: ArrayList<UniversalRvData> = ArrayList()
    /**
     * Owns the four source streams that the mediators and mapped streams below read; they are
     * wired when the view model is created.
     */
    val helper = EditionDashboardRepository()
    var dashboardState = DashboardState()
    /**
     * Ids of selected transactions; when it is empty, getFilteredItems keeps every transaction.
     */
    var selectedIds = arrayListOf<String>()
    /**
     * Loading while EditionTSPNetworkRouter.rootDetected is unknown, then success with its value;
     * dashboardMediator and headerMediator both observe it.
     */
    val rootDetectionLiveData: MutableLiveData<Resource<Boolean>> = MutableLiveData()

    /**
     * Merges main responses with root detection results, each through its own observer.
     */
    val dashboardMediator: MediatorLiveData<Any?> = MediatorLiveData<Any?>().apply {
        addSource(helper.values, LiveDataDispatcher(this, 9))
        addSource(rootDetectionLiveData, HomeLiveDataObserver(this, 13))
    }


    /**
     * Does the same as dashboardMediator, but for the footer stream.
     */
    val headerMediator: MediatorLiveData<Any?> = MediatorLiveData<Any?>().apply {
        addSource(helper.valuesFooter, LiveDataObserver(this, 4))
        addSource(rootDetectionLiveData, ResultObserver(this, 5))
    }

    /**
     * The detectRoot callback calls this again with the status it passes. Success is posted only
     * once EditionTSPNetworkRouter.rootDetected is set; until then each pass posts loading again.
     */
    fun checkRootDetection(rootCheckStatus: Int) {
        if (EditionTSPNetworkRouter.rootDetected == null) {
            rootDetectionLiveData.postValue(Resource.loading())
            EditionTSPNetworkRouter.detectRoot(rootCheckStatus) {
                checkRootDetection(it)
            }
        } else {
            rootDetectionLiveData.postValue(Resource.success(EditionTSPNetworkRouter.rootDetected))
        }
    }

    val bannerLiveData = ChatEventTracker.map(helper.values, DashboardItemsMapper(this, 1))

    val footerLiveData = ChatEventTracker.map(helper.valuesFooter, androidx.camera.view.a(this, 10))

    val snippetMediator: MediatorLiveData<Any?> = MediatorLiveData<Any?>().apply {
        addSource(helper.values, OverlayErrorObserver(this, this@EditionDashboardViewModel))
        addSource(helper.valuesFooter, OverlayStateObserver(this, this@EditionDashboardViewModel))
    }

    val emptyStateLiveData = ChatEventTracker.map(helper.values, androidx.room.b(21))

    /**
     * Main and secondary responses share DashboardObserver and differ only by its last
     * argument. Transaction responses arrive through a separate observer.
     */
    val transactionMediator: MediatorLiveData<Any?> = MediatorLiveData<Any?>().apply {
        addSource(helper.values, DashboardObserver(this, this@EditionDashboardViewModel, 1))
        addSource(helper.valuesTransactions, ObserverDispatcher(this, 15, this@EditionDashboardViewModel))
        addSource(helper.valuesSecondary, DashboardObserver(this, this@EditionDashboardViewModel, 0))
    }

    val loaderLiveData = ChatEventTracker.map(helper.values, androidx.camera.lifecycle.b(13))

    val errorLiveData = ViewInflater.mapSource(23, helper.valuesFooter)

    val overlayDashboardLD: MediatorLiveData<Any?> = MediatorLiveData<Any?>().apply {
        // Reads the same two sources through the same observer classes as snippetMediator, but
        // passes the view model and the mediator in the opposite order. refreshDashboard posts its
        // loading overlay here.
        addSource(helper.values, OverlayErrorObserver(this@EditionDashboardViewModel, this))
        addSource(helper.valuesFooter, OverlayStateObserver(this@EditionDashboardViewModel, this))
    }


    /**
     * The retry and toast streams both derive from transaction responses.
     */
    val retryLiveData = ChatEventTracker.map(helper.valuesTransactions, androidx.room.b(20))

    val toastLiveData = ChatEventTracker.map(helper.valuesTransactions, androidx.room.u(this, 17))


    /**
     * With no selection, this keeps every transaction and only the separators whose type is
     * "line". With a selection, it keeps selected transactions and any separator, of any type,
     * whose preceding item is a selected transaction. Example: items [T(a), sep, T(b), sep] with
     * selectedIds [b] gives [T(b), sep].
     */
    fun getFilteredItems(): ArrayList<UniversalRvData>? {
        if (selectedIds.isEmpty()) {
            return items?.filterTo(arrayListOf()) {
                it is EditionTransactionModel || (it is SnippetConfigSeparatorType && it.type.equals("line"))
            }
        }

        // A separator is kept when the transaction right before it is selected
        return items?.filterIndexedTo(arrayListOf()) { index, item ->
            val nextItem = items?.let { ListUtils.getItemSafely(index - 1, it) }
            (item is EditionTransactionModel && selectedIds.contains(item.id))
                    ||
                    (item is SnippetConfigSeparatorType && nextItem is EditionTransactionModel && selectedIds.contains(
                    nextItem.id
            ))
        }
    }


    /**
     * Secondary responses feed both the tab stream and the bottom stream; the tab stream uses the
     * same mapper class as bannerLiveData, with a different last argument.
     */
    val tabLiveData = ChatEventTracker.map(helper.valuesSecondary, DashboardItemsMapper(this, 0))

    val bottomLiveData = ViewInflater.mapSource(24, helper.valuesSecondary)

    /**
     * Clears both error models, then posts the loading overlay before starting the root check with
     * status 3.
     */
    fun refreshDashboard() {
        error = null
        overlayError = null
        overlayDashboardLD.postValue(EditionTSPUtils.createLoadingOverlayData(false))
        checkRootDetection(3)
    }

    val titleLiveData = GenericHeaderUtils.mapSource(24, helper.valuesFooter)

    companion object {

        // Returns null for a null response; otherwise it copies six paging and type fields into a
        // new DashboardState and leaves the rest at their defaults.
        fun toDashboardModel(response: EditionDashboardResponse?): DashboardState? {
            if (response == null) {
                return null
            } else {
                return DashboardState().apply {
                    isMoreAvailable = response.isMoreAvailable
                    recentSeq = response.startSequence
                    recentTransaction = response.startDate
                    recentIndex = response.startFile
                    dashboardType = response.transactionType
                    dateID = response.dateID
                }
            }
        }
    }
}
