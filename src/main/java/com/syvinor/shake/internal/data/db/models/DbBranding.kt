/*
 * Mutable record for branding data; every field has a non-null default.
 */
package com.syvinor.shake.internal.data.db.models

data class DbBranding(
    var id: String = "0",
    var color: String = "",
    var slogan: String = ""
)
