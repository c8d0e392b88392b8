package payments.zomato.upibind.flows.onboarding.fragments.select_bank.data

/** The onboarding screens' name for a bank of the full bank list (see [Bank]). */
typealias AllBanks = Bank
