/*
 * Callback that takes a single Int when an option is clicked.
 */
package com.jaltelin.sell.interfaces

interface IVehicleOptionClickListener {
    fun onClick(lan: Int)
}
