package com.application.zomato.user.contactPermissions.view

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.camera.camera2.internal.ObserverDispatcher as CameraObserverDispatcher
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.application.zomato.brandreferral.view.DispatchingClickListener
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.application.zomato.feedingindia.cartPage.domain.LiveDataDispatchObserver
import com.application.zomato.user.contactPermissions.data.ContactPermissionsInitModel
import com.application.zomato.user.contactPermissions.data.ContactPermissionsTabResponse
import com.application.zomato.user.contactPermissions.viewmodel.ContactPermissionsViewModelImpl
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The contact permissions page (opened with a [ContactPermissionsInitModel] under [KEY_INIT]): a
 * toolbar, a row of tabs and the chosen tab's [ContactPermissionsTabFragment]. The tabs' actions
 * are resolved by the page; the overlay covers tabs and toolbar while the page loads or failed.
 */
class ContactPermissionsFragment : Fragment(), ContactPermissionsTabFragment.Interaction {

    companion object {
        const val KEY_INIT = "init_model"

        @JvmStatic
        fun newInstance(initModel: ContactPermissionsInitModel?): ContactPermissionsFragment =
            ContactPermissionsFragment().apply { arguments = Bundle().apply { putSerializable(KEY_INIT, initModel) } }
    }

    var viewModelImpl: ContactPermissionsViewModelImpl? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null
    lateinit var tabsContainer: LinearLayout
    lateinit var toolbar: View
    lateinit var toolbarTitle: ZTextView
    lateinit var toolbarArrowBack: ZIconFontTextView
    private var pageContainer: FrameLayout? = null
    private var tabs: List<ContactPermissionsTabResponse> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        viewModelImpl = ContactPermissionsViewModelImpl(arguments?.getSerializable(KEY_INIT) as? ContactPermissionsInitModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = FrameLayout(context)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val bar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(spacing, spacing, spacing, spacing)
        }
        toolbarArrowBack = ZIconFontTextView(context).apply {
            text = ResourceHelper.getString(R.string.icon_font_back)
            setPadding(0, 0, spacing, 0)
            setOnClickListener(DispatchingClickListener(this@ContactPermissionsFragment, 25))
        }
        toolbarTitle = ZTextView(context)
        bar.addView(toolbarArrowBack)
        bar.addView(toolbarTitle)
        toolbar = bar
        tabsContainer = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val pages = FrameLayout(context).apply { id = View.generateViewId() }
        content.addView(bar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        content.addView(tabsContainer, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        content.addView(pages, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val nitroOverlay = NitroOverlay<NitroOverlayData>(context)
        root.addView(nitroOverlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        overlay = nitroOverlay
        pageContainer = pages
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModelImpl ?: return
        // The error's Retry loads the page again.
        overlay?.setOverlayClickInterface { vm.fetchData() }
        vm.overlayLD.observe(viewLifecycleOwner, CameraObserverDispatcher(this, 20))
        vm.headerLD.observe(viewLifecycleOwner, LiveDataDispatchObserver(this, 22))
        vm.actionLD.observe(viewLifecycleOwner, ObserverDispatcher(this, 29))
        vm.refreshLD.observe(viewLifecycleOwner, ObserverDispatcher2(this, 23))
        vm.tabsLD.observe(viewLifecycleOwner) { setTabs(it) }
        vm.fetchData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        overlay = null
        pageContainer = null
    }

    private fun setTabs(list: List<ContactPermissionsTabResponse>?) {
        tabs = list.orEmpty()
        tabsContainer.removeAllViews()
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        tabs.forEachIndexed { index, tab ->
            val tabView = ZTextView(requireContext()).apply {
                text = tab.title
                setPadding(spacing, spacing, spacing, spacing)
                setOnClickListener { selectTab(index) }
            }
            tabsContainer.addView(tabView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        tabsContainer.visibility = if (tabs.size > 1) View.VISIBLE else View.GONE
        if (tabs.isNotEmpty()) selectTab(0)
    }

    private fun selectTab(index: Int) {
        val container = pageContainer ?: return
        for (i in 0 until tabsContainer.childCount) {
            (tabsContainer.getChildAt(i) as? ZTextView)?.setTypeface(null, if (i == index) Typeface.BOLD else Typeface.NORMAL)
        }
        childFragmentManager.beginTransaction()
            .replace(container.id, ContactPermissionsTabFragment.newInstance(tabs[index]))
            .commitAllowingStateLoss()
    }

    override fun handleClickAction(actionItemData: ActionItemData?, callback: ActionItemCallback?) {
        viewModelImpl?.handleClickAction(actionItemData, callback)
    }

    override fun onActionCompleted() {
        viewModelImpl?.refreshLD?.value = true
    }
}
