package com.calvizo.calvizoCommonsKit.utils.address

/** The selected delivery location and address, under the name the screens read it by. */
typealias AddressHelper = AddressStore
