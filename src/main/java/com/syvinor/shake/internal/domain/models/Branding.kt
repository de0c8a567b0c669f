/*
 * Serializable holder for a brand color and slogan, both empty by default.
 */
package com.syvinor.shake.internal.domain.models

import java.io.Serializable

internal class Branding(
    var color: String = "",
    var slogan: String = ""
) : Serializable
