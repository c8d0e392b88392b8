package com.application.zomato.data

import java.io.Serializable

/** A city's details, as the city detail response lists them; cached whole under "CITYDETAIL". */
class CityDetails : Serializable
