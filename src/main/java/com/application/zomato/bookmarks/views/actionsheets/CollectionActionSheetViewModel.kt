/*
 * Holds the state of the save-to-collection sheet and makes its two calls through a Retrofit
 * Service: fetching the sheet and updating collections. fetchData publishes the title, button and
 * rows. toggle flips isSelected on the shared row object, and save builds the update body from the
 * rows as they stand. Loading, errors, toasts and actions go out through MutableLiveData that the
 * sheet observes.
 */
package com.application.zomato.bookmarks.views.actionsheets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.bookmarks.BookmarkUtils
import com.application.zomato.bookmarks.data.CreateUserCollectionResponse
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionActionSnippetData
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionSelectionSnippetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.ToastActionData
import java.io.Serializable
import java.util.SortedSet
import java.util.TreeSet
import kotlinx.coroutines.launch
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The "save to collection" sheet: the user's collections as selectable rows ([rvItems]) and action
 * rows (e.g. "create a new collection"). Saving sends, for each collection row, its value under its
 * selected or unselected key; [selectionData] keeps what was selected when the sheet opened.
 */
class CollectionActionSheetViewModel(var postbackParams: String?) : ViewModel() {

    class CollectionActionSheetResponse(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("collections") val collections: List<BookmarkCollectionSelectionSnippetData>? = null,
        @Expose @SerializedName("actions") val actions: List<BookmarkCollectionActionSnippetData>? = null,
        @Expose @SerializedName("button") val button: ButtonData? = null
    ) : Serializable

    interface Service {
        @POST("user_collections/action_sheet")
        suspend fun getActionSheet(@Body body: Map<String, String>): CollectionActionSheetResponse

        @POST("user_collections/update")
        suspend fun updateCollections(@Body body: Map<String, String>): CreateUserCollectionResponse
    }

    /** The selected values under each key when the sheet opened. */
    class SelectionData {
        /**
         * Each key maps to a sorted set, so duplicate values collapse and the values keep a stable
         * order.
         */
        val initialMap = HashMap<String, SortedSet<String>>()
    }

    private val service: Service = RetrofitHelper.createService(Service::class.java)

    val titleLiveData = MutableLiveData<TextData?>()
    val buttonLiveData = MutableLiveData<ButtonData?>()
    val rvItems = MutableLiveData<List<UniversalRvData>>()
    val selectionData = SelectionData()
    val toastEvent = MutableLiveData<ToastActionData?>()
    val actionItemEvent = MutableLiveData<ActionItemData>()
    /**
     * The last toggled row. Only toggle sets it.
     */
    val pendingCollection = MutableLiveData<BookmarkCollectionSelectionSnippetData?>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorMessageEvent = MutableLiveData<String>()

    fun showLoader() {
        loadingLiveData.value = true
    }

    fun fetchData() {
        showLoader()
        viewModelScope.launch {
            try {
                // Without postback params, the request body is empty.
                val response = service.getActionSheet(postbackParams?.let { mapOf("postback_params" to it) } ?: emptyMap())
                titleLiveData.value = response.title
                buttonLiveData.value = response.button
                // Cleared before refilling so a refresh doesn't keep the previous load's
                // selections. Only the first postback pair of each selected row counts. Rows
                // without a pair or without a selected key are skipped, and a missing value is
                // stored as an empty string.
                selectionData.initialMap.clear()
                response.collections?.filter { it.isSelected }?.forEach { row ->
                    val pair = row.postbackParams?.firstOrNull() ?: return@forEach
                    val key = pair.selectedKey ?: return@forEach
                    selectionData.initialMap.getOrPut(key) { TreeSet() }.add(pair.value.orEmpty())
                }
                // Collection rows come first, then action rows, which is the order the list shows
                // them in.
                rvItems.value = response.collections.orEmpty() + response.actions.orEmpty()
            } catch (e: Exception) {
                // On failure, the earlier title, button and rows stay as they were. The message
                // may be null.
                errorMessageEvent.value = e.message
            }
            // Runs after either outcome of the try, so the loader hides on failure as well.
            loadingLiveData.value = false
        }
    }

    fun toggle(row: BookmarkCollectionSelectionSnippetData) {
        BookmarkUtils.toggleSelection(row)
        pendingCollection.value = row
    }

    /** Saves the selection; the result is for the sheet to observe (with [actionData] run on success). */
    fun save(): LiveData<Resource<CreateUserCollectionResponse>> {
        val result = MutableLiveData<Resource<CreateUserCollectionResponse>>()
        val body = HashMap<String, String>()
        // Each collection row sends its first pair's value under selectedKey when ticked and under
        // unselectedKey otherwise. Rows that share a key are joined with commas. For example, A
        // and B ticked with key "add" and values 1 and 2, and C unticked with key "remove" and
        // value 3, give add=1,2 and remove=3.
        rvItems.value?.filterIsInstance<BookmarkCollectionSelectionSnippetData>()?.forEach { row ->
            val pair = row.postbackParams?.firstOrNull() ?: return@forEach
            val key = (if (row.isSelected) pair.selectedKey else pair.unselectedKey) ?: return@forEach
            // listOfNotNull drops a missing earlier entry and a null value, so a row with a null
            // value adds nothing but still writes its key.
            body[key] = listOfNotNull(body[key], pair.value).joinToString(",")
        }
        // Set after the rows, so it overrides any row key with the same name.
        postbackParams?.let { body["postback_params"] = it }
        // The caller sees the loading state at once, and it is replaced by success or error when
        // the call returns.
        result.value = Resource.loading()
        viewModelScope.launch {
            result.value = try {
                Resource.success(service.updateCollections(body))
            } catch (e: Exception) {
                Resource.error(e.message)
            }
        }
        return result
    }
}
