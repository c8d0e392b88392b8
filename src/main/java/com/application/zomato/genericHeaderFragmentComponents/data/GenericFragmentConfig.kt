package com.application.zomato.genericHeaderFragmentComponents.data

import com.zomato.ui.lib.data.action.OpenGenericStickyPageAction
import java.io.Serializable

/** What a generic header page is opened with: the API (url and post body) its content is loaded from. */
class GenericFragmentConfig(val apiCallActionData: OpenGenericStickyPageAction?) : Serializable
