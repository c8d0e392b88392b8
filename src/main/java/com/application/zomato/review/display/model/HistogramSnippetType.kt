/*
 * Gson type token for SnippetResponseData, used for HISTOGRAM section data.
 */
package com.application.zomato.review.display.model

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.snippets.SnippetResponseData

class HistogramSnippetType : TypeToken<SnippetResponseData>()
