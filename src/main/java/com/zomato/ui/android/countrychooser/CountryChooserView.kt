package com.zomato.ui.android.countrychooser

/** The screen that shows the country list and takes the chosen country. */
interface CountryChooserView
