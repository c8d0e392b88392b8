package com.zomato.chatsdk.viewmodels

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.utils.PayloadUtils
import com.zomato.chatsdk.chatcorekit.network.response.BaseChatInputField
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputAttachmentData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputDateRangePickerData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputFieldData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputTextData
import com.zomato.chatsdk.chatcorekit.network.response.MediaFileUploadData
import com.zomato.chatsdk.chatcorekit.network.response.NewTicketFormApiData
import com.zomato.chatsdk.chatcorekit.network.response.RaiseTicketResponse
import com.zomato.chatsdk.chatcorekit.network.response.UploadStatus
import com.zomato.chatsdk.chatuikit.data.ChatSDKDialogViewData
import com.zomato.chatsdk.repositories.NewTicketActivityRepo
import com.zomato.chatsdk.viewmodels.helpers.MediaUploadProgressData
import kotlinx.coroutines.launch
import payments.zomato.upibind.sushi.data.ChatEventTracker
import java.io.Serializable

/**
 * State of the new-ticket screen: loads the form for the host app's API vars, keeps the answers
 * of its fields, uploads the files attached to it, and raises the ticket.
 */
class NewTicketActivityVM(val repo: NewTicketActivityRepo) : ViewModel() {

    class Factory(private val repo: NewTicketActivityRepo) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = NewTicketActivityVM(repo) as T
    }

    /** Set when a form load starts; the screen hides its sections and shows the loader. */
    val stateLiveData = MutableLiveData<Boolean>()

    /** Set when the form is loaded; the screen shows its sections again. */
    val ticketStateLiveData = MutableLiveData<Boolean>()

    /** Asks the screen to load the form again. */
    val refreshLiveData = MutableLiveData<Boolean>()

    /** Whether the form has a header. */
    val headerAllowedLiveData = MutableLiveData<Boolean>()

    /** Whether the form has footer buttons. */
    val footerLiveData = MutableLiveData<Boolean>()

    /** Whether the form has a banner above it. */
    val pageLiveData = MutableLiveData<Boolean>()

    /** Whether the form has sections to show. */
    val valueLiveData = MutableLiveData<Boolean>()

    /** A popup to show over the form. */
    val dialogLiveData = MutableLiveData<ChatSDKDialogViewData?>()

    /** The loaded form. */
    val formLiveData = MutableLiveData<NewTicketFormApiData>()

    /** Error code of a failed form load (-1 without an HTTP code). */
    val loadErrorLiveData = MutableLiveData<Int>()

    /** Progress of raising the ticket. */
    val raiseTicketLiveData = MutableLiveData<ChatCoreBaseResponse<RaiseTicketResponse>>()

    /** Result code the screen finishes with. */
    val finishLiveData = MutableLiveData<Int>()

    /** Id of a field whose answer changed. */
    val inputChangedLiveData = MutableLiveData<String>()

    /** Set whenever the answers change, so the submit button is enabled or disabled. */
    val buttonStateLiveData = MutableLiveData<Boolean>()

    /** A field's id with the files picked for it, after one of them changed. */
    val mediaFilesLiveData = MutableLiveData<Pair<String, List<MediaFileUploadData>>>()

    /** A field's id with the new state of one of its files. */
    val fileUploadLiveData = MutableLiveData<Pair<String, MediaFileUploadData>>()

    /** Progress of the current upload. */
    val uploadProgressLiveData = MutableLiveData<MediaUploadProgressData>()

    /** Whether the submit popup is on screen; kept here so it outlasts a recreated screen. */
    var popupShowing = false

    var formData: NewTicketFormApiData.Form? = null
        private set

    private var apiVars: HashMap<String, String> = HashMap()

    /** Files of the running upload, as (field id, file id). */
    private val uploadBatch = LinkedHashSet<Pair<String, String>>()

    /**
     * Loads the form. [apiVars] (a map of the host app's API vars) and the [bundle]'s string
     * extras are kept, so a retry with nulls loads the same form again.
     */
    fun initialize(apiVars: Serializable?, bundle: Bundle?) {
        if (apiVars != null) {
            this.apiVars = PayloadUtils.getStringMap(apiVars as? HashMap<*, *>)
        }
        bundle?.keySet()?.forEach { key ->
            bundle.getString(key)?.let { this.apiVars[key] = it }
        }
        stateLiveData.value = true
        viewModelScope.launch {
            val response = repo.getTicketForm(apiVars = this@NewTicketActivityVM.apiVars)
            when (response.status) {
                ChatCoreApiStatus.SUCCESS -> onFormLoaded(response.data)
                ChatCoreApiStatus.LOGOUT_USER_ERROR -> finishLiveData.value = 1
                else -> loadErrorLiveData.value = response.meta?.code ?: -1
            }
        }
    }

    private fun onFormLoaded(data: NewTicketFormApiData?) {
        val form = data?.form
        formData = form
        headerAllowedLiveData.value = form?.headerData != null
        pageLiveData.value = form?.topExpandableBanner != null
        footerLiveData.value = form?.footer != null
        valueLiveData.value = form?.forms != null
        if (data != null) formLiveData.value = data
        ticketStateLiveData.value = true
        buttonStateLiveData.value = isFormValid()
    }

    private fun allFields(): List<BaseChatInputField> =
        formData?.forms.orEmpty().flatMap { it.inputFields.orEmpty() }

    fun findInputField(id: String?): BaseChatInputField? =
        if (id == null) null else allFields().firstOrNull { it.id == id }

    /** The content of the media field [id], or null when [id] is no media field. */
    fun findAttachmentInput(id: String): ChatInputAttachmentData? =
        findInputField(id)?.content as? ChatInputAttachmentData

    fun findAttachmentData(id: String): ChatInputAttachmentData? = findAttachmentInput(id)

    /** A field is fine when it is optional or its content is valid. */
    fun isFormValid(): Boolean = allFields().all { field ->
        field.isOptional == true || (field.content as? ChatInputFieldData)?.isValid != false
    }

    /** The text of the text field [id] changed. */
    fun onTextChanged(id: String, text: String?) {
        val field = findInputField(id) ?: return
        (field.content as? ChatInputTextData)?.valueText = text
        onInputChanged(id)
    }

    /** The field [id] was changed by the user: its error may now show, and the button state changes. */
    fun onInputChanged(id: String) {
        findInputField(id)?.touched = true
        inputChangedLiveData.value = id
        buttonStateLiveData.value = isFormValid()
    }

    /** Forgets the failed files of field [id], so they are neither shown nor counted. */
    fun resetFiles(id: String) {
        val files = findAttachmentInput(id)?.selectedFiles ?: return
        files.removeAll { it.status == UploadStatus.FAILED }
        uploadBatch.removeAll { it.first == id }
    }

    /** Queues [items] of field [id] for the next upload. */
    fun addUploadItems(id: String, items: List<MediaFileUploadData>) {
        items.forEach { uploadBatch.add(Pair(id, it.fileId)) }
        mediaFilesLiveData.value = Pair(id, findAttachmentInput(id)?.selectedFiles.orEmpty())
    }

    /** Uploads, one after another, the files of field [id] that are not uploaded yet. */
    fun startUpload(id: String) {
        val pending = findAttachmentInput(id)?.selectedFiles.orEmpty()
            .filter { it.status == UploadStatus.PROCESSING || it.status == UploadStatus.FAILED }
        if (pending.isEmpty()) return
        refreshFiles()
        viewModelScope.launch {
            for (file in pending) {
                val uri = file.uriString
                onFileUpdated(id, file.copy(status = UploadStatus.UPLOADING))
                val response = if (uri != null) repo.uploadFile(file.fileId, uri) else null
                val uploaded = response?.status == ChatCoreApiStatus.SUCCESS
                onFileUpdated(
                    id,
                    file.copy(
                        status = if (uploaded) UploadStatus.UPLOADED else UploadStatus.FAILED,
                        uploadedData = if (uploaded) response?.data else null
                    )
                )
            }
        }
    }

    /** Applies the new state of one file of field [id] and tells the screen. */
    private fun onFileUpdated(id: String, update: MediaFileUploadData) {
        findAttachmentData(id)?.selectedFiles?.firstOrNull { it.fileId == update.fileId }?.let {
            it.status = update.status
            it.uploadedData = update.uploadedData
            it.uriString = update.uriString
        }
        fileUploadLiveData.value = Pair(id, update)
        updateUploadedFile(id)
        refreshFiles()
        if (update.status != UploadStatus.UPLOADING) onUploadComplete()
    }

    /** The files of field [id] changed: the field shows them again and the form is checked. */
    fun updateUploadedFile(id: String) {
        mediaFilesLiveData.value = Pair(id, findAttachmentInput(id)?.selectedFiles.orEmpty())
        onInputChanged(id)
    }

    private fun batchFiles(): List<MediaFileUploadData> = uploadBatch.mapNotNull { (fieldId, fileId) ->
        findAttachmentInput(fieldId)?.selectedFiles?.firstOrNull { it.fileId == fileId }
    }

    /** Reports how many files of the running upload are done, and whether one failed. */
    fun refreshFiles() {
        val files = batchFiles()
        if (files.isEmpty()) return
        val done = files.count { it.status == UploadStatus.UPLOADED }
        val failed = files.any { it.status == UploadStatus.FAILED }
        val finished = files.none { it.status == UploadStatus.UPLOADING || it.status == UploadStatus.PROCESSING }
        if (!finished || failed || done == files.size) {
            uploadProgressLiveData.value = MediaUploadProgressData(done, files.size, failed)
        }
    }

    /** Once every file of the upload is uploaded the upload is over; failed ones stay for a retry. */
    fun onUploadComplete() {
        val files = batchFiles()
        if (files.isNotEmpty() && files.all { it.status == UploadStatus.UPLOADED }) {
            uploadBatch.clear()
            ChatEventTracker.trackScreenEvent("FORM_ATTACHMENT_UPLOAD_COMPLETED", files.size.toString())
        }
    }

    fun onMediaPickerCancelled(id: String) {
        ChatEventTracker.trackScreenEvent("FORM_ATTACHMENT_PICKER_CANCELLED", id)
    }

    fun onAttachmentPickCancelled(id: String) = onMediaPickerCancelled(id)

    /**
     * The submit button: failed uploads are tried again first; otherwise every field is marked as
     * touched (so its error shows) and, when all are fine, the ticket is raised.
     */
    fun onRightButtonClicked() {
        val failedField = allFields().firstOrNull { field ->
            (field.content as? ChatInputAttachmentData)?.selectedFiles?.any { it.status == UploadStatus.FAILED } == true
        }?.id
        if (failedField != null) {
            startUpload(failedField)
            return
        }
        allFields().forEach { field ->
            field.touched = true
            field.id?.let { inputChangedLiveData.value = it }
        }
        if (isFormValid()) raiseTicket()
    }

    fun retrySubmit() = onRightButtonClicked()

    private fun raiseTicket() {
        val answers = allFields().mapNotNull { field ->
            val value: Any? = when (val content = field.content) {
                is ChatInputTextData -> content.valueText
                is ChatInputDateRangePickerData -> content.selectedPair?.let {
                    hashMapOf("start" to it.first, "end" to it.second)
                }
                is ChatInputAttachmentData -> content.selectedFiles
                    ?.filter { it.status == UploadStatus.UPLOADED }
                    ?.map { it.uploadedData?.key ?: it.fileId }
                else -> null
            }
            if (value == null) null else hashMapOf("question_id" to field.id, "type" to field.type, "value" to value)
        }
        val body = hashMapOf<String, Any?>("api_vars" to apiVars, "answers" to answers)
        raiseTicketLiveData.value = ChatCoreBaseResponse.loading()
        viewModelScope.launch {
            raiseTicketLiveData.value = repo.raiseTicket(body)
        }
    }
}
