package payments.zomato.upibind.sushi.helpers

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Hears the rows [SectionFetcher] built from a sectioned UPI page, all sections flattened in order. */
interface SectionListener {
    fun onSectionsCurated(items: List<UniversalRvData>)
}
