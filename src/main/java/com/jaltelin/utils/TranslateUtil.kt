package com.jaltelin.utils

import android.content.Context
import android.content.res.Configuration
import com.jaltelin.R
import java.util.Locale

object TranslateUtil {

    /**
     * Finds the app string whose English text is the given text and returns that string in
     * Arabic. Text that no app string holds comes back unchanged.
     */
    fun translateEnglishToArabicText(context: Context, text: String): String {
        val english = localized(context, Locale.ENGLISH)
        val arabic = localized(context, Locale("ar"))
        for (field in R.string::class.java.fields) {
            val id = field.getInt(null)
            if (english.getString(id).equals(text, ignoreCase = true)) {
                return arabic.getString(id)
            }
        }
        return text
    }

    private fun localized(context: Context, locale: Locale) =
        context.createConfigurationContext(
            Configuration(context.resources.configuration).apply { setLocale(locale) }
        ).resources
}
