package com.library.zomato.ordering.data

import java.io.Serializable

/** The filter choice a bottom sticky snippet offers as a radio button. */
class FilterRadioSnippetData : Serializable
