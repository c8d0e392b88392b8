package com.zomato.library.editiontsp.misc.views

import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment

/**
 * The edition bottom sheet whose page comes from the server. Its arguments, set by
 * FeedActionHelper.showDynamicSheet, name the page url ("get_url"), the request type and params
 * ("request_type", "request_params"), an already loaded EditionGenericListResponse
 * ("preloaded_data") and the sheet's EditionDynamicSheetConfig ("dynamic_sheet_config"); it is
 * always shown under the tag "EditionDynamicSheet". Drawing the page is left to the generic edition
 * sheet (EditionGenericBottomSheet), which this sheet is to extend once that compiles.
 */
class EditionDynamicSheet : BaseBottomSheetProviderFragment()
