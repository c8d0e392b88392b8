package com.library.zomato.ordering.searchv14.data

import java.io.Serializable

/**
 * Extra context the auto-suggest curator is handed with a response; only generic cards carry it,
 * next to their card data (see AutoSuggestionGenericRenderer.Data).
 */
class ASAditionalInfo : Serializable
