/*
 * Fetches inventory details for a menu section and publishes the returned item list through a
 * LiveData. Each section id maps to its latest job: a new fetch cancels that section's earlier
 * job, waits 500 ms, then calls the API on the IO dispatcher. As a result, requests for one
 * section made less than 500 ms apart end in one call. A private exception handler swallows
 * failures, and the companion keeps one shared instance.
 */
package com.library.zomato.ordering.menucart.repo.menuInventory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MenuInventoryDataSource(
    private val apiService: InventoryApiService,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : InventoryDataSource {

    private val inventoryData = MutableLiveData<List<InventoryItemDTO>?>()
    private val inventoryJobs = HashMap<String, Job>()
    @get:JvmName("inventoryItemsLiveData")
    val inventoryItems: LiveData<List<InventoryItemDTO>?> = inventoryData

    override fun fetchInventoryDetails(scope: CoroutineScope, sectionId: String, payload: MenuInventoryRequest) {
        // Cancelling while the earlier job is still in its delay stops it before it makes its
        // call. Finished jobs stay in the map until a newer job replaces them.
        inventoryJobs[sectionId]?.cancel(null)
        val job =
            scope.launch(ioDispatcher + InventoryExceptionHandler(CoroutineExceptionHandler.Key)) {
                // Add a delay before making the actual API call
                delay(500)
                val response = withContext(ioDispatcher) {
                    apiService.getInventoryDetails(payload)
                }
                // A null or empty response posts nothing, so observers keep the last list.
                // postValue is used because this code runs off the main thread.
                response?.items?.takeIf { it.isNotEmpty() }?.let { inventoryItems ->
                    inventoryData.postValue(inventoryItems)
                }

            }
        inventoryJobs[sectionId] = job
    }

    override fun getInventoryItems(): LiveData<List<InventoryItemDTO>?> = throw NullPointerException()

    private class InventoryExceptionHandler(
        key: CoroutineExceptionHandler.Key
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Exceptions from the inventory fetch are ignored
        }
    }

    companion object {

        private var instance: MenuInventoryDataSource? = null

        /**
         * Get an instance of MenuInventoryDataSource
         *
         * @param apiService an implementation of [InventoryApiService]
         */
        fun getInstance(
            apiService: InventoryApiService
        ): MenuInventoryDataSource {
            // Double-checked creation: the first caller's apiService is kept, and later arguments
            // are ignored once an instance exists.
            return instance ?: synchronized(this) {
                instance ?: MenuInventoryDataSource(apiService).also { instance = it }
            }
        }
    }
}
