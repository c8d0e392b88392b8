/*
 * Gson type token for SnippetResponseData, used for TAB_DATA section data.
 */
package com.application.zomato.review.display.model

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.snippets.SnippetResponseData

class TabDataSnippetType : TypeToken<SnippetResponseData>()
