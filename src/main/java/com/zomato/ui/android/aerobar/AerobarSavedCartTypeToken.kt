/*
 * Gson type token used to parse saved-cart aerobar data into its generic type.
 */
package com.zomato.ui.android.aerobar

import com.google.gson.reflect.TypeToken

class AerobarSavedCartTypeToken : TypeToken<AerobarSavedCartData?>()
