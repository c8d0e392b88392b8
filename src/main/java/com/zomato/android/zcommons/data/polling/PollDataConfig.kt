package com.zomato.android.zcommons.data.polling

import java.io.Serializable

/**
 * The server's polling settings sent with a response ("polling_data"); handed on to the poller as a whole.
 */
class PollDataConfig : Serializable
