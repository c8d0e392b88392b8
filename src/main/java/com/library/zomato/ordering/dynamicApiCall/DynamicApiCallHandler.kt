package com.library.zomato.ordering.dynamicApiCall

import com.library.zomato.ordering.menucart.footerData.FooterApiDataSource
import com.library.zomato.ordering.menucart.footerData.FooterDataProvider

/**
 * Runs the menu's dynamic API calls (the footer call the menu response names) through
 * [apiDataSource] and keeps the rows they give in [actionDataProviderI], which the menu's rv data
 * helper reads.
 */
class DynamicApiCallHandler(
    val apiDataSource: FooterApiDataSource,
    val actionDataProviderI: FooterDataProvider,
)
