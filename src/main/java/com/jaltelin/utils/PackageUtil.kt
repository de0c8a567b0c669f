/*
 * Reads this app's installed version code from the package manager as a Long, on every API level,
 * through PackageInfoCompat.
 */
package com.jaltelin.utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object PackageUtil {

    // The installed version code of this app.
    fun getVersionCode(context: Context): Long {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return PackageInfoCompat.getLongVersionCode(packageInfo)
    }
}
