@file:JvmName("TransformLiveDataKt")

package payments.zomato.upibind.sushi.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * LiveData that holds [transform] of each value [source] takes. Each call makes a new LiveData bound to
 * [source], so callers that need the same derived value share the returned one.
 */
fun <X, Y> transformLiveData(source: LiveData<X>, transform: (X) -> Y): MediatorLiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(source) { result.value = transform(it) }
    return result
}

/** Same as [transformLiveData] with this LiveData as the source. */
@JvmName("transformLiveDataOf")
fun <X, Y> LiveData<X>.transformLiveData(transform: (X) -> Y): MediatorLiveData<Y> =
    transformLiveData(this, transform)

/** Same as [transformLiveData] with this LiveData as the source and a Java [androidx.arch.core.util.Function]. */
@JvmName("transformLiveDataWith")
fun <X, Y> LiveData<X>.transformLiveData(transform: androidx.arch.core.util.Function<in X, out Y>): MediatorLiveData<Y> =
    transformLiveData(this) { transform.apply(it) }
