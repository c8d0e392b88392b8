package payments.zomato.wallet.commons.data

import com.google.gson.annotations.JsonAdapter
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import java.io.Serializable

/**
 * One snippet of a wallet page as ZWalletJsonDeserializer reads it: its [type], the layout and snippet
 * configs, and the snippet's own data ([snippetData]; null for a type the app does not know).
 */
@JsonAdapter(ZWalletJsonDeserializer::class)
data class ZWalletResponseData(
    val type: String?,
    val layoutData: LayoutData?,
    val snippetConfig: SnippetConfig?,
    val snippetData: Any?
) : Serializable
