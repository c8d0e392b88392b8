package com.calvizo.calvizoCommonsKit.models.base

import java.io.Serializable

/**
 * A screen the app can navigate to; it travels to that screen as the "model" extra.
 */
interface QDBaseModel : Serializable
