package com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models

import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Action payload asking the screen to call a backend action API; screens pass it on to their view
 * model's callBackendActionApi.
 */
class QdFetchApiActionData : ActionData
