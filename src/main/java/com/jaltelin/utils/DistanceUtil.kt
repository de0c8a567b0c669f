package com.jaltelin.utils

object DistanceUtil {
    const val kmStartValue = 10
    const val defaultKmValue = 100.0
    const val kmEndValue = 200
    const val milesStartValue = 10
    const val defaultMilesValue = 60.0
    const val milesEndValue = 120
    /**
     * Both ranges start at 10 and end on multiples of this step.
     */
    const val defaultStepValue = 10.0

    /**
     * Converts kilometers to meters
     * @receiver Distance in kilometers
     * @return Distance in meters
     */
    fun Double.convertKmToMeters(): Double {
        return this * 1000
    }

    /**
     * Converts miles to meters
     * @receiver Distance in miles
     * @return Distance in meters
     */
    fun Double.convertMilesToMeters(): Double {
        // An international mile is exactly 1609.344 meters, so 2.0 miles gives 3218.688.
        return this * 1609.344
    }
}
