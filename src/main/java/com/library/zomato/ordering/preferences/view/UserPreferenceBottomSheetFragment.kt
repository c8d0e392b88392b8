/*
 * Shows a bottom sheet of user preference options and closes the host activity when the sheet goes
 * away. On view creation it builds an API service, a repository and a view model. It then binds
 * the view model's live data to the list, the title, the loading overlay and the bottom button,
 * and asks the view model to fetch options. Back press, explicit dismiss and dialog dismissal
 * share one flag, so a single close is reported to the view model once.
 */
package com.library.zomato.ordering.preferences.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.home.HomeSpacingConfigV2
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.preferences.data.PreferencesApiService
import com.library.zomato.ordering.preferences.data.UserPreferenceRepoImpl
import com.library.zomato.ordering.preferences.domain.UserPreferenceViewModel
import com.library.zomato.ordering.preferences.domain.UserPreferenceViewModelImpl
import com.library.zomato.ordering.utils.BottomSheetHelper
import com.library.zomato.ordering.utils.ZomatoHomeSnippetHelper
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.baseinterface.BackPressListener
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.zdatakit.utils.ActivityUtils

class UserPreferenceBottomSheetFragment : BaseBottomSheetProviderFragment(), BackPressListener {

    companion object {
        /** Binds the preference rows [list] into [fragment]'s list; null leaves it as it is. */
        @JvmStatic
        fun getObserver(fragment: UserPreferenceBottomSheetFragment, list: List<UniversalRvData>?) {
            list?.let { fragment.adapter?.setItems(it) }
        }
    }

    /**
     * Null until onViewCreated builds it. UserPreferenceItemProvider dereferences it with !!, so
     * the layout manager must not ask for items before then.
     */
    var adapter: UniversalAdapter? = null
    var viewModel: UserPreferenceViewModel? = null
    lateinit var recyclerView: ZTouchInterceptRecyclerView
    lateinit var bottomButton: ZButton
    lateinit var cross: ZIconFontTextView
    lateinit var parentOverlay: NitroOverlay<NitroOverlayData>
    lateinit var progressBar: ProgressBar
    lateinit var title: ZTextView
    /**
     * Set once the dismissal has been reported to the view model, so the later onDismiss callback
     * or a repeated dismiss does not report it again.
     */
    private var dismissReported = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(1,R.style.CustomBottomSheetEditTextDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Without a host activity there is nothing to theme or finish, so no view is created.
        this.activity ?: return null
        // Inflates through an AppTheme-wrapped context, so the layout's widgets take the app theme
        // rather than the dialog style set in onCreate.
        val dialogStyled = inflater.cloneInContext(ContextThemeWrapper(this.context, R.style.AppTheme))
        val view = dialogStyled.inflate(R.layout.fragment_user_preference, container, false)
        BottomSheetHelper.setupBottomSheet(this.dialog, view)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If dismiss() or onBackPressed started the close, the flag is already set and this
        // returns before reporting or finishing again. Only a dismissal the fragment did not start
        // gets past here.
        if (dismissReported) return
        dismissReported = true

        viewModel?.handleDismiss("outside")

        if (!ActivityUtils.isActivityInvalid(activity)) {
            activity?.finish()
        }
    }

    override fun dismiss() {
        // The flag is read before it is set, so the onDismiss callback from super.dismiss() finds
        // it set and returns early, which leaves reporting to this method. For example, a cross
        // tap arrives with reported false and reports "outside", while onBackPressed arrives with
        // it true and adds nothing.
        val reported = dismissReported
        dismissReported = true
        super.dismiss()

        if (!reported) viewModel?.handleDismiss("outside")

        // The host activity closes together with the sheet, unless it is already invalid.
        if (!ActivityUtils.isActivityInvalid(activity)) {
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomButton = view.findViewById(R.id.bottomButton)
        cross = view.findViewById(R.id.cross)
        parentOverlay = view.findViewById(R.id.parent_overlay)
        progressBar = view.findViewById(R.id.progressBar)
        recyclerView = view.findViewById(R.id.recyclerView)
        title = view.findViewById(R.id.title)

        val apiService = RetrofitHelper.createService(PreferencesApiService::class.java, "Zomato")
        val repository = UserPreferenceRepoImpl(apiService)
        // The anonymous subclass needs the host activity, which must be attached here or the !!
        // throws.
        val interactionProvider = object:
            SnippetInteractionProvider(
             activity!!,
             "key_interaction_source_home"
        ) {}
        val viewModelFactory = UserPreferenceViewModelImpl.Factory(repository, interactionProvider)
        // Scoped to this fragment, so a recreated view gets the same view model instance while the
        // fragment lives. The factory runs only when none exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory).get(UserPreferenceViewModelImpl::class.java)

        //setup rv
        val snippetList = ZomatoHomeSnippetHelper.createHomeSnippets(viewModel!!)
        // Created before the layout manager below, whose span lookups read items through this
        // adapter.
        adapter = UniversalAdapter(snippetList)
        // Span sizes come from UserPreferenceItemProvider, which looks up rows by position in this
        // fragment's adapter.
        recyclerView.layoutManager = SpanLayoutConfigGridLayoutManager(
            context,
            spanItemSource = UserPreferenceItemProvider(this)
        )
        recyclerView.addItemDecoration(ItemDecorationProvider(HomeSpacingConfigV2(adapter = adapter!!)))
        recyclerView.adapter = adapter

        //click listeners
        bottomButton.setOnClickListener { viewModel?.handleBottomButtonActionClick() }

        // A cross tap goes through dismiss(), so it is reported as "outside".
        cross.setOnClickListener { dismiss() }

        //observers
        viewModel?.dismissSheet?.observe(viewLifecycleOwner) {
            // Any emission closes the sheet; the emitted value is ignored.
            dismiss()
        }

        viewModel?.overlayLD?.observe(viewLifecycleOwner) {
            parentOverlay.setLoading(it)
        }

        viewModel?.headerDataLD?.observe(viewLifecycleOwner){
            // A null header leaves the current title unchanged.
            it?.let {
                title.setTextData(it)
            }
        }

        viewModel?.preferenceSnippetDataLD?.observe(viewLifecycleOwner) {
            // Replaces the whole list; per-row updates arrive separately through payloadsLD.
            adapter?.setItems(it)
            // Once the list is laid out, let the sheet's root view re-measure
            ViewUtils2.doAfterLayout(recyclerView) {
                val rootView = view
                // Posting defers requestLayout until after the current layout pass has finished.
                rootView?.post { rootView.requestLayout() }
            }
        }

        // Each (position, payload) pair triggers a partial rebind of that row only, so positions
        // must match the list last set on the adapter.
        viewModel?.payloadsLD?.observe(viewLifecycleOwner) { payloads ->
            payloads?.forEach { (position, payload) ->
                adapter?.notifyItemChanged(position, payload)
            }
        }

        // A null value leaves the button as it was last set.
        viewModel?.bottomButtonLD?.observe(viewLifecycleOwner) { viewData ->
            viewData?.let{
                bottomButton.setButtonData(it)
            }
        }
        
        // Called only after every observer is registered, so the sheet is fully wired before
        // loading begins.
        viewModel?.fetchPreferenceOptions()

    }

    // Pass back navigation
    override fun onBackPressed() {
        // Reported as "back_button" before the flag is set, so the dismiss() below does not add an
        // "outside" report.
        viewModel?.handleDismiss("back_button")
        dismissReported = true
        this.dismiss()
    }
}
