/*
 * View model that stores and lists special instructions through the repository's Room DAO, running
 * each call on Dispatchers.IO inside viewModelScope. A new save or fetch cancels the previous job
 * of the same kind, so only the latest of each runs, and onCleared cancels both jobs. Fetched rows
 * reach the UI as plain texts in instructionsLiveData, and uncaught coroutine errors go to
 * ErrorHandler.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.nitro.cart.instruction.SpecialInstruction
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SpecialInstructionsVM(private val repository: SpecialInstructionsRepository) : ViewModel() {

    private var saveJob: Job? = null

    private var fetchJob: Job? = null

    val instructionsLiveData = MutableLiveData<List<String>>()

    private val exceptionHandler = ErrorHandler(CoroutineExceptionHandler.Key)

    fun saveSpecialInstruction(message: String) {
        saveJob?.cancel(null)
        saveJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Trimmed here as well, so a direct caller cannot store surrounding whitespace; the
            // current time in milliseconds is stored with the text.
            val instruction = message.trim()
            // blank instructions are not stored
            if (instruction.isNotEmpty()) {
                repository.db.instructionDao().insert(SpecialInstruction(instruction, System.currentTimeMillis()))
            }
        }
    }

    fun getAllInstructions() {
        fetchJob?.cancel(null)
        fetchJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val instructions = repository.db.instructionDao().getAll()
            // postValue is used because this runs off the main thread; values posted before the
            // main thread delivers collapse into the last one.
            instructionsLiveData.postValue(instructions.map { it.text })
        }
    }

    class Factory(private val repository: SpecialInstructionsRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns this view model for any requested class; the cast is unchecked.
            return SpecialInstructionsVM(repository) as T
        }
    }

    override fun onCleared() {
        super.onCleared()
        saveJob?.cancel(null)
        fetchJob?.cancel(null)
    }

    class ErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            h1.a0(exception)
        }
    }

    companion object

}
