package com.jaltelin.utils

import android.content.Context
import android.text.TextUtils

import com.jaltelin.R
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale

import org.ocpsoft.prettytime.PrettyTime

fun isEmpty(s: String): Boolean {
    return TextUtils.isEmpty(s)
}

fun isNullOrEmpty(string: String?): Boolean {
    return string == null || string.isEmpty()
}

/**
 * Gives "City, State", either part alone, or "" when both are null or empty or the location is
 * null.
 */
fun getCityState(bingoDealLocation: LocationObject?): String {
    var cityState = ""

    if (bingoDealLocation != null) {
        if (bingoDealLocation.city != null && !bingoDealLocation.city.isNullOrEmpty()) {
            cityState = bingoDealLocation.city!!
        }
        if (bingoDealLocation.state != null && !bingoDealLocation.state.isNullOrEmpty()) {
            cityState = if (cityState.isNotEmpty()) {
                cityState + ", " + bingoDealLocation.state
            } else {
                bingoDealLocation.state!!
            }
        }
    }
    return cityState
}

fun getCurrencyCode(context: Context, currency: String?): String {
    var currency: String? = currency
    if (currency != null) {
        val lang: String? = PreferenceUtils.getLanguage(context)
        if (!TextUtils.isEmpty(lang)) {
            // Only an "ar" language setting uppercases the code; otherwise it returns as given,
            // and null gives "".
            if ("ar".equals(lang, ignoreCase = true)) {
                currency = currency.uppercase(Locale.ROOT)
            }
        }
        return currency
    }
    return ""
}

// The currency of the country this code names, e.g. "JP".currencyCode is "JPY".
val String?.currencyCode: String
    get() = getCurrencyCode(this)

fun getCurrencyCode(countryCode: String?): String {
    if (countryCode == null || countryCode.isEmpty()) {
        val locale: Locale = Locale.getDefault()
        // A default locale whose country is "en" is looked up as US, since Currency.getInstance
        // resolves by the locale's country.
        return Currency.getInstance(if ("en".equals(locale.country, ignoreCase = true)) Locale(locale.language, "US") else locale).currencyCode
    }

    return try {
        // Only the country is used, e.g. "JP" gives "JPY"; an unrecognized code throws and falls
        // back to the device locale.
        val countryLocale: Locale = Locale("", countryCode)
        val currency: Currency = Currency.getInstance(countryLocale)
        currency.currencyCode
    } catch (exception: Exception) {
        val currency: Currency = Currency.getInstance(Locale.getDefault())
        currency.currencyCode
    }
}

fun getDate(context: Context, startTime: Long?, endTime: Long?, time: Long?): String {
    var locale: Locale = getLocale(context)
    val sdf: SimpleDateFormat = SimpleDateFormat("EEEE MM/dd", locale)
    val from: String = getTime(context, startTime)
    val to: String = getTime(context, endTime)

    // A null time gives "" even when start and end times are set.
    return if (time != null) context.getString(R.string.field_with_space, sdf.format(Date(time)).toString(), context.getString(R.string.field_with_space, context.getString(R.string.from), context.getString(R.string.field_with_space, from, context.getString(R.string.field_with_space,
        context.getString(R.string.to), to))))
    else ""
}


fun getDateLabel(context: Context, timeStamp: Long?, date: Long?): String {
    val locale: Locale = getLocale(context)
    val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("EEE - hh:mm aa", locale)
    return if (date != null) {
        val calendar = Calendar.getInstance()
        calendar.time = Date(date)
        // timeStamp must be non-null whenever date is; the result takes the day from date and the
        // hour, minute and second from timeStamp.
        calendar.set(Calendar.HOUR_OF_DAY, Date(timeStamp!!).hours)
        calendar.set(Calendar.MINUTE, Date(timeStamp!!).minutes)
        calendar.set(Calendar.SECOND, Date(timeStamp!!).seconds)
        simpleDateFormat.format(Date(calendar.timeInMillis)).toString()
    } else ""
}

fun getDistance(context: Context, product: Product?): String {
    var context = context
    var finalString = ""
    if (product != null && product.hasDistance() && product.distanceMile != null) {
        // US listings show miles, others kilometres, rounded up so 2.1 becomes 3; non-US needs
        // distanceKm non-null.
        if (product.countryCode.equals("US", ignoreCase = true)) finalString = context.getString(R.string.field_with_space, Math.ceil(product.distanceMile!!).toInt().toString() + "", context.getString(R.string.miles))
        else finalString = context.getString(R.string.field_with_space, Math.ceil(product.distanceKm!!).toInt().toString() + "", context.getString(R.string.km))
    }
    return finalString
}

fun getFirstName(name: String): String {
    // No space returns the whole name; a leading space gives "".
    return name.split(" ").get(0)
}

fun getFormattedPrice(price: Double?, context: Context): String {
    // Null shows "0" without locale formatting.
    if (price == null) {
        return "0"
    }
    val locale: Locale = getLocale(context)
    val nf: NumberFormat = NumberFormat.getInstance(locale)
    return nf.format(price).toString()
}

private fun getLocale(context: Context): Locale {
    val lang: String? = PreferenceUtils.getLanguage(context)
    return if (lang != null && !lang.isEmpty()) {
        // Stored region-qualified codes map to full locales; any other value is taken as a bare
        // language code.
        when (lang) {
            "zh_CN" -> Locale.SIMPLIFIED_CHINESE
            "zh_TW" -> Locale.TRADITIONAL_CHINESE
            "pt_BR" -> Locale("pt", "BR")
            "pt_PT" -> Locale("pt", "PT")
            "ur_PK" -> Locale("ur", "PK")
            "in_id" -> Locale("in", "ID")
            "sv_SE" -> Locale("sv", "SE")
            else -> Locale(lang)
        }
    } else {
        Locale.getDefault()
    }
}

/**
 * Truncates toward zero, so 19.99 gives "19".
 */
fun getPrice(price: Double?): String {
    return if (price == null) {
        "0"
    } else price.toInt().toString() + ""
}

fun getPrivacyPolicyLink(language: String): String {
    var url = ""
    if (language == "ar") {
        url = "https://classifieds-app.example/privacynotice-ar.html"
    } else {
        url = "https://classifieds-app.example/privacynotice.html"
    }
    return url
}

fun getTimeAgo(context: Context, time: Long?): String {
    var timeAgo = ""
    if (time != null) {
        var prettyTime: PrettyTime
        var language = PreferenceUtils.getLanguage(context)
        if (!TextUtils.isEmpty(language)) {
            // Unlike getLocale, the stored value is used whole as the language, without splitting
            // a region.
            var locale = Locale(language!!)
            prettyTime = PrettyTime(locale)
        } else {
            prettyTime = PrettyTime()
        }
        timeAgo = prettyTime.format(Date(time))
    } else {
        // A null time shows the fixed over-a-week text rather than a relative time.
        timeAgo = context.getString(R.string.over_week_time_ago)
    }
    return timeAgo
}

fun getTime(context: Context, timeStamp: Long?): String {
    return if (timeStamp != null) {
        val date: Date = Date(timeStamp)
        val locale: Locale = getLocale(context)
        val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("hh:mm aa", locale)
        simpleDateFormat.format(date).toString()
    } else ""
}

fun getTermsOfServiceLink(language: String): String {
    var url = ""
    if (language == "ar") {
        url = "https://classifieds-app.example/termsofservice-ar.html"
    } else {
        url = "https://classifieds-app.example/termsofservice.html"
    }
    return url
}

fun getStringById(str: String): String {
    var url = ""
    if (str == "refer_a_friend") {
        url = "https://classifieds-app.example/dynamicLinks/3LNQ"
    }
    return url
}
