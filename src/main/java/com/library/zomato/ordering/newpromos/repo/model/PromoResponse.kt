package com.library.zomato.ordering.newpromos.repo.model

import java.io.Serializable

/**
 * Body of the promos page response, carried in PromoResponseContainer.response. The page reads it
 * as a whole; no field is read on its own.
 */
class PromoResponse : Serializable
