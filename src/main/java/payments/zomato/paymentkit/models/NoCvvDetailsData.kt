package payments.zomato.paymentkit.models

import java.io.Serializable

/**
 * Tells a cart that the saved card chosen can be paid with without its CVV: the cart opens the no-CVV
 * screen (NoCvvFragment) with it. The callers carry it as a whole and read none of its contents.
 */
class NoCvvDetailsData : Serializable
