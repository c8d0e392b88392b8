package com.application.zomato.appconfig

import java.io.Serializable

/**
 * Server config of the brand referral reward game. It is stored whole, as JSON, in preferences
 * when the page configs are applied.
 */
class BrandReferralConfig : Serializable
