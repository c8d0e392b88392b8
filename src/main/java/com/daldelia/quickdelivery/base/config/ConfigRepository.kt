package com.daldelia.quickdelivery.base.config

/**
 * The kit's app configuration store, created once on first use by the config helper.
 */
class ConfigRepository
