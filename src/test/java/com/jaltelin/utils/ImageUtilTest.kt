/*
 * Saves one noisy 300×300 bitmap twice, under a loose and a tight KB limit, and compares the sizes
 * of the two files.
 */
package com.jaltelin.utils

import android.app.Activity
import android.graphics.Bitmap
import java.io.File
import java.util.Random
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageUtilTest {
    /** A photo is saved at lower quality until it fits the size limit ("max_image_size", in KB). */
    @Test
    fun savedPhotoShrinksToTheSizeLimit() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val random = Random(7)
        val photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        // Seeded random opaque pixels compress poorly, so the loose save stays above 40 KB and the
        // tight one has to shrink. The fixed seed keeps the sizes the same on every run.
        for (x in 0 until 300) for (y in 0 until 300) photo.setPixel(x, y, random.nextInt() or 0xFF000000.toInt())

        val full = File(ImageUtil.saveImageToExternalStorage(activity, photo, 1000))
        val small = File(ImageUtil.saveImageToExternalStorage(activity, photo, 40))
        // Integer division by 1024 compares whole kilobytes.
        assertTrue(full.length() / 1024 > 40)
        assertTrue(small.exists() && small.length() / 1024 <= 40)
    }
}
