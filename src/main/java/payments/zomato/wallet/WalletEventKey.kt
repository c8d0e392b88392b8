package payments.zomato.wallet

import com.zomato.commons.events.EventKeyProvider

/**
 * Event key of a wallet change (money added, a payment made from it): posted after such a payment so that
 * the screens showing the wallet's balance load it again. The key is this object's canonical class name.
 */
object WalletEventKey : EventKeyProvider {
    override fun getKey(): String = WalletEventKey::class.java.canonicalName
}
