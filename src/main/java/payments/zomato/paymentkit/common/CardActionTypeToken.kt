package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.cards.ZCard

/**
 * The type the payload of the payment page's card actions is read as: the card, for the screen
 * that runs the action to read.
 */
class CardActionTypeToken : TypeToken<ZCard>()
