/*
 * Captures the BrandReferralConfig type as a Gson TypeToken for parsing.
 */
package com.application.zomato.login

import com.application.zomato.appconfig.BrandReferralConfig
import com.google.gson.reflect.TypeToken

class BrandReferralConfigType : TypeToken<BrandReferralConfig>()
