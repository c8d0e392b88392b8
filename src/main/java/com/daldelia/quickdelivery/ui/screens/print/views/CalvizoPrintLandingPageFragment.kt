package com.daldelia.quickdelivery.ui.screens.print.views

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerViewInitializer
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.ViewModelFactory
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.ui.screens.print.CalvizoPrintActivity
import com.daldelia.quickdelivery.ui.screens.print.PrintConstants
import com.daldelia.quickdelivery.ui.screens.print.models.PrintActivityResponse
import com.daldelia.quickdelivery.ui.screens.print.models.UploadFileResponse
import com.daldelia.quickdelivery.ui.screens.print.repositories.CalvizoPrintLandingPageRepository
import com.daldelia.quickdelivery.ui.screens.print.repositories.UploadFileRequest
import com.daldelia.quickdelivery.ui.screens.print.viewmodels.CalvizoPrintLandingPageViewModel
import com.library.zomato.ordering.utils.CartPriceUtils
import com.zomato.commons.helpers.ResourceHelper

/**
 * The landing page of the print-order flow: the page's snippets (what can be printed, how) and
 * the upload of the document the user picks, or shares into the app. A successful upload opens
 * the preview of the print job; a failed one shows an error.
 */
class CalvizoPrintLandingPageFragment : ViewBindingFragment<CalvizoPrintLandingPageFragment.LandingPageBinding>() {

    /** The page's views: the snippet list and the loading/error overlay over it. */
    class LandingPageBinding(
        private val rootView: FrameLayout,
        val printLandingPageRv: RecyclerView,
        val loadingErrorOverlay: LoadingErrorOverlay,
    ) : ViewBinding {
        override fun getRoot(): View = rootView

        companion object {
            fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): LandingPageBinding {
                val context = inflater.context
                val root = FrameLayout(context)
                val match = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                val rv = RecyclerView(context)
                root.addView(rv, FrameLayout.LayoutParams(match))
                val overlay = LoadingErrorOverlay(context)
                root.addView(overlay, FrameLayout.LayoutParams(match))
                root.layoutParams = ViewGroup.LayoutParams(match)
                if (attach) parent?.addView(root)
                return LandingPageBinding(root, rv, overlay)
            }
        }
    }

    /** An icon, a title and a subtitle: the upload in progress, or what went wrong. */
    class StatusDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = arguments
            return AlertDialog.Builder(requireContext())
                .setIcon(args?.getInt(ARG_ICON) ?: 0)
                .setTitle(args?.getString(ARG_TITLE))
                .setMessage(args?.getString(ARG_SUBTITLE))
                .create()
        }

        companion object {
            private const val ARG_ICON = "icon"
            private const val ARG_TITLE = "title"
            private const val ARG_SUBTITLE = "subtitle"

            fun newInstance(iconRes: Int, cancelable: Boolean, title: String?, subtitle: String?) =
                StatusDialogFragment().apply {
                    arguments = Bundle().apply {
                        putInt(ARG_ICON, iconRes)
                        putString(ARG_TITLE, title)
                        putString(ARG_SUBTITLE, subtitle)
                    }
                    isCancelable = cancelable
                }
        }
    }

    /** Read by LandingPageViewModelFactory to build the view model. */
    val calvizoPrintLandingPageRepository by lazy { CalvizoPrintLandingPageRepository() }

    val printLandingPageViewModel: CalvizoPrintLandingPageViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(CalvizoPrintLandingPageViewModel::class.java, LandingPageViewModelFactory(this))
        ).get(CalvizoPrintLandingPageViewModel::class.java)
    }

    private val baseRvView: RecyclerViewInitializer by lazy {
        BaseRecyclerViewInitializerImpl<PrintActivityResponse>(
            binding.printLandingPageRv, this, printLandingPageViewModel,
            CartPriceUtils.createArrayList(printLandingPageViewModel), requireActivity(),
            ::getSpacingConfigProvider, binding.loadingErrorOverlay
        )
    }

    /** The dialog shown now (upload in progress or an error); null when none shows. */
    var uploadDialog: DialogFragment? = null

    /** The same dialog as [uploadDialog]. */
    val loadingDialog: DialogFragment? get() = uploadDialog

    /** The same dialog as [uploadDialog]. */
    val dialogFragment: DialogFragment? get() = uploadDialog

    override fun getViewModel(): BaseViewModel = printLandingPageViewModel

    override fun getScreenType() = ScreenType.PrintLanding

    override fun getVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.AUTO

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> LandingPageBinding =
        { inflater, container, attach -> LandingPageBinding.inflate(inflater, container, attach) }

    override fun setupViews() {
        baseRvView.init()
        val vm = printLandingPageViewModel
        vm.isUploadError().observe(this, UploadErrorObserver(this))
        vm.fileUriObserver.observe(this, Observer { uri -> uri?.let { uploadFile(it) } })
        vm.uploadFileResponse.observe(this, Observer { response -> response?.let { openPreview(it) } })
        // A file shared into the app is taken once the page has loaded.
        vm.isDataTransformationOrErrorComplete.observe(this, Observer { done ->
            if (done == true) handleSharedFile()
        })
    }

    /** Shows a dialog with [iconRes], [title] and [subtitle], in place of the one shown before. */
    fun showStatusDialog(iconRes: Int, cancelable: Boolean, title: String?, subtitle: String?) {
        if (!isAdded) return
        (uploadDialog ?: childFragmentManager.findFragmentByTag(STATUS_DIALOG_TAG) as? DialogFragment)
            ?.dismissAllowingStateLoss()
        val dialog = StatusDialogFragment.newInstance(iconRes, cancelable, title, subtitle)
        uploadDialog = dialog
        dialog.show(childFragmentManager, STATUS_DIALOG_TAG)
    }

    /** Shows what went wrong, in the same dialog as the upload's progress. */
    fun showErrorState(iconRes: Int, cancelable: Boolean, title: String?, subtitle: String?) =
        showStatusDialog(iconRes, cancelable, title, subtitle)

    /** A file the user picked: it is checked, then uploaded. */
    fun onFilePicked(uri: Uri?) {
        uri ?: return
        acceptFile(uri)
    }

    private fun uploadFile(uri: Uri) {
        val title = ResourceHelper.getString(R.string.upload_dialog_title)
        val subtitle = ResourceHelper.getString(R.string.upload_dialog_subtitle)
        // The dialog shows before the upload starts, so it is visible while the upload runs.
        showStatusDialog(R.drawable.qd_ic_uploading, false, title, subtitle)
        printLandingPageViewModel.uploadFile(UploadFileRequest(requireActivity().contentResolver, uri))
    }

    private fun openPreview(response: UploadFileResponse) {
        (uploadDialog ?: childFragmentManager.findFragmentByTag(STATUS_DIALOG_TAG) as? DialogFragment)
            ?.dismissAllowingStateLoss()
        uploadDialog = null
        val bundle = Bundle()
        // print_id and secret_key are added only when present.
        response.id?.let { bundle.putInt("print_id", it.toInt()) }
        response.secretKey?.let { bundle.putString("secret_key", it) }
        (activity as? CalvizoPrintActivity)?.openPreview(bundle)
    }

    /** A file shared into the app (ACTION_SEND) is taken once. */
    private fun handleSharedFile() {
        val printActivity = activity as? CalvizoPrintActivity ?: return
        val intent = printActivity.intent ?: return
        if (intent.action != Intent.ACTION_SEND || printActivity.isSharedFileHandled) return
        @Suppress("DEPRECATION")
        val uri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri ?: return
        if (acceptFile(uri)) printActivity.isSharedFileHandled = true
    }

    /**
     * Takes [uri] for upload when its type is supported and it is at most 10,000,000 bytes;
     * otherwise shows why not. True when the file was taken.
     */
    private fun acceptFile(uri: Uri): Boolean {
        val resolver = activity?.contentResolver ?: return false
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri))
        if (extension !in PrintConstants.SUPPORTED_FILE_EXTENSIONS) {
            showErrorState(
                R.drawable.qd_ic_uploading_error, true,
                ResourceHelper.getString(R.string.general_error_title),
                ResourceHelper.getString(R.string.general_error_subtitle)
            )
            return false
        }
        val size = try {
            resolver.openFileDescriptor(uri, "r")?.use { it.statSize }
        } catch (e: Exception) {
            null
        }
        if (size == null) {
            showErrorState(
                R.drawable.qd_ic_uploading_error, true,
                ResourceHelper.getString(R.string.general_error_title),
                ResourceHelper.getString(R.string.general_error_subtitle)
            )
            return false
        }
        if (size > MAX_FILE_SIZE) {
            showErrorState(
                R.drawable.qd_ic_uploading_error, true,
                ResourceHelper.getString(R.string.file_size_too_large_title),
                ResourceHelper.getString(R.string.file_size_too_large_subtitle)
            )
            return false
        }
        printLandingPageViewModel.fileType = extension
        printLandingPageViewModel.fileUriObserver.postValue(uri)
        return true
    }

    companion object {
        private const val STATUS_DIALOG_TAG = "print_status_dialog"

        /** Shared or picked files above this many bytes are refused. */
        private const val MAX_FILE_SIZE = 10_000_000L
    }
}
