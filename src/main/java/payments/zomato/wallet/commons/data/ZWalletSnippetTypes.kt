package payments.zomato.wallet.commons.data

import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.V2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type66.V2ImageTextSnippetType66Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type14.TextSnippetType14Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType2Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data

// The design-system snippets a wallet page can carry, under the names ZWalletJsonDeserializer parses
// them by: each is the snippet's own data class, so the wallet screens bind them with the shared
// renderers (the recharge cart, for one, reads V2ImageTextSnippetType66Data and ImageTextCheckBox3Data
// back from its adapter).
typealias ZActionSnippet2Data = ActionSnippetType2Data
typealias ZV2ImageTextSnippet30Data = V2ImageTextSnippetDataType30
typealias ZV2ImageTextSnippet62Data = V2ImageTextSnippetDataType62
typealias ZV2ImageTextSnippet66Data = V2ImageTextSnippetType66Data
typealias ZTextSnippet1Data = TextSnippetType1Data
typealias ZTextSnippet4Data = TextSnippetType4Data
typealias ZTextSnippet14Data = TextSnippetType14Data
typealias ZCheckboxSnippet3Data = ImageTextCheckBox3Data
typealias ZImageTextSnippet30Data = ImageTextSnippetDataType30
typealias ZImageTextSnippet33Data = ImageTextSnippetDataType33
typealias ZImageTextSnippet43Data = ImageTextSnippetDataType43
