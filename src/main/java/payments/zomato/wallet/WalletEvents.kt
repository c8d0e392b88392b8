package payments.zomato.wallet

import com.zomato.commons.events.EventKeyProvider

/** The wallet's events on the event bus. */
object WalletEvents {

    /** The wallet changed; the same key as [WalletEventKey]. */
    @JvmField
    val walletUpdated: EventKeyProvider = WalletEventKey
}
