package payments.zomato.paymentkit.common

import android.content.Context
import android.os.Build
import payments.zomato.network.retrofit.RetrofitHelper
import payments.zomato.commons.PaymentsTracker
import payments.zomato.commons.TokenFetcher
import payments.zomato.commons.model.EnvironmentData
import payments.zomato.paymentkit.models.initializesdk.LowSrtConfig
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsRepository
import payments.zomato.paymentkit.tokenisation.TokenisationApi

/**
 * The payment kit's session: who pays (access token, company, country, service type), where the payments
 * server is, and the host app's tracker. [initialize] stores them and registers the service type's
 * credentials with the program's network layer ([RetrofitHelper], one base url from the setting), which
 * every payments service then goes through. [instance] is null until the kit was initialised.
 */
class ApiClient private constructor() {

    companion object {

        @JvmStatic
        var instance: ApiClient? = null
            private set

        @JvmStatic
        var accessToken: String = ""

        @get:JvmName("serviceTypeValue")
        @JvmStatic
        var serviceType: String = ""

        @get:JvmName("countryIdValue")
        @JvmStatic
        var countryId: String = ""

        @get:JvmName("userIdValue")
        @JvmStatic
        var userId: String? = null

        @get:JvmName("sourceValue")
        @JvmStatic
        var source: String? = null

        @JvmStatic
        var languageCode: String? = null

        /** Access tokens of other service types, by service type, when the host app has them. */
        @JvmStatic
        var globalAccessToken: Map<String, String>? = null

        @JvmStatic
        var globalCompanyId: String = ""

        @JvmStatic
        var globalAccessTokenFetcher: TokenFetcher? = null

        @JvmStatic
        var environmentData: EnvironmentData? = null

        @JvmStatic
        var paymentsTracker: PaymentsTracker? = null

        /** Same as [paymentsTracker]. */
        @JvmStatic
        val tracker: PaymentsTracker?
            get() = paymentsTracker

        /**
         * The host app's PPI wallet recharge flow, when the app offers one; null otherwise. The
         * recharge screens of the PPI wallet open only while it is set.
         */
        @JvmStatic
        var ppiWalletHandler: Any? = null

        /** Same as [ppiWalletHandler]. */
        @JvmStatic
        val ppiCartFlow: Any?
            get() = ppiWalletHandler

        /** Google Pay's in-app payments client, when the host app has Google Pay's SDK; null otherwise. */
        @JvmStatic
        var googlePayClient: GooglePayClient? = null

        @JvmStatic
        var safetyNetApiKey: String? = null

        @JvmStatic
        var upiSdkEnabled: Boolean = false

        /** Whether the server asked for the v5 payment options page; null until it said. */
        @JvmStatic
        var isPaymentPageV5Enabled: Boolean? = null

        @JvmStatic
        var paymentMethodV5Enable: Boolean? = null

        /** Limits of the low-success-rate sheet, from the first init response that carried them. */
        @JvmStatic
        var lowSrtConfig: LowSrtConfig? = null

        /** How many days cached payment documents live, from the last init response. */
        @JvmStatic
        var firestoreTtlInDays: Int? = null

        @JvmStatic
        fun getServiceType(): String = serviceType

        /** The kit's Retrofit service, on the payments network set up by initialize. */
        @JvmStatic
        fun getService(): PaymentMethodsRepository =
            RetrofitHelper.createService(PaymentMethodsRepository::class.java, "payments_network")

        @JvmStatic
        fun service(): PaymentMethodsRepository = getService()

        @JvmStatic
        fun getPaymentMethodsRepository(): PaymentMethodsRepository = getService()

        /** The kit's callback-style requests on the saved methods (see [PaymentsApiProvider]). */
        @JvmStatic
        fun getPaymentsService(): PaymentsApiProvider.PaymentsService = PaymentsApiProvider.getPaymentsService()

        /** Same as [getService]; the payment flow screens complete payments through it. */
        @JvmStatic
        fun getPaymentsApi(): PaymentMethodsRepository = getService()

        /** The kit's callback-style endpoints (card tokenisation opt-in, wallet removal), on the payments network. */
        @JvmStatic
        fun getApiService(): TokenisationApi =
            RetrofitHelper.createService(TokenisationApi::class.java, "payments_network")

        @JvmStatic
        fun getCountryId(): String = countryId

        @JvmStatic
        fun getUserId(): String? = userId

        @JvmStatic
        fun getSource(): String? = source

        /**
         * Starts a payments session for [serviceType] with [accessToken] (a new one comes from
         * [accessTokenFetcher]) and registers it with the network layer.
         */
        @JvmStatic
        fun initialize(
            accessTokenFetcher: TokenFetcher,
            countryId: String,
            accessToken: String,
            serviceType: String,
            paymentsTracker: PaymentsTracker?,
            environmentData: EnvironmentData?,
            source: String?,
            context: Context,
            companyId: String
        ) {
            this.globalAccessTokenFetcher = accessTokenFetcher
            this.countryId = countryId
            this.accessToken = accessToken
            this.serviceType = serviceType
            this.paymentsTracker = paymentsTracker
            environmentData?.let { this.environmentData = it }
            this.source = source
            this.globalCompanyId = companyId
            RetrofitHelper.setup(
                serviceType,
                accessToken,
                globalAccessToken,
                userAgent(context),
                companyId,
                null,
                accessTokenFetcher,
                this.environmentData
            )
            instance = instance ?: ApiClient()
        }

        /** The User-Agent of payments requests: the app's package and version, and the Android release. */
        @JvmStatic
        fun userAgent(context: Context): String {
            val appContext = context.applicationContext ?: context
            val version = try {
                appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
            } catch (e: Exception) {
                null
            }
            return "${appContext.packageName}/${version ?: "unknown"} (Android ${Build.VERSION.RELEASE})"
        }
    }
}
