package payments.zomato.upibind.generic.views.fragments.snippetfrag

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.upibind.flows.manage.data.ManageHeaderData
import java.io.Serializable

/**
 * What an [UpiSnippetFragment] lists: the snippet rows already built for the adapter, and the
 * header of the page they belong to, when the page has one. Handed over as the "init_model"
 * argument.
 */
class UpiSnippetData(
    val items: List<UniversalRvData>,
    val header: ManageHeaderData? = null
) : Serializable
