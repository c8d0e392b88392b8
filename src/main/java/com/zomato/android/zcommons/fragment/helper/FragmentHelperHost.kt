package com.zomato.android.zcommons.fragment.helper

/** The host of the fragment helpers. */
interface FragmentHelperHost
