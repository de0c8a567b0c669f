/*
 * Defines the actions a profile screen accepts from its UI, each returning nothing, plus two
 * read-only strings it displays.
 */
package com.jaltelin.profile.interfaces

interface IProfileFragment {
    fun openAboutBingoDealLink()
    fun openPrivacyPolicyLink()
    fun openTermsOfServiceLink()
    fun openReportFeedbackLink()
    fun openMyFavoriteProducts()
    fun selectLanguage(language: String)
    fun updateUsername(username: String)
    fun logout()
    val buildVersion: String
    val username: String
}
