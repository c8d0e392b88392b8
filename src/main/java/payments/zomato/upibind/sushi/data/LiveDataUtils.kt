package payments.zomato.upibind.sushi.data

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Derived LiveData: each value the source takes is passed through a mapper, and the result becomes the value of
 * the returned LiveData (which stays bound to the source while it is observed).
 */
object LiveDataUtils {

    @JvmStatic
    fun <X, Y> map(source: LiveData<X>, mapper: Function<X, Y>): MediatorLiveData<Y> {
        val result = MediatorLiveData<Y>()
        result.addSource(source) { result.value = mapper.apply(it) }
        return result
    }
}
