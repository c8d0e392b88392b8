/*
 * Holds a notification preferences screen's state, fed by NotificationPrefsRepository through
 * MediatorLiveData sources set up in init. Loaded sections seed toggleStates, which maps each
 * toggle id to a (saved, current) pair. setToggleSelected and selectAll change only the current
 * half, and refreshHasChanges publishes whether any pair differs. saveChanges sends every current
 * value, and a non-null save result copies current into saved.
 */
package com.application.zomato.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.application.zomato.notification.data.NotificationPrefsCategoryData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * ViewModel for notification preferences.
 * Tracks saved and current toggle states and whether they differ.
 */
class NotificationPrefsViewModel(
    private val repository: NotificationPrefsRepository,
    private val source: String?
) : ViewModel(), NotificationPrefsViewContract {

    /**
     * Its page source only sets the title and footer. Like every MediatorLiveData source, both
     * sources run only while getItems() has an active observer.
     */
    private val _items = MediatorLiveData<MutableList<UniversalRvData>>()
    override fun getItems(): LiveData<MutableList<UniversalRvData>> = _items

    private val _titleData = MutableLiveData<TitleRvData>()
    override val titleData: MutableLiveData<TitleRvData>
        get() = _titleData

    private val _hasChanges = MutableLiveData<Boolean>(false)
    override val hasChanges: MutableLiveData<Boolean>
        get() = _hasChanges

    private val _selectedCount = MutableLiveData<Int>()
    override fun getSelectedCount(): MutableLiveData<Int> = _selectedCount

    private val _saveEnabled = MediatorLiveData<Boolean>()
    override fun getSaveEnabled(): MediatorLiveData<Boolean> = _saveEnabled

    private val _footerText = MutableLiveData<String?>()
    override fun getFooterText(): LiveData<String?> = _footerText

    // Cached saved values per toggle id: Pair(savedValue, currentValue)
    private val toggleStates = HashMap<String, Pair<Boolean, Boolean>>()

    /** The toggles, id -> (saved, current); a successful save makes each pair (saved, saved). */
    val preferenceStates: Map<String, Pair<Boolean, Boolean>>
        get() = toggleStates

    /** The toast after a save: the server's text on success, the error otherwise. */
    val toastMessage = MediatorLiveData<String?>()

    /** Whether the save request runs (its loader). */
    val isLoading = MutableLiveData<Boolean>()

    init {
        // A new sections list overwrites the pair of every id it contains, which discards unsaved
        // edits. Ids missing from the list keep their old pair, and a toggle without an id is not
        // tracked.
        _items.addSource(repository.sectionsLiveData) { sections ->
            // Every notification's toggle starts as saved, with its current value the same.
            sections?.forEach { section ->
                (section as? NotificationPrefsCategoryData)?.toggleItems?.forEach { toggleItem ->
                    toggleItem.toggleData?.let { toggle ->
                        toggle.id?.let { id -> toggleStates[id] = Pair(toggle.isSelected ?: false, toggle.isSelected ?: false) }
                    }
                }
            }
            _items.value = sections
            refreshHasChanges()
        }
        _items.addSource(repository.pageLiveData) { page ->
            _titleData.value = TitleRvData(titleData = page?.title)
            _footerText.value = page?.footerText
        }
        // This runs only while toastMessage is observed. A non-null result commits the edits, so
        // (false, true) becomes (true, true). A null result leaves the states unchanged and shows
        // the generic error string.
        toastMessage.addSource(repository.saveResultLiveData) { result ->
            if (result != null) {
                toggleStates.entries.forEach { it.setValue(Pair(it.value.second, it.value.second)) }
                refreshHasChanges()
            }
            toastMessage.value = if (result != null) result.message else ResourceHelper.getString(R.string.something_went_wrong_generic)
        }
        _saveEnabled.addSource(repository.isLoadingLiveData) { isLoading ->
            _saveEnabled.value = isLoading
        }
    }

    override fun fetchData() {
        repository.fetchNotificationPreferences()
    }

    override fun setToggleSelected(id: String?, isSelected: Boolean) {
        updateToggle(id, isSelected)
        refreshHasChanges()
    }

    override fun selectAll(isSelected: Boolean) {
        // The list is a new instance, so setting it notifies observers. The category objects
        // inside it are the same ones and are changed in place.
        val updated = _items.value?.toMutableList()?.apply {
            forEach { item ->
                (item as? NotificationPrefsCategoryData)?.let { category ->
                    // Update header
                    category.headerToggle?.isSelected = isSelected
                    // Update children that are not action-disabled
                    category.toggleItems?.forEach { toggleItem ->
                        if (toggleItem.toggleData?.isActionDisabled != 1) {
                            // Children whose isActionDisabled is 1 keep their value, so the map
                            // sync below writes back their existing value.
                            toggleItem.toggleData?.isSelected = isSelected
                        }
                    }
                }
            }
        }
        _items.value = updated
        // Sync item statuses map
        _items.value?.forEach { item ->
            if (item is NotificationPrefsCategoryData) {
                // The header toggle is not tracked. Only children whose ids are already in
                // toggleStates are updated, so when _items was null nothing changes.
                item.toggleItems?.forEach { toggleItem ->
                    toggleItem.toggleData?.let { toggleData ->
                        updateToggle(toggleData.id, toggleData.isSelected ?: false)
                    }
                }
            }
        }
        refreshHasChanges()
    }

    override fun saveChanges() {
        // Every known id is sent, changed or not: {a=(true,false), b=(true,true)} sends {a=false,
        // b=true}.
        val resultToggles = toggleStates.mapValues { it.value.second }
        repository.saveNotificationPreferences(resultToggles)
    }

    fun updateToggle(id: String?, isSelected: Boolean) {
        // Null ids and ids never loaded from sections are ignored, so no toggle can be added here.
        // The saved half of the pair is kept.
        if (id == null) return
        toggleStates[id]?.let { existing ->
            toggleStates[id] = Pair(existing.first, isSelected)
        }
    }

    fun refreshHasChanges() {
        var changed = false
        // An empty map gives false.
        for ((_, pair) in toggleStates) {
            if (pair.first != pair.second) {
                changed = true
            }
        }
        _hasChanges.value = changed
    }

    class Factory(
        private val repository: NotificationPrefsRepository,
        private val source: String?
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is ignored, so any requested class gets a NotificationPrefsViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return NotificationPrefsViewModel(repository, source) as T
        }
    }
}
