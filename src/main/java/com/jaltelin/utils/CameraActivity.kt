package com.jaltelin.utils

import android.content.Context
import android.media.MediaActionSound
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.jaltelin.composeui.Dimensions
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Shows a back-camera preview with a shutter button that hands the bound ImageCapture to
 * takePhoto.
 */
@Composable
fun CameraView(takePhoto: (imageCapture: ImageCapture) -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val preview = Preview.Builder().build()
    val previewView = remember {
        PreviewView(context)
    }
    // Remembered so the instance bound to the camera is the same one passed to takePhoto on every
    // recomposition.
    val imageCapture = remember {
        ImageCapture.Builder().build()
    }
    val cameraSelector = CameraSelector.Builder()
        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
        .build()

    // A constant key runs this once when the composable enters composition and never restarts it
    // on recomposition.
    LaunchedEffect(key1 = 1) {
        val cameraProvider = context.getCameraProvider()
        // Clears any earlier bindings so this bind starts from a clean camera state.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageCapture)
        // The surface provider comes from the remembered PreviewView that AndroidView shows below.
        preview.setSurfaceProvider(previewView.surfaceProvider)
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        AndroidView({ previewView }, modifier = Modifier.fillMaxSize())
        IconButton(
            onClick = {
                val sound = MediaActionSound()
                sound.play(MediaActionSound.SHUTTER_CLICK)
                takePhoto.invoke(imageCapture)
                Log.i("kilo", "ON CLICK")
            },
            modifier = Modifier
                .padding(bottom = Dimensions.grid_2_5)
                .size(Dimensions.grid_9)
        ) {
            cameraIcon()
        }
    }
}

// Suspends until the process camera provider is available.
suspend fun Context.getCameraProvider(): ProcessCameraProvider =
    suspendCoroutine { continuation ->
        ProcessCameraProvider.getInstance(this).also { future ->
            future.addListener({
                // The listener runs only after the future completes, so get() returns without
                // blocking the main thread.
                continuation.resume(future.get())
            }, ContextCompat.getMainExecutor(this))
        }
    }
