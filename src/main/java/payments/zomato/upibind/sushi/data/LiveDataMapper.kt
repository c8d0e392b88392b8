package payments.zomato.upibind.sushi.data

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** Derives a LiveData whose value is [mapper] applied to each value of a source LiveData. */
object LiveDataMapper {

    @JvmStatic
    fun <X, Y> map(source: LiveData<out X>, mapper: Function<in X, out Y>): MediatorLiveData<Y> {
        val result = MediatorLiveData<Y>()
        result.addSource(source) { result.value = mapper.apply(it) }
        return result
    }
}
