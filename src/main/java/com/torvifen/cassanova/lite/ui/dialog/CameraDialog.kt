/*
 * Opens a camera view that scans barcodes and passes the first decoded text to onRead, then closes
 * itself. onCreateView inflates the layout, and onViewCreated turns on autofocus and attaches
 * barcodeCallback for continuous decoding. onResume and onPause resume and pause the camera while
 * the fragment is in the foreground. If camera permission has not been granted, it is requested
 * once the activity is created.
 */
package com.torvifen.cassanova.lite.ui.dialog

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CompoundBarcodeView
import com.journeyapps.barcodescanner.camera.CameraSettings
import com.teamsystem.cassaessential.R
import app.callbacks2.HiltCameraDialogBase

class CameraDialog(private val onRead: (String) -> Unit) : HiltCameraDialogBase() {

    private val barcodeCallback = object : BarcodeCallback {
        // Intermediate result points are not used.
        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
        }

        override fun barcodeResult(result: BarcodeResult) {
            // The decoded text goes to the caller first, then dismissing removes the dialog, and
            // its onPause pauses the camera.
            onRead.invoke(result.text)
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_camera, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without the permission, the request goes through the fragment, so the answer comes back
        // to this dialog.
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(listOf(android.Manifest.permission.CAMERA).toTypedArray(), 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancelable, so a back press or an outside tap closes the scanner without calling onRead.
        setCancelable(true)
    }

    override fun onPause() {
        // The safe calls cover a pause that arrives when no view exists.
        view?.findViewById<CompoundBarcodeView>(R.id.barcodeView)?.barcodeView?.pause()
        super.onPause()
    }

    override fun onResume() {
        view?.findViewById<CompoundBarcodeView>(R.id.barcodeView)?.barcodeView?.resume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val barcodeScanner = view.findViewById<CompoundBarcodeView>(R.id.barcodeView)
        barcodeScanner.apply {
            setStatusText(null)
            barcodeView.cameraSettings.focusMode = CameraSettings.FocusMode.AUTO
            // Continuous decoding keeps reading frames until the callback dismisses the dialog.
            decodeContinuous(barcodeCallback)
        }
        view.findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
    }
}
