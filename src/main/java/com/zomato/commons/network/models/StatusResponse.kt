package com.zomato.commons.network.models

/** A response that carries only a status and a message. */
open class StatusResponse : BaseResponse()
