/*
 * Subclassing captures OpenUpiComplaintsListActionItem as the generic type argument that Gson
 * deserialisation reads.
 */
package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken
import payments.zomato.upibind.flows.manage.data.OpenUpiComplaintsListActionItem

class OpenUpiComplaintsListTypeToken : TypeToken<OpenUpiComplaintsListActionItem>()
