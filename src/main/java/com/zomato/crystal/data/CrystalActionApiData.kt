package com.zomato.crystal.data

import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/**
 * An action of the tracking page whose API call the page's repository makes itself (the url,
 * body and follow-up actions are those of [ApiCallActionData]); the items the call returns are
 * processed like those of a page response.
 */
class CrystalActionApiData : ApiCallActionData()
