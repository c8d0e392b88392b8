package com.zomato.ui.atomiclib.data.action

/** Hears how the API call of an action goes (see [ApiCallActionListener]). */
interface ActionListener : ApiCallActionListener
