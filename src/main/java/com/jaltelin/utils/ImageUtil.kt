package com.jaltelin.utils

import android.app.Activity
import android.graphics.Bitmap
import android.os.Environment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.UUID
import timber.log.Timber

object ImageUtil {

    /**
     * Writes the bitmap as a JPEG into the app's pictures folder, lowering the quality until the
     * file fits in maxSizeKb kilobytes (or the lowest quality is reached). Returns the path of the
     * file, or an empty string when it could not be written.
     */
    fun saveImageToExternalStorage(activity: Activity, bitmap: Bitmap, maxSizeKb: Int): String {
        var quality = 100
        var bytes: ByteArray
        do {
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            bytes = stream.toByteArray()
            quality -= 10
        } while (bytes.size / 1024 > maxSizeKb && quality > 0)

        return try {
            val directory = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir
            directory.mkdirs()
            val file = File(directory, "${System.currentTimeMillis()}${UUID.randomUUID()}.jpg")
            file.writeBytes(bytes)
            file.absolutePath
        } catch (e: IOException) {
            Timber.e(e)
            ""
        }
    }
}
