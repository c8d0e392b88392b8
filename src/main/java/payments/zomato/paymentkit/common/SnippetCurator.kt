package payments.zomato.paymentkit.common

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Turns the snippets of a payments page into the rows of its list: each snippet goes through
 * [transform], and snippets it gives no row for are left out.
 */
object SnippetCurator {
    fun <T> curate(items: List<T>?, transform: (T) -> UniversalRvData?): List<UniversalRvData> =
        items?.mapNotNull(transform).orEmpty()
}
