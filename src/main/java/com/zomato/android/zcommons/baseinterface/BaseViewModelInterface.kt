package com.zomato.android.zcommons.baseinterface

/** A screen's view model. */
interface BaseViewModelInterface
