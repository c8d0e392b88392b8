/*
 * Handles page events for the view model by kind. Kind 0 either posts a refresh's alternate
 * actions or clears the repository cache and reloads the page. Any other kind processes an MQTT
 * tracking payload in a background coroutine.
 */
package com.zomato.crystal.viewmodel

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.zomato.commons.events.CommonsEvent
import com.zomato.crystal.data.MqttCrystalTrackingMessagePayload
import com.zomato.crystal.data.RefreshCrystalPageData
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class CrystalMqttObserver(
    private val viewModel: CrystalFragmentV2VMImpl,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val data = (value as CommonsEvent)
                    .data
                    .let { it as? RefreshCrystalPageData }

                val actions = data?.alternateActions
                // Any alternate actions list, even an empty one, replaces the reload. Only missing
                // refresh data or a null list falls through to the else branch.
                if (data != null && actions != null) {
                    for (action in actions) {
                        viewModel.postCrystalAction(action, null, null)
                    }
                } else {
                    viewModel.crystalRepository.setCachedResponse(null)
                    viewModel.crystalRepository.setCachedPayload(null)
                    // Without refresh data the loader is shown, because the value defaults to
                    // true.
                    viewModel.refreshPage(data?.shouldShowLoader ?: true, data)
                    viewModel.flagLiveData2.value = data?.shouldShowLoader ?: true
                }
            }

            else -> (value as MqttCrystalTrackingMessagePayload)
                .let { payload ->
                    viewModel.viewModelScope.launch(viewModel.coroutineExceptionHandler.plus(Dispatchers.Default)) {
                        viewModel.processMqttTrackingMessage(payload)
                    }
                }
        }
    }
}
