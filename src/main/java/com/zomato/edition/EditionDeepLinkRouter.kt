/*
 * Turns an edition deep-link Uri into the list of Android intents to launch. The first path
 * segment picks the target activity, and selected query parameters are copied into intent extras.
 * resolveDeepLink first tries a table of onboarding and KYC pages, which may place a back-stack
 * intent from intentProvider ahead of the target. It then tries a second table of card-management
 * pages, and returns null when neither table matches or the path is empty. The object also holds
 * the gateway URLs those screens post to, built once from one prefix, plus helpers that build the
 * status and web-view intents and show the KYC location sheet.
 */
package com.zomato.edition

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.edition.address.views.EditionAddressActivity
import com.zomato.edition.cardsuccess.EditionCardSuccessActivity
import com.zomato.edition.confirmaddress.EditionConfirmAddressActivity
import com.zomato.edition.creditlimitpoller.views.EditionCreditLimitPollerActivity
import com.zomato.edition.faq.views.EditionFaqActivity
import com.zomato.edition.form.views.EditionFormActivity
import com.zomato.edition.kycwebview.EditionKYCWebViewActivity
import com.zomato.edition.location.BottomSheetKYCLocation
import com.zomato.edition.location.EditionKYCLocationConfig
import com.zomato.edition.onboarding.views.EditionOnboardingActivity
import com.zomato.edition.poller.EditionPollerType
import com.zomato.edition.status.views.EditionStatusActivity
import com.zomato.edition.waitlist.EditionWaitlistActivity
import com.zomato.library.editiontsp.EditionCardType
import com.zomato.library.editiontsp.cardactivation.EditionCardActivationActivity
import com.zomato.library.editiontsp.cardsettings.EditionCardSettingsActivity
import com.zomato.library.editiontsp.cardtracking.EditionCardTrackingActivity
import com.zomato.library.editiontsp.dashboard.views.EditionDashboardActivity
import com.zomato.library.editiontsp.misc.interfaces.EditionActionHandler
import com.zomato.library.editiontsp.misc.views.EditionFailureActivity
import com.zomato.library.editiontsp.paybill.EditionPayBillActivity
import com.zomato.library.editiontsp.redeem.EditionRedeemActivity
import com.zomato.library.editiontsp.reward.EditionRewardActivity
import com.zomato.library.editiontsp.transactiondetail.EditionTransactionDetailActivity
import com.zomato.library.editiontsp.transactions.EditionTransactionsActivity
import com.zomato.library.editiontsp.upgrade.EditionCardUpgradeActivity

object EditionDeepLinkRouter {

    /**
     * Read once when the object is initialized; every URL below is this value followed by a fixed
     * path, so none of them change during the process.
     */
    private val networkSecret = ZomatoCrystalUtils.getNetworkSecret()
    /**
     * gwEditionV1 is the base for most page and submit URLs, while gw covers the subscription and
     * corporate FAQ endpoints outside the edition path.
     */
    private val gwEditionV1 = "${networkSecret}gw/edition/v1/"
    private val gw = "${networkSecret}gw/"

    val invitePageUrl = "${gwEditionV1}invite/page"
    val inviteAcceptUrl = "${gwEditionV1}invite/accept"
    val addressPageUrl = "${gwEditionV1}address/page"
    val addressSubmitUrl = "${gwEditionV1}address/submit"
    val faqPageUrl = "${gwEditionV1}faq/page"
    val subscriptionFaqUrl = "${gw}subscription/faq"
    val corporateFaqUrl = "${gw}corporate/business_profile_faqs"
    val qdePageUrl = "${gwEditionV1}qde/page"
    val qdeSubmitUrl = "${gwEditionV1}qde/submit"
    val qdeCheckUrl = "${gwEditionV1}qde/check"
    val ckycPageUrl = "${gwEditionV1}ckyc/page"
    val ckycSubmitUrl = "${gwEditionV1}ckyc/submit"
    val ckycOtpSubmitUrl = "${gwEditionV1}ckyc/otp/submit"
    val ckycOtpResendUrl = "${gwEditionV1}ckyc/otp/resend"
    val qdeOtpSubmitUrl = "${gwEditionV1}qde/otp/submit"
    val qdeOtpResendUrl = "${gwEditionV1}qde/otp/resend"
    val appointmentPageUrl = "${gwEditionV1}appointment/page"
    val appointmentSubmitUrl = "${gwEditionV1}appointment/submit"
    val kycResultUrl = "${gwEditionV1}kyc/result"
    val kycPageUrl = "${gwEditionV1}kyc/page"
    val kycSubmitUrl = "${gwEditionV1}kyc/submit"
    val okycAddressConfirmUrl = "${gwEditionV1}okyc/address/confirm"
    val kycCardIssuedUrl = "${gwEditionV1}kyc/cardissued"
    val inviteFaqUrl = "${gwEditionV1}invite/faq"
    val waitlistPageUrl = "${gwEditionV1}waitlist/page"
    val sdkInitUrl = "${gwEditionV1}sdk/init"
    val ONBOARDING_FETCH_URL = "${gwEditionV1}onboarding/page"
    val ONBOARDING_REFRESH_URL = "${gwEditionV1}onboarding/refresh"

    /**
     * Set from outside. When it is null, pages that would get a back-stack intent open alone; only
     * getBackStackIntent is called on it in this object.
     */
    var intentProvider: EditionIntentProvider? = null

    /**
     * Returns the intents with any back-stack intent ahead of the target page, which comes last,
     * or null for an unknown first segment. For example, a kyc_status path yields the provider's
     * back-stack intent, if there is one, followed by statusIntent.
     */
    fun resolveDeepLink(context: Context, deepLink: Uri): Array<Intent>? {
        val deepLinkFragments = deepLink.pathSegments
        val subPath = ListUtils.getItemOrNull(0, deepLinkFragments)
        if (subPath != null) {
            // Each branch pairs the intent with an event page name, and that name alone decides
            // whether a back-stack intent is added; a null result falls through to the second
            // table below.
            val crossesWithEditionDetails = when (subPath) {
                "address" -> {
                    val entityType = deepLink.getQueryParameter("type")
                    val intent = Intent(context, EditionAddressActivity::class.java).apply {
                        // address_type falls back to home when the link carries no type parameter.
                        putExtra("address_type", entityType?: "home")
                    }
                    Pair(intent, "EditionAddress")
                }
                "waitlist_status" -> {
                    val isFirstVisit = deepLink.getBooleanQueryParameter("first_visit", false)
                    val intent = Intent(context, EditionWaitlistActivity::class.java).apply {
                        putExtra("first_visit", isFirstVisit)
                    }
                    Pair(intent, "EditionWaitlistPage")
                }
                "kyc_status" -> {
                    Pair(statusIntent(context), "EditionStatus")
                }
                "polling" -> {
                    // Only credit_limit opens the credit-limit poller; any other value, including
                    // none, opens the status screen. The event name is chosen separately:
                    // type=status gives EditionStatus, but a missing or unknown type gives null,
                    // so that status screen then opens without a back-stack intent.
                    val type = deepLink.getQueryParameter("type")
                    val intent = when (type) {
                        "credit_limit" -> {
                            Intent(context, EditionCreditLimitPollerActivity::class.java).apply {
                                putExtra("key_poller_endpoint", qdeCheckUrl)
                                putExtra("key_request_map", HashMap<String, Any>())
                                // Uses the same poller extra keys as statusIntent, but with the
                                // qde check endpoint and the CREDIT type.
                                putExtra("key_poller_type", EditionPollerType.CREDIT)
                            }
                        }
                        else -> {
                            statusIntent(context)
                        }
                    }
                    Pair(intent, when (type) {
                        "status" -> "EditionStatus"
                        "credit_limit" -> "EditionCreditLimit"
                        else -> null
                    })
                }
                "kyc_web_view" -> {
                    val checkoutUrl = deepLink.getQueryParameter("checkout_url")
                    val listenUrl = deepLink.getQueryParameter("listen_url")
                    val title = deepLink.getQueryParameter("title")
                    val popupUrl = deepLink.getQueryParameter("popup_url")
                    val popupRequestType = deepLink.getQueryParameter("popup_request_type")
                    val popupDuration = deepLink.getQueryParameter("popup_duration")
                    val intent = kycWebViewIntent(
                        context,
                        checkoutUrl,
                        listenUrl,
                        title,
                        popupUrl,
                        popupRequestType,
                        popupDuration?.toIntOrNull()
                    )
                    Pair(intent, "EditionWebview")
                }
                "faq" -> {
                    val faqTypes = deepLink.getQueryParameter("faq_types")
                    val intent = Intent(context, EditionFaqActivity::class.java).apply {
                        putExtra("faq_type", faqTypes)
                        // Stores an explicit null String, so the faq_params key exists with no
                        // value.
                        putExtra("faq_params", null as String?)
                    }
                    Pair(intent, "EditionFaq")
                }
                "form" -> {
                    val formType = deepLink.getQueryParameter("type")
                    val kycType = deepLink.getQueryParameter("kyc")
                    val intent = Intent(context, EditionFormActivity::class.java).apply {
                        // form_type falls back to basic, but eventPage is computed from the raw
                        // parameter. A form link with no type therefore opens the basic form with
                        // a null event page and no back-stack intent.
                        putExtra("form_type", formType?:"basic")
                        putExtra("kyc_type", kycType)
                    }
                    val eventPage = when (formType) {
                        "basic" -> "EditionBasicForm"
                        "additional" -> "EditionAdditionalForm"
                        "schedule" -> "EditionScheduleForm"
                        "kyc" -> "EditionKYCOptionsForm"
                        else -> null
                    }
                    Pair(intent, eventPage)
                }
                "onboarding" -> {
                    val type = deepLink.getQueryParameter("type")
                    val source = deepLink.getQueryParameter("source")
                    val cardType = EditionCardType.fromType(type)
                    val intent = Intent(context, EditionOnboardingActivity::class.java).apply {
                        putExtra("card_type", cardType)
                        // source and, below, serviceable are added only when present, so the
                        // activity finds no key at all rather than a null value.
                        if (source != null) {
                            putExtra("source", source)
                        }
                    }
                    Pair(intent, "EditionOnboarding")
                }
                "card_success" -> {
                    val intent = Intent(context, EditionCardSuccessActivity::class.java)
                    Pair(intent, "EditionCardSuccess")
                }
                "confirm_address" -> {
                    val serviceable = deepLink.getQueryParameter("serviceable")
                    val intent = Intent(context, EditionConfirmAddressActivity::class.java).apply {
                        if (serviceable != null) {
                            putExtra("serviceable", serviceable)
                        }
                    }
                    Pair(intent, "EditionConfirmAddress")
                }
                else -> null
            }

            if (crossesWithEditionDetails != null) {
                val _intent = crossesWithEditionDetails.first
                val eventPage = crossesWithEditionDetails.second

                // Pages inside the onboarding flow are opened with the provider's intent beneath them
                val shouldSaveEditionEntryPoint = when (eventPage) {
                    "EditionConfirmAddress", "EditionScheduleForm", "EditionCardSuccess", "EditionStatus",
                    "EditionKYCOptionsForm", "EditionAdditionalForm", "EditionCreditLimit" -> true
                    else -> {
                        if (eventPage == "EditionDashboard") {
                            deepLink.getBooleanQueryParameter("activate_card", false)
                        }
                        false
                    }
                }
                val intents = ArrayList<Intent>()
                // A null provider or a null back-stack intent leaves the array holding only the
                // target.
                if (shouldSaveEditionEntryPoint) {
                    intentProvider?.getBackStackIntent(context)?.let { intents.add(it) }
                }
                // The target is always added last, after any back-stack intent.
                intents.add(_intent)

                return intents.toTypedArray()
            }
        }

        val intents = ArrayList<Intent>()

        // Reached only when the first table had no match; the same first segment is read again and
        // matched against the card-management pages.
        val fragments = deepLink.pathSegments
        val firstFragment = ListUtils.getItemOrNull(0, fragments)
        if (firstFragment != null) {
            val intent: Intent
            // transactions and transaction_detail keep this default event name, and every other
            // branch overrides it.
            var eventPage: String? = "EditionTransactionsPage"
            when (firstFragment) {
                "transactions" -> {
                    val transactionType = deepLink.getQueryParameter("type")
                    intent = Intent(context, EditionTransactionsActivity::class.java).apply {
                        if (transactionType != null) {
                            putExtra("type", transactionType)
                        }
                    }
                }
                "redeem" -> {
                    intent = Intent(context, EditionRedeemActivity::class.java)
                    eventPage = "EditionRedeemPage"
                }
                "lifecycle" -> {
                    // activate_card is read here for the extra and again below to decide the back
                    // stack; both reads default to false.
                    val activateCard = deepLink.getBooleanQueryParameter("activate_card",false)
                    intent = Intent(context, EditionDashboardActivity::class.java).apply {
                        putExtra("activate_card", activateCard)
                    }
                    eventPage = "EditionDashboard"
                }
                "card_tracking" -> {
                    intent = Intent(context, EditionCardTrackingActivity::class.java)
                    eventPage = "CardTracking"
                }
                "card_settings" -> {
                    intent = Intent(context, EditionCardSettingsActivity::class.java)
                    eventPage = "EditionCardSettings"
                }
                "pay_bill" -> {
                    intent = Intent(context, EditionPayBillActivity::class.java)
                    eventPage = "EditionPayBill"
                }
                "rewards" -> {
                    intent = Intent(context, EditionRewardActivity::class.java)
                    eventPage = "EditionReward"
                }
                "card_upgrade" -> {
                    intent = Intent(context, EditionCardUpgradeActivity::class.java)
                    eventPage = "EditionCardUpgrade"
                }
                "failure" -> {
                    intent = Intent(context, EditionFailureActivity::class.java)
                    eventPage = "EditionFailurePage"
                }
                "transaction_detail" -> {
                    val payload = deepLink.getQueryParameter("payload")
                    intent = Intent(context, EditionTransactionDetailActivity::class.java).apply {
                        putExtra("payload", payload)
                    }
                }
                "card_activation" -> {
                    intent = Intent(context, EditionCardActivationActivity::class.java)
                    eventPage = "EditionCardActivation"
                }
                else -> {
                    // An unknown segment ends resolution here with no intents.
                    return null
                }
            }

            // Only a lifecycle link with activate_card=true makes this true, so every other page
            // in this table opens alone.
            val shouldSaveEditionEntryPoint = if (eventPage == "EditionDashboard") {
                deepLink.getBooleanQueryParameter("activate_card", false)
            } else {
                false
            }
            if (shouldSaveEditionEntryPoint) {
                // This table takes its back-stack intent from
                // FeedActionHelper.phoneVerificationListener rather than from intentProvider; if
                // that listener is null, only the dashboard intent is returned.
                FeedActionHelper.phoneVerificationListener?.getBackStackIntent(context)?.let { intents.add(it) }
            }

            intents.add(intent)

            return intents.toTypedArray()
        }
        // Reached when the deep link has no path segments.
        return null
    }

    /**
     * Builds the KYC status screen as a STATUS poller aimed at kycResultUrl with an empty request
     * map; both the kyc_status link and non-credit polling links use it.
     */
    fun statusIntent(context: Context): Intent {
        return Intent(context, EditionStatusActivity::class.java).apply {
            putExtra("key_poller_endpoint", kycResultUrl)
            putExtra("key_request_map", HashMap<String, Any>())
            putExtra("key_poller_type", EditionPollerType.STATUS)
        }
    }

    fun kycWebViewIntent(
        context: Context,
        checkoutUrl: String?,
        listenUrl: String?,
        title: String?,
        popupUrl: String?,
        popupRequestType: String?,
        popupDuration : Int?
    ): Intent {
        // checkout_url, listen_url, title and popup_request_type are always set, even when null,
        // while popup_url and popup_duration are added only when present, so absent values leave
        // those keys out entirely.
        return Intent(context, EditionKYCWebViewActivity::class.java).apply {
            putExtra("checkout_url", checkoutUrl)
            putExtra("listen_url", listenUrl)
            putExtra("title", title)
            putExtra("popup_request_type", popupRequestType)
            if (popupUrl != null) {
                putExtra("popup_url", popupUrl)
            }
            if (popupDuration != null) {
                putExtra("popup_duration", popupDuration)
            }
        }
    }

    /**
     * Passes the config to a new BottomSheetKYCLocation as a Serializable argument under
     * key_config and shows the sheet with a fixed tag; putSerializable requires the config type to
     * implement Serializable.
     */
    fun showKycLocationSheet(
        manager: FragmentManager,
        config: EditionKYCLocationConfig
    ) {
        val bundle = Bundle()
        val bottomSheet = BottomSheetKYCLocation()
        bundle.putSerializable("key_config", config)
        bottomSheet.arguments = bundle
        bottomSheet.show(manager, "kyc_location_bottom_sheet")
    }

    /**
     * Type for intentProvider; it adds nothing to EditionActionHandler.
     */
    interface EditionIntentProvider: EditionActionHandler
}
