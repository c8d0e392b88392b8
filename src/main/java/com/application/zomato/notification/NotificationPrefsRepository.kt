package com.application.zomato.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.notification.data.NotificationFullPrefsResponse
import com.application.zomato.notification.data.NotificationFullSaveResponse
import com.application.zomato.notification.data.NotificationPrefsCategoryData
import com.application.zomato.notification.data.NotificationPrefsResponse
import com.application.zomato.notification.data.NotificationSaveStatus
import com.application.zomato.notification.data.NotificationToggleItem
import com.library.zomato.ordering.searchv14.goldtoggle.ToggleData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the user's notification preferences and saves the toggles back, through [api]. The
 * screen's view model reads the categories from [sectionsLiveData] and whether a request is
 * running from [isLoadingLiveData].
 */
class NotificationPrefsRepository(private val api: NotificationPrefsApi) {

    private val _sectionsLiveData = MutableLiveData<MutableList<UniversalRvData>>()
    val sectionsLiveData: LiveData<MutableList<UniversalRvData>> = _sectionsLiveData

    private val _isLoadingLiveData = MutableLiveData<Boolean>(false)
    val isLoadingLiveData: LiveData<Boolean> = _isLoadingLiveData

    private val _pageLiveData = MutableLiveData<NotificationPrefsResponse>()

    /** The loaded page as the server sent it (its title and the text under the list). */
    val pageLiveData: LiveData<NotificationPrefsResponse> = _pageLiveData

    private val _saveResultLiveData = MutableLiveData<NotificationFullSaveResponse?>()

    /** The answer to each save: the server's status and message, or null when the save failed. */
    val saveResultLiveData: LiveData<NotificationFullSaveResponse?> = _saveResultLiveData

    private val _overlayTypeLiveData = MutableLiveData<Int>()

    /** The page overlay's type after a fetch: none once the preferences came, the no-content view when they did not. */
    val overlayTypeLiveData: LiveData<Int> = _overlayTypeLiveData

    /** Fetches the preferences; each category of the response becomes one section. */
    fun fetchNotificationPreferences() {
        _isLoadingLiveData.postValue(true)
        api.fetchNotificationPrefs(emptyMap()).enqueue(object : Callback<NotificationFullPrefsResponse?> {
            override fun onResponse(
                call: Call<NotificationFullPrefsResponse?>,
                response: Response<NotificationFullPrefsResponse?>
            ) {
                _isLoadingLiveData.postValue(false)
                val prefs = response.body()?.takeIf { response.isSuccessful }?.fullResponse
                _overlayTypeLiveData.postValue(if (prefs == null) NitroOverlayData.OVERLAY_TYPE_NO_CONTENT else NitroOverlayData.OVERLAY_TYPE_NONE)
                if (prefs == null) return
                _pageLiveData.postValue(prefs)
                _sectionsLiveData.postValue(toSections(prefs))
            }

            override fun onFailure(call: Call<NotificationFullPrefsResponse?>, t: Throwable) {
                _isLoadingLiveData.postValue(false)
                _overlayTypeLiveData.postValue(NitroOverlayData.OVERLAY_TYPE_NO_CONTENT)
            }
        })
    }

    /** Sends the current value of every toggle id in [toggles]. */
    fun saveNotificationPreferences(toggles: Map<String, Boolean>) {
        _isLoadingLiveData.postValue(true)
        val body = NotificationFullSaveResponse(
            notificationSettings = toggles.map { (id, selected) -> NotificationSaveStatus(id, selected) }
        )
        api.saveNotificationPrefs(body).enqueue(object : Callback<NotificationFullSaveResponse?> {
            override fun onResponse(
                call: Call<NotificationFullSaveResponse?>,
                response: Response<NotificationFullSaveResponse?>
            ) {
                _isLoadingLiveData.postValue(false)
                _saveResultLiveData.postValue(response.body()?.takeIf { response.isSuccessful })
            }

            override fun onFailure(call: Call<NotificationFullSaveResponse?>, t: Throwable) {
                _isLoadingLiveData.postValue(false)
                _saveResultLiveData.postValue(null)
            }
        })
    }

    /**
     * One section a category: its header toggle is on when every item of the category is on, and
     * a disabled item's toggle is marked action-disabled so selecting the whole group leaves it.
     */
    private fun toSections(prefs: NotificationPrefsResponse): MutableList<UniversalRvData> =
        prefs.categories.orEmpty().mapTo(ArrayList<UniversalRvData>()) { category ->
            val items = category.items.orEmpty()
            NotificationPrefsCategoryData(
                titleData = category.title,
                subtitleData = category.subtitle,
                headerToggle = ToggleData(
                    isSelected = items.isNotEmpty() && items.all { it.isSelected == true },
                    id = category.id
                ),
                toggleItems = items.map { pref ->
                    NotificationToggleItem(
                        ToggleData(
                            isSelected = pref.isSelected ?: false,
                            id = pref.id,
                            isActionDisabled = if (pref.isDisabled == true) 1 else 0
                        ),
                        pref.title
                    )
                }
            )
        }
}
