package payments.zomato.paymentkit.common

import android.content.Context
import com.zomato.commons.network.utils.NetworkUtils

/**
 * The headers every payments request carries. The host may replace [headerProvider] (for example to add its
 * session headers); by default the app's common network headers are sent.
 */
object PaymentCommonConfig {

    /** Supplies the payments kit's request headers, read again for every request. */
    fun interface HeaderProvider {
        fun provideHeaders(context: Context): HashMap<String, String>
    }

    @JvmStatic
    var headerProvider: HeaderProvider = HeaderProvider { NetworkUtils.getHeaders() }

    @JvmStatic
    fun getCommonHeaders(context: Context): HashMap<String, String> = headerProvider.provideHeaders(context)

    /** A copy of the common headers, which the caller may add to. */
    @JvmStatic
    fun buildHeaderMap(context: Context): HashMap<String, String> = HashMap(getCommonHeaders(context))
}
