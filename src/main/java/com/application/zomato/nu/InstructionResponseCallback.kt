package com.application.zomato.nu

import com.zomato.commons.network.NetworkCallback
import com.zomato.crystal.data.InstructionCommonResponse

/** Told how a request for the common instructions went: the response on success, null on failure. */
interface InstructionResponseCallback : NetworkCallback<InstructionCommonResponse>
