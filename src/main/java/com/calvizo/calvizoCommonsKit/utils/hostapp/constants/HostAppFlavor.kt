package com.calvizo.calvizoCommonsKit.utils.hostapp.constants

/**
 * Build flavors of the host apps; flavor is the flavor name of this build.
 */
enum class HostAppFlavor(val flavor: String) {
    LIT("production")
}
