package com.application.zomato.genericHeaderFragmentComponents

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.application.zomato.genericHeaderFragmentComponents.data.HomeListGenericResponse
import com.application.zomato.genericHeaderFragmentComponents.data.HomeListGenericResponseConfig
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetData
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType1Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.math.abs

/**
 * The state of a generic header page: the page response is loaded from the config's API call and
 * split into the list rows, the header, the sticky bottom button or container, and the page's
 * look. Taps on the page's snippets go to [interactionProvider].
 */
class HomeListGenericHeaderVM(
    private val config: HomeListGenericHeaderVMConfig,
    private val interactionProvider: SnippetInteractionProvider
) : ViewModel(), BaseSnippetInteractionProvider by interactionProvider {

    private val api: HomeListGenericApi by lazy { RetrofitHelper.createService(HomeListGenericApi::class.java) }

    private val pageResponse = MutableLiveData<Resource<HomeListGenericResponse>>()

    @Suppress("UNCHECKED_CAST")
    private val rvData = MediatorLiveData<Any?>().apply {
        addSource(pageResponse, HomeListGenericResultObserver(this, this@HomeListGenericHeaderVM))
    }

    @Suppress("UNCHECKED_CAST")
    private val headerData = MediatorLiveData<Any?>().apply {
        addSource(pageResponse, LiveDataResourceObserver(0, this))
    }

    private val bottomStickyButtonData = MediatorLiveData<ButtonData?>().apply {
        addSource(pageResponse) { if (it.status == Resource.Status.SUCCESS) value = it.data?.bottomButton }
    }

    private val bottomStickyButtonContainerData = MediatorLiveData<SnippetResponseData?>().apply {
        addSource(pageResponse) { if (it.status == Resource.Status.SUCCESS) value = it.data?.bottomContainer }
    }

    private val pageConfigData = MediatorLiveData<HomeListGenericResponseConfig?>().apply {
        addSource(pageResponse) { if (it.status == Resource.Status.SUCCESS) value = it.data?.pageConfig }
    }

    /**
     * True until the first page has loaded: the first load covers the page with a loader, later
     * ones (pull to refresh, refresh events) only show the refresh indicator.
     */
    var shouldShowFullPageLoader: Boolean = true
        private set

    /** The list rows, as a resource (loading, the curated rows, or an error). */
    @Suppress("UNCHECKED_CAST")
    fun getRvData(): LiveData<Resource<List<UniversalRvData>>> = rvData as LiveData<Resource<List<UniversalRvData>>>

    /** The header rows; null when the page has no header. */
    @Suppress("UNCHECKED_CAST")
    fun getHeaderData(): LiveData<List<UniversalRvData>?> = headerData as LiveData<List<UniversalRvData>?>

    fun getBottomStickyButtonData(): LiveData<ButtonData?> = bottomStickyButtonData

    fun getBottomStickyButtonContainerData(): LiveData<SnippetResponseData?> = bottomStickyButtonContainerData

    fun getPageConfigData(): LiveData<HomeListGenericResponseConfig?> = pageConfigData

    fun fetchInitialData() {
        fetchData(null)
    }

    /** A refresh event reloads the page, with the event's post body when it carries one. */
    fun onRefreshPage(data: GenericRefreshData?) {
        if (data?.shouldShowLoader == true) shouldShowFullPageLoader = true
        fetchData(data?.postBody)
    }

    /**
     * Loads the page from the config's API call. [postBody] replaces the call's own body when
     * given. Without a url nothing is loaded.
     */
    fun fetchData(postBody: String?) {
        val apiData = config.apiCallActionData
        val url = apiData?.url ?: return
        val body = (postBody ?: apiData.postBody ?: "").toRequestBody("application/json".toMediaTypeOrNull())
        pageResponse.value = Resource.loading()
        viewModelScope.launch {
            try {
                val response = api.fetchPage(url, body)
                shouldShowFullPageLoader = false
                pageResponse.value = Resource.success(response)
            } catch (e: Exception) {
                pageResponse.value = Resource.error(e.message)
            }
        }
    }

    /** Tracks the page load on the header snippet of [data]. */
    fun trackPageLoaded(data: HomeListGenericResponse) {
        UiKitTracker.trackEvent(data.header?.snippetData, "impression")
    }

    /** The row that shows a footer snippet: the footer's own data when it is a list row. */
    fun getRvDataFromFooterTypes(footer: FooterSnippetData?): UniversalRvData? = footer as? UniversalRvData

    fun handleClickAction(actionItemData: ActionItemData?) {
        interactionProvider.handleClickAction(actionItemData)
    }

    /**
     * Shows [item] in the page's collapsing header: its collapsed title, and the right button,
     * which calls [headerButtonClickListener].
     */
    fun setupHeaderData(
        viewModel: HomeListGenericHeaderVM,
        coordinatorLayout: CoordinatorLayout,
        item: HeaderSnippetType1Data,
        headerButtonClickListener: View.OnClickListener
    ) {
        val root = coordinatorLayout.rootView
        root.findViewById<ZTextView>(R.id.collapsed_title)?.let {
            ViewUtils.setTextData(it, ZTextData.create(44, item.collapsedTitle ?: item.titleData))
        }
        root.findViewById<View>(R.id.button_container)?.apply {
            visibility = if (item.rightButtons.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener(headerButtonClickListener)
        }
    }

    /**
     * Calls [onCollapsed] when the app bar is scrolled fully up and [onExpanded] when it comes
     * back. [isCollapsed] tells the state the page shows now, so each call happens once a change.
     */
    fun getAppBarLayoutOffsetListener(
        onCollapsed: () -> Unit,
        onExpanded: () -> Unit,
        isCollapsed: () -> Boolean
    ): AppBarLayout.OnOffsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val nowCollapsed = appBarLayout.totalScrollRange > 0 &&
                abs(verticalOffset) >= appBarLayout.totalScrollRange
            if (nowCollapsed && !isCollapsed()) {
                onCollapsed()
            } else if (!nowCollapsed && isCollapsed()) {
                onExpanded()
            }
        }

    class Factory(
        private val config: HomeListGenericHeaderVMConfig,
        private val interactionProvider: SnippetInteractionProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HomeListGenericHeaderVM(config, interactionProvider) as T
        }
    }
}
