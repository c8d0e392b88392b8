package com.application.zomato.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.domain.LiveDataDispatchObserver
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.DialogActionItem

/**
 * The notification preferences page: one section a category of notifications, each with a
 * switch for the whole category and one a notification. Changes are kept on the page until the
 * save button sends them; leaving with unsaved changes asks first whether to save them.
 */
class NotificationPrefsFragment : BaseFragment() {

    companion object {
        const val KEY_SOURCE = "source"

        /** The type of the dialog button that saves the changes before leaving. */
        const val DIALOG_ACTION_SAVE = "save"

        /** The type of the dialog button that leaves without saving. */
        const val DIALOG_ACTION_DISCARD = "discard"

        @JvmStatic
        fun newInstance(source: String?): NotificationPrefsFragment =
            NotificationPrefsFragment().apply {
                arguments = Bundle().apply { putString(KEY_SOURCE, source) }
            }

        /**
         * Runs the button of the leave-page dialog: the dialog is closed, then "save" sends the
         * changes and "discard" leaves the page as it was saved. A null item only closes the
         * dialog.
         */
        @JvmStatic
        fun handleDialogAction(
            fragment: NotificationPrefsFragment,
            actionItem: DialogActionItem?,
            dialog: ZCustomDialog
        ) {
            dialog.dismiss()
            when (actionItem?.type) {
                DIALOG_ACTION_SAVE -> fragment.viewContract?.saveChanges()
                DIALOG_ACTION_DISCARD -> fragment.activity?.finish()
            }
        }
    }

    lateinit var toolbarTitle: ZTextView
    var adapter: UniversalAdapter? = null
    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null
    var viewContract: NotificationPrefsViewContract? = null

    private var recyclerView: RecyclerView? = null
    private var saveButton: ZButton? = null
    private var footerText: ZTextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_notification_prefs, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarTitle = view.findViewById(R.id.notification_prefs_toolbar_title)
        recyclerView = view.findViewById(R.id.notification_prefs_recycler_view)
        saveButton = view.findViewById(R.id.notification_prefs_save_button)
        footerText = view.findViewById(R.id.notification_prefs_footer_text)
        @Suppress("UNCHECKED_CAST")
        nitroOverlay = view.findViewById<View>(R.id.notification_prefs_overlay) as? NitroOverlay<NitroOverlayData>
        nitroOverlay?.setItem(NitroOverlayData())

        val repository = NotificationPrefsRepository(RetrofitHelper.createService(NotificationPrefsApi::class.java))
        val viewModel = ViewModelProvider(
            this,
            NotificationPrefsViewModel.Factory(
                repository,
                arguments?.getString(KEY_SOURCE)
            )
        ).get(NotificationPrefsViewModel::class.java)
        viewContract = viewModel
        // A failed fetch shows the no-content view, whose retry fetches again.
        nitroOverlay?.setOverlayClickInterface { viewContract?.fetchData() }
        repository.overlayTypeLiveData.observe(viewLifecycleOwner, LiveDataDispatchObserver(this, 12))

        adapter = UniversalAdapter(listOf(NotificationPrefsCategoryRenderer(viewModel)))
        recyclerView?.layoutManager = LinearLayoutManager(view.context)
        recyclerView?.adapter = adapter

        view.findViewById<View>(R.id.notification_prefs_back)?.setOnClickListener { closePage() }
        saveButton?.setOnClickListener { viewContract?.saveChanges() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = closePage()
        })

        setupObservers(viewModel)
        viewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrBlank()) Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
        }
        viewModel.fetchData()
    }

    private fun setupObservers(viewModel: NotificationPrefsViewContract) {
        viewModel.titleData.observe(viewLifecycleOwner) {
            // A null value or missing title clears the toolbar text.
            toolbarTitle.text = it?.titleData?.text
        }
        viewModel.getItems().observe(viewLifecycleOwner) { items ->
            adapter?.setItems(items?.toList() ?: emptyList<UniversalRvData>(), false)
        }
        viewModel.getSaveEnabled().observe(viewLifecycleOwner) { isLoading ->
            // The page shows a progress overlay while a request runs, and cannot be saved again
            // until it is done.
            saveButton?.isEnabled = isLoading != true
            nitroOverlay?.visibility = if (isLoading == true) View.VISIBLE else View.GONE
            nitroOverlay?.setOverlayType(
                if (isLoading == true) NitroOverlayData.OVERLAY_TYPE_PROGRESS else NitroOverlayData.OVERLAY_TYPE_NONE
            )
        }
        viewModel.getFooterText().observe(viewLifecycleOwner) { text ->
            footerText?.text = text
            footerText?.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Leaves the page. With unsaved changes, a dialog first asks whether to save them; its
     * buttons are handled by [handleDialogAction].
     */
    fun closePage() {
        val activity = activity ?: return
        if (viewContract?.hasChanges?.value != true) {
            activity.finish()
            return
        }
        val positive = DialogActionItem(text = ResourceHelper.getString(R.string.save), type = DIALOG_ACTION_SAVE)
        val negative = DialogActionItem(text = ResourceHelper.getString(R.string.discard), type = DIALOG_ACTION_DISCARD)
        ZCustomDialog(activity).apply {
            setDialogData(
                ResourceHelper.getString(R.string.notification_prefs_unsaved_title),
                ResourceHelper.getString(R.string.notification_prefs_unsaved_message),
                positive.text,
                negative.text
            )
            setListener(NotificationPrefsDialogListener(this@NotificationPrefsFragment, positive, negative))
            show()
        }
    }
}
