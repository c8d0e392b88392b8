package payments.zomato.upibind.flows.search

import payments.zomato.upibind.flows.onboarding.fragments.select_bank.data.AllBanks
import payments.zomato.upibind.flows.onboarding.fragments.select_bank.data.NextScreenData

/**
 * What the bank search screen works on: the [banks] to search, and the [nextScreenData] the onboarding
 * shows once one is picked. The helper made last is the one the search screen opens with.
 */
class SearchFlowHelper(val banks: ArrayList<AllBanks>, val nextScreenData: NextScreenData) {

    init {
        latest = this
    }

    companion object {
        /** The helper of the search opened last (null before any). */
        @JvmStatic
        var latest: SearchFlowHelper? = null
            private set
    }
}
