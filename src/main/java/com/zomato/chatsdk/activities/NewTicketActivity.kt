/*
 * Hosts a screen for raising a new support ticket: it builds its view model from the intent
 * payload, shows a dynamic form with a banner and two footer buttons, and reacts to view model
 * LiveData by toggling those sections, showing a submit popup or showing field errors. Attachment
 * taps pick a launcher by upload method, and whatever comes back goes through onFilesSelected into
 * the view model's upload calls. Each section's last visibility is kept in a flag, so that
 * showNoContent can hide everything and restoreViews can bring back the same layout later. Views
 * must be bound in onCreate before any observer or setter touches them.
 */
package com.zomato.chatsdk.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.utils.MediaPickerLauncher
import com.library.zomato.ordering.utils.PayloadUtils
import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.baseClasses.BaseChatSDKActivity
import com.zomato.chatsdk.baseClasses.RetryClickListener
import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializationException
import com.zomato.chatsdk.chatcorekit.network.response.AttachmentActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputFieldData
import com.zomato.chatsdk.chatcorekit.network.response.MediaFileUploadData
import com.zomato.chatsdk.chatcorekit.network.response.SubmitPopupConfig
import com.zomato.chatsdk.chatcorekit.network.response.UploadStatus
import com.zomato.chatsdk.chatcorekit.network.service.ChatService
import com.zomato.chatsdk.chatuikit.atoms.data.ChatDateRangePickerViewData
import com.zomato.chatsdk.chatuikit.data.ChatSDKDialogViewData
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.chatuikit.molecules.data.ChatMediaInputFieldData
import com.zomato.chatsdk.chatuikit.rv.data.ChatInputTextViewData
import com.zomato.chatsdk.chatuikit.rv.viewholders.HeaderViewHolder
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatDateRangePickerRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatInputTextRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.MediaInputFieldRenderer
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView
import com.zomato.chatsdk.chatuikit.snippets.ExpandableBanner
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.NewTicketActivityRepo
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.media.ChatMediaUtils
import com.zomato.chatsdk.viewmodels.NewTicketActivityVM
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.data.ApiConfig
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.text.TextData
import payments.zomato.upibind.sushi.data.ChatEventTracker

/**
 * Every view field is nullable and accessed with safe calls, so a screen that finishes early in
 * onCreate, with no view model built, turns the later setup calls into no-ops.
 */
class NewTicketActivity : BaseChatSDKActivity() {

    companion object

    var expandableBanner: ExpandableBanner? = null
    var footerLeftButton: ZButton? = null
    var footerRightButton: ZButton? = null
    var formView: ChatDynamicFormView? = null
    var rootView: LinearLayout? = null
    var viewModel: NewTicketActivityVM? = null

    // Last tracked visibility of the banner, the footer buttons and the form
    @JvmField var expandableBannerVisible = false
    @JvmField var footerLeftVisible = false
    @JvmField var footerRightVisible = false
    @JvmField var formVisible = false

    /**
     * Id of the form field that receives picked files; both onAttachmentClicked and
     * onFilesSelected look the field up through the view model by this id and do nothing useful
     * while it is null.
     */
    var attachmentFieldId: String? = null
    var submitPopupConfig: SubmitPopupConfig? = null

    /**
     * Attached in onStart and removed in onStop, so it only receives layout callbacks while the
     * activity is started.
     */
    val layoutListener = NewTicketKeyboardListener(this)

    /**
     * Shared by the gallery and camera paths and by permission results, so camera permission
     * grants are handled by the same instance that launched the request.
     */
    val mediaHelper = ChatMediaUtils(object : ChatMediaUtils.Callback {
        override fun onCallback() {
        }
    })
    
    /**
     * Only the views are hidden here; the visibility flags stay as they were, which is what lets
     * restoreViews re-show exactly the sections that were visible before.
     */
    override fun showNoContent() {
        super.showNoContent()
        expandableBanner?.visibility = View.GONE
        footerLeftButton?.visibility = View.GONE
        footerRightButton?.visibility = View.GONE
        formView?.visibility = View.GONE
    }

    /**
     * Registered as a field initializer so registration happens during construction, before the
     * activity is started, as the Activity Result API requires.
     */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        // A cancelled capture or a result without a URI adds nothing.
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            onFilesSelected(listOf(uri.toString()))
        }
    }

    val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                // Multi-select results arrive in clipData; otherwise the single data URI is used,
                // and a null one leaves an empty list so nothing is added.
                val uris = data.clipData?.let { clipData ->
                    (0 until clipData.itemCount).map { clipData.getItemAt(it).uri }
                } ?: listOf(data.data).filterNotNull()

                if (uris.isNotEmpty()) {
                    onFilesSelected(uris.map { it.toString() })
                }
            }
        }
    }

    /**
     * Same two result shapes as the gallery: clipData for several documents, data for one, and
     * nothing when neither is set.
     */
    val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                if (data.clipData != null) {
                    val count = data.clipData!!.itemCount
                    val filePaths = ArrayList<String>()
                    for (i in 0 until count) {
                        val uri = data.clipData!!.getItemAt(i).uri
                        filePaths.add(uri.toString())
                    }
                    onFilesSelected(filePaths)
                } else if (data.data != null) {
                    onFilesSelected(listOf(data.data!!.toString()))
                }
            }
        }
    }

    // Hides the loader and the retry view, then re-applies the last visibility of each section
    fun restoreViews() {
        setLoaderVisible(false)
        noContentView?.visibility = View.GONE
        setHeaderVisible(headerVisible)
        setExpandableBannerVisible(expandableBannerVisible)
        setFooterLeftVisible(footerLeftVisible)
        setFooterRightVisible(footerRightVisible)
        setFormVisible(formVisible)
    }

    /**
     * The same literal is used as the screen_name tracking value in setExpandableBannerVisible and
     * setFormVisible.
     */
    override fun getScreenName(): String {
        return "new_ticket_screen"
    }

    override fun isHeaderAllowed(): Boolean {
        // True only when the view model exists and the value is exactly true; a null value or a
        // missing view model counts as not allowed.
        return viewModel?.headerAllowedLiveData?.value == true
    }

    override fun onRetry() {
        // Re-initialises with no payload or bundle; refreshLiveData and the retry view both end up
        // here.
        viewModel?.initialize(null, null)
    }

    @Throws(ChatSdkInitializationException::class)
    fun onAttachmentClicked(attachmentData: AttachmentActionContent?) {
        // The event is tracked before the limit check, so taps that get blocked are counted too.
        ChatEventTracker.trackScreenEvent("FORM_ATTACHMENT_CLICKED", attachmentData?.uploadMethod)
        
        // If attachmentFieldId is null or no field is found, the remaining count falls back to 0
        // and the limit message below is shown, so no picker opens without a target field.
        val attachmentField = attachmentFieldId?.let { viewModel?.findAttachmentInput(it) }
        // Example: a field with maxUploadCount null uses ChatConfig.DEFAULT_MAX_UPLOAD_COUNT;
        // remaining is then worked out against that value by the field itself.
        val effectiveMaxCount = attachmentField?.maxUploadCount ?: ChatConfig.DEFAULT_MAX_UPLOAD_COUNT
        val remainingSelectableCount = attachmentField?.getRemainingSelectableCount(effectiveMaxCount) ?: 0

        if (remainingSelectableCount == 0) {
            val breachedText = attachmentField?.maxUploadCountBreachedText
            // The field's own text is used as a format string with the max count, for example "Up
            // to %d files" with 5 gives "Up to 5 files"; without it the app's limit_exceeded
            // string gets the same number.
            val message = if (attachmentField != null && breachedText != null) {
                breachedText.format(effectiveMaxCount)
            } else {
                ChatSdk.getApplicationContext().resources.getString(R.string.limit_exceeded, effectiveMaxCount)
            }
            ActivityHelper.showMessage(this, message)
            return
        }

        // Any other upload method, including null, opens nothing.
        when (attachmentData?.uploadMethod) {
            "file" -> {
                val allowedTypes = attachmentData?.allowedMediaTypes ?: listOf("image/*")
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                    putExtra(Intent.EXTRA_MIME_TYPES, allowedTypes.toTypedArray())
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
                try {
                    filePickerLauncher.launch(intent)
                } catch (ex: java.lang.Exception) {
                    ChatEventTracker.logger.logException(ex, true)
                }
            }
            "gallery" -> {
                val chooseType = ChatUtils.chooseMediaType(attachmentData?.allowedMediaTypes)
                // Video length limits come from the field's videoConfig, with ChatConfig defaults
                // for each bound that is missing.
                val minDuration = attachmentField?.videoConfig?.minDuration ?: ChatConfig.DEFAULT_MIN_VIDEO_DURATION
                val maxDuration = attachmentField?.videoConfig?.maxDuration ?: ChatConfig.DEFAULT_MAX_VIDEO_DURATION

                // Unlike the camera path, the picker is given remainingSelectableCount but not
                // effectiveMaxCount.
                MediaPickerLauncher.launchPicker(
                    mediaHelper,
                    galleryLauncher,
                    0,
                    remainingSelectableCount,
                    null,
                    chooseType,
                    maxDuration,
                    minDuration,
                    true,
                    10
                )
            }
            "camera" -> {
                val chooseType = ChatUtils.chooseMediaType(attachmentData?.allowedMediaTypes)
                val minDuration = attachmentField?.videoConfig?.minDuration ?: ChatConfig.DEFAULT_MIN_VIDEO_DURATION
                val maxDuration = attachmentField?.videoConfig?.maxDuration ?: ChatConfig.DEFAULT_MAX_VIDEO_DURATION
                
                mediaHelper.launchCamera(
                    this,
                    cameraLauncher,
                    effectiveMaxCount,
                    remainingSelectableCount,
                    chooseType,
                    maxDuration,
                    minDuration
                )
            }
        }
    }

    /**
     * Every path becomes one upload item with a fresh id in PROCESSING state; the tracking event
     * fires even when no field or view model is there to receive the files.
     */
    fun onFilesSelected(paths: List<String>) {
        ChatEventTracker.trackScreenEvent("FORM_ATTACHMENT_FILES_SELECTED", paths.size.toString())
        val fieldId = attachmentFieldId
        if (fieldId != null && viewModel != null) {
            val field = viewModel!!.findAttachmentInput(fieldId)
            // Creates the list on first use so that addAll below has somewhere to append.
            if (field?.selectedFiles == null) {
                field?.selectedFiles = ArrayList()
            }
            
            val uploadItems = paths.mapTo(ArrayList<MediaFileUploadData>()) { path ->
                MediaFileUploadData(ChatUtils.generateUploadId(), UploadStatus.PROCESSING, path)
            }
            
            field?.selectedFiles?.addAll(uploadItems)
            
            // The three view model calls run in this order: reset, then register the new items,
            // then start uploading them for the same field.
            viewModel!!.resetFiles(fieldId)
            viewModel!!.addUploadItems(fieldId, uploadItems)
            viewModel!!.startUpload(fieldId)
        }
    }

    fun setExpandableBannerVisible(visible: Boolean) {
        // screen_name is always sent; when showing, the banner's own tracking map is merged in and
        // overrides any key it shares, screen_name included.
        val trackingMetaData = hashMapOf(
            "screen_name" to "new_ticket_screen"
        )
        if (visible) {
            expandableBanner?.trackingMetaData?.let { tracking ->
                trackingMetaData.putAll(tracking)
            }
        }
        // The flag is written only after this call, so the call gets the previous state next to
        // the new one.
        updateHeaderVisibility(visible, expandableBannerVisible, expandableBanner, "EXPANDABLE_BANNER_VISIBLE", "EXPANDABLE_BANNER_GONE", trackingMetaData)
        expandableBannerVisible = visible
    }

    override fun onBackPressed() {
        // Runs before the super call, which does the default back handling.
        ActivityHelper.closeActivity(this, this)
        ChatEventTracker.trackScreenEvent("NEW_TICKET_ON_BACK_PRESSED")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_ticket)

        // Toolbar, app bar and retry view are fields of the base class; they have to be bound here
        // because showNoContent and restoreViews use them.
        appBarLayout = findViewById(R.id.appBarLayout)
        toolbar = findViewById(R.id.appbar_layout_tool_bar)
        noContentView = findViewById(R.id.retry_layout)
        expandableBanner = findViewById(R.id.top_expandable_banner)
        footerLeftButton = findViewById(R.id.footer_left_button)
        footerRightButton = findViewById(R.id.footer_right_bottom)
        formView = findViewById(R.id.form_view)
        rootView = findViewById(R.id.root_view)

        val apiVars = intent.getSerializableExtra("EXTRA_PAYLOAD_API_VARS")
        // Set before either service is created below.
        ApiConfig.serviceName = "ticketing"

        // With no usable string entries in the payload, the screen returns result code 4 and
        // finishes; finish() makes isFinishing true, so the view model is never built and every
        // later view model call is skipped.
        val hasApiVars = if (PayloadUtils.getStringMap(apiVars as? HashMap<*, *>).isEmpty()) {
            setResult(4, Intent())
            finish()
            false
        } else {
            true
        }
        if (hasApiVars) {
            ChatEventTracker.trackScreenEvent(
                "OPENED_NEW_TICKET_SOURCE", apiVars.toString(),
                intent.getStringExtra("EXTRA_OPENED_SOURCE")
            )
        }

        // A view model is only created for a screen that is staying open; each observer below is
        // registered only when it exists.
        if (!isFinishing and !isDestroyed) {
            val chatService = RetrofitHelper.createServiceWithTag(ChatService::class.java, "CHAT")
            val formService = RetrofitHelper.createService(ChatService::class.java) as ChatService
            val repo = NewTicketActivityRepo(chatService, formService)
            val factory = NewTicketActivityVM.Factory(repo)
            viewModel = ViewModelProvider(viewModelStore, factory)[NewTicketActivityVM::class.java]
        }

        // Each ticket state update re-applies the stored visibility of all sections rather than
        // new values.
        viewModel?.ticketStateLiveData?.observe(this) { restoreViews() }

        viewModel?.headerAllowedLiveData?.observe(this) { allowed ->
            setHeaderVisible(allowed == true)
        }

        viewModel?.refreshLiveData?.observe(this) { onRetry() }

        // One value drives both footer buttons, so they are always shown or hidden together here.
        viewModel?.footerLiveData?.observe(this) { footerVisible ->
            setFooterLeftVisible(footerVisible == true)
            setFooterRightVisible(footerVisible == true)
        }

        viewModel?.pageLiveData?.observe(this) { bannerVisible ->
            setExpandableBannerVisible(bannerVisible == true)
        }

        viewModel?.dialogLiveData?.observe(this) { showSubmitPopup(it) }

        viewModel?.stateLiveData?.observe(this) { showNoContent() }

        viewModel?.valueLiveData?.observe(this) { formShown ->
            setFormVisible(formShown == true)
        }

        viewModel?.formLiveData?.observe(this, com.library.zomato.ordering.menucart.views.ObserverDispatcher(this, 22))
        viewModel?.loadErrorLiveData?.observe(this, NewTicketStateObserver(0, this))
        viewModel?.raiseTicketLiveData?.observe(this, NewTicketStateObserver(1, this))
        viewModel?.buttonStateLiveData?.observe(this, NewTicketValueObserver(0, this))
        viewModel?.inputChangedLiveData?.observe(this, NewTicketValueObserver(1, this))

        noContentView?.setInteraction(RetryClickListener(this))
        // The screen starts in the no-content state; the section flags are all still false, and
        // observers bring sections in as data arrives.
        showNoContent()

        footerLeftButton?.setOnClickListener { onBackPressed() }
        // The right footer button and the popup's retry both go through retrySubmit.
        footerRightButton?.setOnClickListener { viewModel?.retrySubmit() }

        formView?.setInteraction(NewTicketFormInteraction(this))

        // The payload read earlier and the optional bundle start the first load; onRetry later
        // calls the same method with nulls.
        viewModel?.initialize(apiVars, intent.getBundleExtra("EXTRA_PAYLOAD_BUNDLE"))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The result is forwarded to the media helper only while the activity is still live; super
        // is called either way.
        val activity = if (!isFinishing and !isDestroyed) this else null
        if (activity != null) {
            mediaHelper.handlePermissionResult(activity, cameraLauncher, requestCode, grantResults)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop so the listener is never added twice and is not left on the view tree
        // after the activity stops.
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop() {
        super.onStop()
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    fun setFooterLeftVisible(visible: Boolean) {
        // As with the banner, the flag is updated after the call so the call sees the previous
        // value.
        toggleHeader(visible, footerLeftVisible, footerLeftButton, "NEW_TICKET_FOOTER_LEFT_BUTTON_VISIBLE", "NEW_TICKET_FOOTER_LEFT_BUTTON_GONE")
        footerLeftVisible = visible
    }

    fun setFooterRightVisible(visible: Boolean) {
        toggleHeader(visible, footerRightVisible, footerRightButton, "NEW_TICKET_FOOTER_RIGHT_BUTTON_VISIBLE", "NEW_TICKET_FOOTER_RIGHT_BUTTON_GONE")
        footerRightVisible = visible
    }

    fun setFormVisible(visible: Boolean) {
        val trackingMetaData = hashMapOf("screen_name" to "new_ticket_screen")

        if (visible) {
            // formView?.let yields null when there is no form, and calling toString on that null
            // gives the text "null", so var1 is always set when showing.
            trackingMetaData["var1"] = formView?.let { PayloadUtils.toJson(it.trackingData) }.toString()
        }

        updateHeaderVisibility(visible, formVisible, formView,
            "NEW_TICKET_FORMS_VISIBLE",
            "NEW_TICKET_FORMS_GONE", trackingMetaData)

        formVisible = visible
    }

    fun showSubmitPopup(data: ChatSDKDialogViewData?) {
        // The showing flag lives on the view model; while it is set, new dialog data refreshes the
        // fragment found by its tag, and nothing happens if that fragment is not found.
        if (viewModel?.popupShowing == true) {
            val fragment = supportFragmentManager.findFragmentByTag("ChatSDKDialogFragment") as? ChatSDKDialogFragment
            if (fragment != null) {
                fragment.dialogData = data
                fragment.refreshDialog()
            }
        } else {
            viewModel?.popupShowing = true
            ChatEventTracker.trackScreenEvent("TICKET_PAGE_SUBMIT_POPUP_SHOWN")
            
            val builder = ChatSDKDialogFragment.Builder(this).apply {
                this.data = data
                buttonCallback = object : ChatSDKDialogFragment.ButtonCallback {
                    override fun onCancelClicked(dialog: ChatSDKDialogFragment) {
                        // Cancel is the only shown path that clears the flag, so later dialog data
                        // opens a new popup.
                        viewModel?.popupShowing = false
                        ChatEventTracker.trackScreenEvent("TICKET_PAGE_POPUP_CANCEL_BUTTON_CLICKED")
                        dialog.dismiss()
                    }

                    // Retry leaves the dialog open and the flag set, so the next dialog data from
                    // the view model refreshes this same dialog.
                    override fun onRetryClicked(dialog: ChatSDKDialogFragment) {
                        ChatEventTracker.trackScreenEvent("TICKET_PAGE_POPUP_RETRY_BUTTON_CLICKED")
                        viewModel?.retrySubmit()
                    }
                }
            }
            builder.showDialog()
        }
    }

    /** The submit button is enabled only while every required field is valid. */
    fun enableDisableButton() {
        // A missing view model leaves the button disabled.
        footerRightButton?.isEnabled = viewModel?.isFormValid() == true
    }

    /** The field [inputId] changed: its error is shown or cleared, and the button state follows. */
    fun refreshViews(inputId: String) {
        // The error is updated first, then the button, so both reflect the same field state.
        showFieldError(inputId)
        enableDisableButton()
    }

    // The same screen parts under the names the shared observers and pickers use.
    val headerViewHolder: Lazy<HeaderViewHolder> = lazy { headerHolder }
    val dynamicFormView: ChatDynamicFormView? get() = formView
    val leftButton: ZButton? get() = footerLeftButton
    val rightButton: ZButton? get() = footerRightButton
    fun setBannerVisible(visible: Boolean) = setExpandableBannerVisible(visible)
    fun setLeftButtonVisible(visible: Boolean) = setFooterLeftVisible(visible)
    fun setRightButtonVisible(visible: Boolean) = setFooterRightVisible(visible)
    fun onMediaSelected(paths: List<String>) = onFilesSelected(paths)
    fun show(data: ChatSDKDialogViewData?) = showSubmitPopup(data)

    fun showFieldError(fieldId: String?) {
        val field = viewModel?.findInputField(fieldId) ?: return
        // Fields not yet touched (null or false) are left alone, so a fresh form shows no errors.
        if (field.touched != true) return

        val contentData = field.content as? ChatInputFieldData
        val isContentInValid = contentData?.isValid == false

        // Only a field with isOptional exactly false counts as required; with isOptional null the
        // field is treated as valid here.
        val isInputInvalid = isContentInValid && field.isOptional == false
        var tempErrorText: TextData? = field.mandatoryErrorText
            ?: TextData(ChatSdk.getApplicationContext().resources.getString(R.string.chat_field_mandatory))

        // Example: a required, touched field with empty invalid content gets the mandatory text;
        // non-empty invalid content gets field.errorText or that same fallback; a valid or
        // optional field gets null, which clears any shown error.
        tempErrorText = if (isInputInvalid) {
            val showMandatoryError = contentData?.isEmpty() == true

            if (showMandatoryError) {
                tempErrorText
            } else {
                field.errorText ?: tempErrorText
            }
        } else {
            null
        }

        // findItemWithPosition gives a pair: first is the adapter position, second is the item
        // data, whose errorText is changed in place before a payload-only rebind.
        field.id?.let { id ->
            formView?.findItemWithPosition(id)?.let { position ->
                (position.second as? ChatInputTextViewData)?.apply {
                    errorText = tempErrorText
                    // RecyclerView rejects change notifications during a layout pass; in that case
                    // the error text is still stored on the item and appears on its next bind.
                    if (formView?.recyclerView?.isComputingLayout == false) {
                        formView?.adapter?.notifyItemChanged(position.first, ChatInputTextRenderer.Payload.ErrorTextUpdated)
                    }
                }
                (position.second as? ChatDateRangePickerViewData)?.apply {
                    // Date range items are notified without the layout check.
                    errorText = tempErrorText
                    formView?.adapter?.notifyItemChanged(position.first, ChatDateRangePickerRenderer.Payload.ErrorTextUpdated)
                }
                (position.second as? ChatMediaInputFieldData)?.apply {
                    // Media input items receive the same error text with their own renderer
                    // payload.
                    errorText = tempErrorText
                    formView?.adapter?.notifyItemChanged(position.first, MediaInputFieldRenderer.Payload.ErrorTextUpdated)
                }
            }
        }
    }
}
