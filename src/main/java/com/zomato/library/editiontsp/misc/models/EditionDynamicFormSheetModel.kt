/*
 * Adds no members to EditionAPIData; it only names a separate type.
 */
package com.zomato.library.editiontsp.misc.models

class EditionDynamicFormSheetModel : EditionAPIData()
