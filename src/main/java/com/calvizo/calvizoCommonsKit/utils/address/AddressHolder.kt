package com.calvizo.calvizoCommonsKit.utils.address

/** The selected delivery location and address, under the name the home tabs set it by. */
typealias AddressHolder = AddressStore
