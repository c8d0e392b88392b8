package com.calvizo.calvizoCommonsKit.models

/**
 * The kit's delivery-instruction card is the UI library's card: same JSON, same fields.
 */
typealias CartDeliveryInstructionData = com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
