package payments.zomato.paymentkit.paymentspagev5.viewmodel

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.paymentkit.deserializer.PaymentsSnippetResponseData

/** A snippet of the payment options page as its row: the snippet's data when it is one (else none). */
val curatedDataTransform: (PaymentsSnippetResponseData) -> UniversalRvData? = { it.snippetData as? UniversalRvData }
