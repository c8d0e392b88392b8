package com.library.zomato.ordering.menucart.footerData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.crystal.data.CrystalNetworkUtils
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** The menu footer's snippets, as the footer API sends them. */
class MenuFooterResponse(
    @SerializedName("status") @Expose
    val status: String? = null,
    @SerializedName("results") @Expose
    val results: ArrayList<SnippetResponseData>? = null,
)

/** The footer API: posts the footer action's body to the url the menu response names. */
interface FooterApiService {
    @POST
    suspend fun fetchFooter(@Url url: String, @Body body: okhttp3.RequestBody): MenuFooterResponse?
}

/**
 * Fetches the menu's footer through the API call the menu sends ([ApiCallActionData]: its url and
 * JSON post body). A call without a url, or one that fails, gives null.
 */
class FooterApiDataSource {
    private val service: FooterApiService by lazy {
        CrystalNetworkUtils.createRetrofitService(FooterApiService::class.java)
    }

    suspend fun fetchFooter(apiCallActionData: ApiCallActionData?): MenuFooterResponse? {
        val url = apiCallActionData?.url?.takeIf { it.isNotBlank() } ?: return null
        val body = (apiCallActionData.postBody ?: "{}").toRequestBody("application/json".toMediaTypeOrNull())
        return withContext(Dispatchers.IO) {
            try {
                service.fetchFooter(url, body)
            } catch (e: Exception) {
                null
            }
        }
    }
}
