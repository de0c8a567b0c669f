/*
 * Runs a full-screen camera that saves JPEGs into app storage and returns their file URIs to the
 * caller. CameraActivity reads the mode, the starting image list and the photo limit from its
 * intent, then hosts CameraView, which binds a back-camera preview and one ImageCapture to the
 * lifecycle. Each shutter tap flows into takePhoto, whose save callback either returns one URI
 * straight away or appends to the shared images list and taken counter. Capture failures surface
 * as a snackbar. getCameraProvider turns CameraX's provider future into a suspend call for the
 * binding effect.
 */
package com.jaltelin.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaActionSound
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.main.activities.BaseActivity
import java.io.File
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

/**
 * Takes photos with the camera. For "profile" one photo is taken and its uri comes back as the
 * string extra "no"; for "post" up to maxCount photos are added to the given image paths and the
 * whole list comes back as the string list extra "no".
 */
class CameraActivity : BaseActivity() {

    /**
     * Missing extras fall back to profile mode, an empty list and a limit of 1.
     */
    private lateinit var type: String
    private lateinit var images: ArrayList<String>
    private var maxCount = 1
    /**
     * Counts only photos taken in this session, not the images passed in, so the limit caps new
     * photos.
     */
    private var taken = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent.getStringExtra(EXTRA_TYPE) ?: TYPE_PROFILE
        images = intent.getStringArrayListExtra(EXTRA_IMAGES) ?: ArrayList()
        maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, 1)

        setContent {
            JalteLinAppTheme {
                val scaffoldState = rememberScaffoldState()
                val scope = rememberCoroutineScope()
                Scaffold(
                    scaffoldState = scaffoldState,
                    snackbarHost = { CameraSnackbarHost.INSTANCE(it) }
                ) { padding ->
                    Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.TopEnd) {
                        // The snackbar is launched in a coroutine because showSnackbar suspends
                        // and the capture callback does not.
                        CameraView { imageCapture ->
                            takePhoto(imageCapture) {
                                scope.launch {
                                    scaffoldState.snackbarHostState.showSnackbar(getString(R.string.image_not_saved))
                                }
                            }
                        }
                        // Only post mode gets the done button, which can return the list before
                        // the limit is reached, even with no new photos.
                        if (type == TYPE_POST) {
                            IconButton(
                                onClick = { finishWithImages() },
                                modifier = Modifier.padding(Dimensions.grid_2)
                            ) {
                                StyledDoneIcon.INSTANCE()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun takePhoto(imageCapture: ImageCapture, onError: () -> Unit) {
        // getExternalFilesDir returns null when external storage is unavailable, so internal files
        // are used instead.
        val directory = getExternalFilesDir(null) ?: filesDir
        // The timestamp plus a random UUID keeps names from colliding when the shutter is tapped
        // quickly.
        val file = File(directory, "${System.currentTimeMillis()}${UUID.randomUUID()}.jpg")
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        // The main executor runs the callbacks on the UI thread, so changes to images and taken
        // and the calls to finish happen there.
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    if (type == TYPE_PROFILE) {
                        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RESULT, Uri.fromFile(file).toString()))
                        finish()
                        return
                    }
                    images.add(Uri.fromFile(file).toString())
                    // Example: two images passed in and maxCount 3 means it finishes after the
                    // third new photo and returns five URIs; with maxCount 0 the first photo
                    // finishes.
                    taken++
                    if (taken >= maxCount) {
                        finishWithImages()
                    }
                }

                override fun onError(exception: ImageCaptureException) {
                    // With no arguments this resolves to the takePhoto lambda parameter, not to
                    // this override.
                    onError()
                }
            })
    }

    private fun finishWithImages() {
        // Returns the starting paths together with the new URIs, in order.
        setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(EXTRA_RESULT, images))
        finish()
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_IMAGES = "images"
        private const val EXTRA_MAX_COUNT = "max_count"
        private const val EXTRA_RESULT = "no"
        private const val TYPE_PROFILE = "profile"
        private const val TYPE_POST = "post"

        fun createIntent(context: Context, type: String, images: List<String>, maxCount: Int): Intent {
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            // Copies into an ArrayList because the string-list extra requires that type.
            intent.putStringArrayListExtra(EXTRA_IMAGES, ArrayList(images))
            intent.putExtra(EXTRA_MAX_COUNT, maxCount)
            return intent
        }
    }
}

@Composable
fun CameraView(takePhoto: (imageCapture: ImageCapture) -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val preview = Preview.Builder().build()
    val previewView = remember {
        PreviewView(context)
    }
    // remember keeps the instance bound in the effect identical to the one handed to takePhoto
    // across recompositions.
    val imageCapture = remember {
        ImageCapture.Builder().build()
    }
    val shutterSound = remember { MediaActionSound() }
    // Frees the sound player when CameraView leaves composition.
    DisposableEffect(shutterSound) {
        onDispose { shutterSound.release() }
    }
    val cameraSelector = CameraSelector.Builder()
        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
        .build()

    // The constant key runs binding once per entry into composition; unbindAll clears earlier use
    // cases so this bind does not conflict with them.
    LaunchedEffect(key1 = 1) {
        val cameraProvider = context.getCameraProvider()
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageCapture)
        preview.setSurfaceProvider(previewView.surfaceProvider)
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        AndroidView({ previewView }, modifier = Modifier.fillMaxSize())
        // The click sound plays before capture, whether or not the save later succeeds.
        IconButton(
            onClick = {
                shutterSound.play(MediaActionSound.SHUTTER_CLICK)
                takePhoto.invoke(imageCapture)
                Log.i("kilo", "ON CLICK")
            },
            modifier = Modifier
                .padding(bottom = Dimensions.grid_2_5)
                .size(Dimensions.grid_9)
        ) {
            StyledCameraIcon.INSTANCE()
        }
    }
}

// Suspends until the process camera provider is available.
suspend fun Context.getCameraProvider(): ProcessCameraProvider =
    suspendCoroutine { continuation ->
        ProcessCameraProvider.getInstance(this).also { future ->
            future.addListener({
                // The listener runs once the provider is ready, so get() here does not block
                // waiting.
                continuation.resume(future.get())
            }, ContextCompat.getMainExecutor(this))
        }
    }
