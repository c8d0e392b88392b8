package com.library.zomato.ordering.menucart.rv.data

/** Payload telling menu item rows to re-read their stepper state (enabled or disabled). */
class StepperPayload
