package com.application.zomato.genericHeaderFragmentComponents

import com.zomato.ui.lib.data.action.OpenGenericStickyPageAction
import java.io.Serializable

/**
 * What a generic header page loads: the API call (url and post body) its content comes from. A
 * page opened without one has nothing to load.
 */
class HomeListGenericHeaderVMConfig(
    val apiCallActionData: OpenGenericStickyPageAction? = null
) : Serializable
