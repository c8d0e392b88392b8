package com.calvizo.calvizoCommonsKit.ui.interaction.models

import com.zomato.ui.atomiclib.data.action.ActionData

/** Action payload that opens the app's page in the system settings, where permissions are granted. */
class OpenPermissionSettingsData : ActionData
