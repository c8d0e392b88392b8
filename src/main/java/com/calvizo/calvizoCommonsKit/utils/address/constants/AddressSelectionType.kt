package com.calvizo.calvizoCommonsKit.utils.address.constants

/**
 * The screen an address selection was opened from.
 */
enum class AddressSelectionType {
    SOURCE_FEED
}
