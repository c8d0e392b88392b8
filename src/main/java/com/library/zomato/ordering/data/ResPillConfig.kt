package com.library.zomato.ordering.data

import java.io.Serializable

/**
 * Pill configuration of a review section, parsed from the section's "pill_config" and kept on the
 * section wrapper for its renderer.
 */
class ResPillConfig : Serializable
