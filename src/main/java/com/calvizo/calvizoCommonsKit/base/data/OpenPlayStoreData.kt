package com.calvizo.calvizoCommonsKit.base.data

import com.zomato.ui.atomiclib.data.action.ActionData

/** Action payload that opens the app's page on the Play Store. */
class OpenPlayStoreData : ActionData
