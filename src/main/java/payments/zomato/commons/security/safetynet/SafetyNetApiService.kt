package payments.zomato.commons.security.safetynet

/** The payment flows' name for [SafetyNetService]. */
typealias SafetyNetApiService = SafetyNetService
