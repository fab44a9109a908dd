/*
 * Binds CameraX's preview and still-capture use cases to the screen's lifecycle once the
 * TextureView reports its SurfaceTexture, and takes a photo on each button tap. The texture
 * travels from the View listener into Compose state, and each change of that state relaunches the
 * binding effect. The binding effect stores the provider it used, so disposal can unbind the same
 * remembered use cases. The provider is fetched by suspending until its future's listener, given
 * the continuation, runs on the main executor.
 */
package com.garbetor.syc.presentation.common.views.camera

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import android.view.TextureView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import camera.FutureResumer
import camera.PhotoCaptureCallback
import com.garbetor.syc.presentation.common.views.BackHandler
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.coroutines.suspendCoroutine

/**
 * Full-screen back-camera preview with a take-picture button. The photo is written to a new JPEG
 * file in outputDirectory; onImageCaptured gets its Uri, onError the capture error. Back closes
 * the camera.
 */
@Composable
fun CameraView(
    cameraViewModel: CameraViewModel,
    outputDirectory: File,
    executor: Executor,
    onImageCaptured: (Uri) -> Unit,
    onError: (ImageCaptureException) -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Preview and capture are remembered so every bind and the unbind on dispose refer to the same
    // instances across recompositions.
    val preview = remember { Preview.Builder().build() }
    val imageCapture = remember { ImageCapture.Builder().build() }
    val cameraSelector = remember {
        CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
    }
    // Null until the TextureView reports its surface, and null again after it is destroyed.
    var surfaceTexture by remember { mutableStateOf<SurfaceTexture?>(null) }
    // Set only after a bind succeeds, so disposal unbinds nothing if the camera was never bound.
    var boundProvider by remember { mutableStateOf<ProcessCameraProvider?>(null) }

    // The camera is bound once the preview's texture exists, so the first frames have a target.
    LaunchedEffect(surfaceTexture) {
        // A null texture (not yet created, or destroyed) binds nothing.
        val texture = surfaceTexture ?: return@LaunchedEffect
        val mainExecutor = ContextCompat.getMainExecutor(context)
        preview.setSurfaceProvider(mainExecutor) { request ->
            texture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
            // Each surface request gets its own Surface over the shared texture, released once
            // CameraX reports it done with it.
            val surface = Surface(texture)
            request.provideSurface(surface, mainExecutor) { surface.release() }
        }
        val cameraProvider = context.getCameraProvider()
        // ProcessCameraProvider is one per process, so this clears earlier bindings from a
        // previous run of this effect and any made elsewhere.
        cameraProvider.unbindAll()
        // Tied to lifecycleOwner, so the camera pauses and resumes with it.
        cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageCapture)
        boundProvider = cameraProvider
    }

    DisposableEffect(Unit) {
        // The state is read when disposal happens, so it sees the provider set by the latest bind.
        onDispose { boundProvider?.unbind(preview, imageCapture) }
    }

    BackHandler(onBack = { cameraViewModel.closeCamera() })

    Box(contentAlignment = Alignment.BottomCenter, modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = { viewContext ->
                TextureView(viewContext).apply {
                    surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                        override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                            // Writing the state relaunches the effect above with the new texture.
                            surfaceTexture = texture
                        }

                        override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

                        override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                            surfaceTexture = null
                            // True lets the TextureView release the texture itself.
                            return true
                        }

                        override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
                    }
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
        IconButton(
            modifier = Modifier.padding(bottom = 20.dp),
            onClick = { takePhoto(imageCapture, outputDirectory, executor, onImageCaptured, onError) },
            content = takePictureIcon,
        )
    }
}

private fun takePhoto(
    imageCapture: ImageCapture,
    outputDirectory: File,
    executor: Executor,
    onImageCaptured: (Uri) -> Unit,
    onError: (ImageCaptureException) -> Unit,
) {
    // Locale.US keeps the digits ASCII whatever the device language. The name is the capture time
    // down to milliseconds, with the year-month-day-hour-minute-second-millisecond fields joined
    // by hyphens, then ".jpg".
    val photoFile = File(
        outputDirectory,
        SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis()) + ".jpg"
    )
    val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
    // PhotoCaptureCallback receives the file and both callbacks; they run on the caller's
    // executor, not the main thread.
    imageCapture.takePicture(outputOptions, executor, PhotoCaptureCallback(onError, photoFile, onImageCaptured))
}

/**
 * Turns the provider's future into a suspend call.
 */
private suspend fun Context.getCameraProvider(): ProcessCameraProvider = suspendCoroutine { continuation ->
    val future = ProcessCameraProvider.getInstance(this)
    future.addListener(FutureResumer(continuation, future), ContextCompat.getMainExecutor(this))
}
