package com.application.zomato.genericHeaderFragmentComponents.data

import com.application.zomato.genericHeaderFragmentComponents.interfaces.SubTabConfig
import com.zomato.ui.lib.data.action.OpenGenericStickyPageAction

/** What a generic header page is opened with: the API (url and post body) its content is loaded from. */
class GenericFragmentConfig(val apiCallActionData: OpenGenericStickyPageAction?) : SubTabConfig
