package com.zomato.edition.form.basic.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.order.address.v2.rv.ObserverDispatcher
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zmediakit.photos.photos.view.LiveDataObserver
import com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher
import com.zomato.edition.confirmaddress.EditionCallbackDispatcher
import com.zomato.edition.form.basic.models.EditionFormPostResponseModel
import com.zomato.edition.form.basic.repositories.EditionFormRepository
import com.zomato.edition.form.basic.viewmodels.EditionFormViewModel
import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.library.editiontsp.misc.helpers.SheetActionDelegate
import com.zomato.library.editiontsp.misc.helpers.SheetActionListener
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * The basic edition form: the server's form fields in a list over a submit button. Submitting sends
 * the entered values (a field left wrong is scrolled to with its message instead); a form whose
 * submission returns a next action runs it, and the page then closes with it.
 */
class EditionBasicFormFragment : BaseFragment(), SheetActionListener {

    var recyclerView: RecyclerView? = null
    var submitButton: ZButton? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null

    /** The field holding the focus now, whose keyboard is hidden before submitting. */
    val focusView: View?
        get() = activity?.currentFocus ?: view?.findFocus()

    /** Runs the end of a submitted form, and keeps radio groups' selection. */
    val formHelper = SheetActionDelegate()

    /** Scrolls to a field left wrong and shows its message. */
    val formScrollHelper: SheetActionDelegate
        get() = formHelper

    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(EditionRendererHelper(this).getRenderers())
    }

    val viewModel: EditionFormViewModel by lazy {
        ViewModelProvider(
            this,
            EditionFormViewModel.Companion.EditionFormViewModelFactory(EditionFormRepository(this))
        )[EditionFormViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_edition_form, container, false)
        recyclerView = view.findViewById(R.id.rv_edition_form)
        submitButton = view.findViewById(R.id.btn_edition_form_submit)
        overlay = view.findViewById(R.id.overlay_edition_form)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        submitButton?.setOnClickListener(ClickDispatcher(this, 6))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.savedState = activity?.intent?.extras
        viewModel.formGetResult.observe(viewLifecycleOwner) { items ->
            adapter.setData((items as? List<*>).orEmpty(), false)
        }
        viewModel.messageLiveData.observe(viewLifecycleOwner, EditionCallbackDispatcher(this, 3))
        viewModel.postDataLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, 12))
        viewModel.pollerResult.map { (it as? EditionFormPostResponseModel)?.nextActionItem }
            .observe(viewLifecycleOwner, ObserverDispatcher(this, 27))
        viewModel.fetchForm()
    }

    /** Sends the form's values. */
    fun submitForm() {
        viewModel.submitForm(adapter.items)
    }

    override fun updateRadioGroupSelection(position: Int, radioGroupId: String?, adapter: UniversalAdapter) {
        formHelper.updateRadioGroupSelection(position, radioGroupId, adapter)
    }
}
