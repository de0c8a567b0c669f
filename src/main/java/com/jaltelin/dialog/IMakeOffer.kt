/*
 * Callback contract that receives the offer price a user confirms.
 */
package com.jaltelin.dialog

interface IMakeOffer {
    fun setPrice(offerPrice: Double)
}
