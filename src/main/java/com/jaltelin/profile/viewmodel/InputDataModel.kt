/*
 * Holds one id; reading it before assignment throws.
 */
package com.jaltelin.profile.viewmodel

class InputDataModel {

    lateinit var id: String

}
