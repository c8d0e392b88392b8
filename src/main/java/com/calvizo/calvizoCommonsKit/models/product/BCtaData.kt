package com.calvizo.calvizoCommonsKit.models.product

import java.io.Serializable

/**
 * The call-to-action a product card shows in place of its add-to-cart stepper.
 */
class BCtaData : Serializable
