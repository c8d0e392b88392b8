/*
 * Builds a table booking page in code, with no layout file: a background view, a back icon, a list
 * of rows with a shimmer over it, and a hidden bottom bar with one button. The fragment reads the
 * link params from its arguments in onCreate and hands them to a TrBookingViewModel. In
 * onViewCreated it attaches four observers and then starts the fetch. The view model sends the
 * params as a form POST and splits the answer into rows, the bottom container and the page config,
 * raising a loading flag while the request runs. All views sit in Binding, which exists only after
 * onCreateView, so any code that reads binding must run after that.
 */
package com.application.zomato.trBookingFlowV2.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.camera.camera2.internal.ObserverDispatcher as CameraObserverDispatcher
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.ClickHandler
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.application.zomato.gold.newgold.cart.views.ClickDispatchListener
import com.application.zomato.trBookingFlowV2.BottomContainerData
import com.application.zomato.trBookingFlowV2.PageUIConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.library.zomato.ordering.utils.UiKitProviderHolder
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable
import kotlinx.coroutines.launch
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The table booking page (opened with the link's params under [KEY_PARAMS]): the add-on rows, the
 * page colour, and the bottom button that books. A shimmer stands in for the rows while they load.
 */
class TrBookingFragment : Fragment() {

    /** The screen hosting the page; it handles back when set. */
    interface Interaction {
        fun onBackClicked()
    }

    /** The booking page as the server sends it. */
    class TrBookingResponse(
        @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
        @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
        @Expose @SerializedName("page_ui_config") val pageUIConfig: PageUIConfig? = null
    ) : Serializable

    /**
     * A new service is created for each fetch; the params go into the POST body as form fields, so
     * every key and value is a string.
     */
    interface Service {
        @FormUrlEncoded
        @POST("restaurant/table_booking")
        suspend fun getBookingPage(@FieldMap params: Map<String, String>): TrBookingResponse
    }

    /** Loads the page: [loadingLD] while it loads, then rows, page colour and bottom button. */
    class TrBookingViewModel(private val params: Map<String, String>) : ViewModel() {
        /**
         * Set to true before the request and to false after it ends, whether it succeeded or
         * failed.
         */
        val loadingLD = MutableLiveData<Boolean>()
        val itemsLD = MutableLiveData<List<com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData>>()
        val bottomContainerLD = MutableLiveData<BottomContainerData?>()
        val pageUIConfigLD = MutableLiveData<PageUIConfig?>()

        fun fetchData() {
            loadingLD.value = true
            viewModelScope.launch {
                try {
                    // The whole params map is sent; an empty map, used when no arguments were
                    // given, still sends the request.
                    val response = RetrofitHelper.createService(Service::class.java).getBookingPage(params)
                    itemsLD.value = SearchItemCurator.curateSnippets(response.results)
                    bottomContainerLD.value = response.bottomContainer
                    pageUIConfigLD.value = response.pageUIConfig
                } catch (e: Exception) {
                    // On failure only the bottom container is cleared; the rows and the page
                    // config keep whatever they held before.
                    bottomContainerLD.value = null
                }
                loadingLD.value = false
            }
        }
    }

    /** The shimmer over the add-on rows (started and stopped with ShimmerView's startShimmer/stopShimmer). */
    class ShimmerLayout(context: Context) : ShimmerView(context)

    /** The page's views. */
    class Binding(
        val root: View,
        val backgroundView: View,
        val rvAddons: RecyclerView,
        val shimmerView: ShimmerLayout,
        val bottomContainer: View,
        val bottomButton: ZButton
    )

    companion object {
        /**
         * The argument key under which newInstance stores the params and onCreate reads them back.
         */
        const val KEY_PARAMS = "params"

        /**
         * A null params map is stored as is; onCreate then falls back to an empty map.
         */
        @JvmStatic
        fun newInstance(params: HashMap<String, String>?): TrBookingFragment =
            TrBookingFragment().apply { arguments = Bundle().apply { putSerializable(KEY_PARAMS, params) } }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding
    /**
     * Built directly in onCreate rather than through a ViewModelProvider, so each new fragment
     * instance gets its own view model.
     */
    var viewModel: TrBookingViewModel? = null
    /**
     * There is one adapter per fragment; onCreateView sets it on the list and itemsLD fills it.
     */
    val adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(null))

    /**
     * Null when the hosting activity does not implement Interaction.
     */
    val interaction: Interaction?
        get() = activity as? Interaction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the argument is missing or is not a HashMap, the view model gets an empty params
        // map.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        viewModel = TrBookingViewModel((arguments?.getSerializable(KEY_PARAMS) as? HashMap<String, String>) ?: HashMap())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // The same spacing pads both the back icon and the bottom bar.
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = FrameLayout(context)
        val background = View(context)
        root.addView(background, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(ZIconFontTextView(context).apply {
            text = ResourceHelper.getString(R.string.icon_font_back)
            setPadding(spacing, spacing, spacing, spacing)
            setOnClickListener(ClickHandler(this@TrBookingFragment, 24))
        })
        // The list and the shimmer share one frame; the shimmer is added second, so it draws over
        // the rows while visible.
        val listFrame = FrameLayout(context)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TrBookingFragment.adapter
        }
        listFrame.addView(list, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val shimmer = ShimmerLayout(context).apply {
            visibility = View.GONE
            setBackgroundColor(ResourceHelper.getColor(R.color.sushi_grey_200))
        }
        listFrame.addView(shimmer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // A height of zero with weight 1 makes the list frame fill all the height left between the
        // back icon and the bottom bar.
        content.addView(listFrame, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        // The bottom bar starts hidden; only setBottomContainerData makes it visible.
        val bottom = FrameLayout(context).apply {
            visibility = View.GONE
            setPadding(spacing, spacing, spacing, spacing)
        }
        val button = ZButton(context)
        bottom.addView(button, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        content.addView(bottom, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        root.addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // Binding is assigned here, just before the root is returned.
        binding = Binding(root, background, list, shimmer, bottom, button)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a view model, nothing is observed and nothing is fetched.
        val vm = viewModel ?: return
        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
        // even while the fragment itself lives on.
        vm.loadingLD.observe(viewLifecycleOwner, CameraObserverDispatcher(this, 18))
        vm.bottomContainerLD.observe(viewLifecycleOwner, ObserverDispatcher(this, 28))
        vm.pageUIConfigLD.observe(viewLifecycleOwner, ObserverDispatcher2(this, 21))
        // Each new list replaces all rows in the adapter.
        vm.itemsLD.observe(viewLifecycleOwner) { adapter.setItems(it) }
        // This runs each time the view is created, so a page that comes back from the back stack
        // loads again.
        vm.fetchData()
    }

    /** Shows the booking button of [data]; a tap runs its action. */
    fun setBottomContainerData(data: BottomContainerData) {
        binding.bottomContainer.visibility = View.VISIBLE
        binding.bottomButton.setButtonData(data.buttonData)
        // The whole data object goes to the click listener, so a tap can reach the button's click
        // action.
        binding.bottomButton.setOnClickListener(ClickDispatchListener(this, 6, data))
    }

    /** Resolves [actionItemData] ([extra] is passed on by callers and not read). */
    fun handleActionItem(actionItemData: ActionItemData?, extra: Any?) {
        // A null action does nothing; otherwise the UI kit provider handles it with the hosting
        // activity, and nothing happens while no provider is set.
        if (actionItemData == null) return
        UiKitProviderHolder.provider?.handleClickAction(activity, actionItemData)
    }
}
