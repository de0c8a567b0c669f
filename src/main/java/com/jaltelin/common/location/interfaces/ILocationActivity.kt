package com.jaltelin.common.location.interfaces

import com.jaltelin.common.model.LocationObject

interface ILocationActivity {
    /**
     * Receives a resolved location to show; any of its fields may be null.
     */
    fun setLocation(bingoDealLocation: LocationObject)
    fun selectLocation()
    fun getLocation()

    /**
     * Asks for a zip code; screens without a zip code entry leave it empty.
     */
    fun enterZipCode() {}
}
