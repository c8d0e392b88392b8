package payments.zomato.upibind.flows.onboarding.fragments.select_bank.data

import java.io.Serializable

/**
 * One bank of the UPI bank list that the bank search works on. Callers only pass banks around as a
 * list, so it carries no fields of its own yet.
 */
class Bank : Serializable
