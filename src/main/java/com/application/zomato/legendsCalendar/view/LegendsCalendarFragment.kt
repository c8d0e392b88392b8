package com.application.zomato.legendsCalendar.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.camera.camera2.internal.ObserverDispatcher as CameraObserverDispatcher
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.ViewClickDispatcher
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.legendsCalendar.repo.LegendsCalendarHeaderData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The legends calendar: the chefs' dining events by date, under a header with a background image
 * and a toolbar whose colour the page sets ([toolbarColor]).
 */
class LegendsCalendarFragment : Fragment() {

    class LegendsCalendarResponse(
        @Expose @SerializedName("header") val header: LegendsCalendarHeaderData? = null,
        @Expose @SerializedName("header_color") val headerColor: ColorData? = null,
        @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null
    ) : Serializable

    interface Service {
        @GET("legends/calendar")
        suspend fun getCalendar(@QueryMap params: Map<String, String>): LegendsCalendarResponse
    }

    class LegendsCalendarViewModel(private val params: Map<String, String>) : ViewModel() {
        val headerLD = MutableLiveData<LegendsCalendarHeaderData?>()
        val headerColorLD = MutableLiveData<ColorData?>()
        val itemsLD = MutableLiveData<List<UniversalRvData>>()

        fun fetchData() {
            viewModelScope.launch {
                try {
                    val response = RetrofitHelper.createService(Service::class.java).getCalendar(params)
                    headerLD.value = response.header
                    headerColorLD.value = response.headerColor
                    itemsLD.value = SearchItemCurator.curateSnippets(response.results)
                } catch (e: Exception) {
                    itemsLD.value = emptyList()
                }
            }
        }
    }

    companion object {
        const val KEY_PARAMS = "params"

        @JvmStatic
        fun newInstance(params: HashMap<String, String>?): LegendsCalendarFragment =
            LegendsCalendarFragment().apply { arguments = Bundle().apply { putSerializable(KEY_PARAMS, params) } }
    }

    var viewModel: LegendsCalendarViewModel? = null
    val adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(null))
    var headerView: View? = null
    var toolbarView: View? = null
    var topView: View? = null
    var statusBarView: View? = null
    var bgImageView: ImageView? = null
    var bgOverlayView: View? = null
    var leftIconView: ZIconFontTextView? = null
    lateinit var titleView: ZTextView

    /** The toolbar's colour once the list scrolls under it. */
    var toolbarColor: Int = 0
        set(value) {
            field = value
            toolbarView?.setBackgroundColor(value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        viewModel = LegendsCalendarViewModel((arguments?.getSerializable(KEY_PARAMS) as? HashMap<String, String>) ?: HashMap())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val statusBar = View(context)
        root.addView(statusBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0))
        val top = FrameLayout(context)
        val image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = View.GONE
        }
        top.addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        val imageOverlay = View(context).apply {
            setBackgroundColor(ResourceHelper.getColor(R.color.sushi_black))
            alpha = 0.4f
            visibility = View.GONE
        }
        top.addView(imageOverlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val toolbar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(spacing, spacing, spacing, spacing)
        }
        val leftIcon = ZIconFontTextView(context).apply {
            text = ResourceHelper.getString(R.string.icon_font_back)
            setPadding(0, 0, spacing, 0)
            setOnClickListener(ViewClickDispatcher(this@LegendsCalendarFragment, 5))
        }
        val title = ZTextView(context)
        toolbar.addView(leftIcon)
        toolbar.addView(title)
        top.addView(toolbar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        root.addView(top, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@LegendsCalendarFragment.adapter
        }
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        statusBarView = statusBar
        topView = top
        headerView = top
        toolbarView = toolbar
        bgImageView = image
        bgOverlayView = imageOverlay
        leftIconView = leftIcon
        titleView = title
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel ?: return
        vm.headerLD.observe(viewLifecycleOwner, ObserverDispatcher(this, 8))
        vm.headerColorLD.observe(viewLifecycleOwner, CameraObserverDispatcher(this, 5))
        vm.itemsLD.observe(viewLifecycleOwner) { adapter.setItems(it) }
        vm.fetchData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        headerView = null
        toolbarView = null
        topView = null
        statusBarView = null
        bgImageView = null
        bgOverlayView = null
        leftIconView = null
    }
}
