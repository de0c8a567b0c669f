package com.jaltelin.common.location.interfaces

import com.jaltelin.common.model.LocationObject

interface ILocationActivity {
    /**
     * Receives a resolved location to show; any of its fields may be null.
     */
    fun setLocation(bingoDealLocation: LocationObject)
    fun selectLocation()
    fun getLocation()
}
