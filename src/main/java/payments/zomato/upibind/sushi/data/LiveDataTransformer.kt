package payments.zomato.upibind.sushi.data

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** Builds live data whose value is worked out from another's: each new source value is mapped and set. */
object LiveDataTransformer {

    @JvmStatic
    fun <X, Y> transformLiveData(source: LiveData<X>, transform: (X) -> Y): MediatorLiveData<Y> =
        payments.zomato.upibind.sushi.data.transformLiveData(source, transform)

    @JvmStatic
    fun <X, Y> transformLiveData(source: LiveData<X>, transform: Function<in X, out Y>): MediatorLiveData<Y> =
        payments.zomato.upibind.sushi.data.transformLiveData(source) { transform.apply(it) }
}
