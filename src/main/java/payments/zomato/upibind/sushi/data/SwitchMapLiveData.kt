@file:JvmName("SwitchMapLiveDataKt")

package payments.zomato.upibind.sushi.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * LiveData that follows the LiveData [transform] returns for the latest value of this one; a new value
 * switches the source over (the one before is dropped, the same one is kept). A null from [transform]
 * leaves the result without a source until the next value.
 */
fun <X, Y> LiveData<X>.switchMap(transform: (X) -> LiveData<Y>?): MediatorLiveData<Y> {
    val result = MediatorLiveData<Y>()
    var current: LiveData<Y>? = null
    result.addSource(this) { value ->
        val next = transform(value)
        if (next === current) return@addSource
        current?.let { result.removeSource(it) }
        current = next
        next?.let { source -> result.addSource(source) { result.value = it } }
    }
    return result
}
