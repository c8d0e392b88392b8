package payments.zomato.wallet.dashboard.data

import java.io.Serializable

/** How a transaction category pill looks in one state (selected or not); read by the wallet tabs. */
class PillColorState : Serializable
