package payments.zomato.paymentkit.deserializer

import java.io.Serializable

/**
 * One snippet of the payment options page ("results" of PaymentOptionsPageResponse). The page hands
 * the list on as a whole; what a snippet holds is read where the list is turned into rows.
 */
class PaymentsSnippetResponseData : Serializable
