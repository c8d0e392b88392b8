package com.zomato.ui.android.countrychooser.recyclerview

/** The adapter a country row belongs to. */
interface CountryAdapterContract
