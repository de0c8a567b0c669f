/*
 * Contract of three no-argument actions that an implementing screen must provide.
 */
package com.jaltelin.sell.interfaces

interface IPostFinishFragment {
    fun postProduct()
    fun showChangeLocationActivity()
    fun openTermsOfServiceLink()
}
