/*
 * Bridges a Flutter method channel to a camera barcode scanner that is tied to one activity. The
 * init block opens the channel and creates the scanner with three callbacks that publish barcode,
 * error and rotation events through barcodeHandler. It also registers for application lifecycle
 * callbacks and forwards to the scanner only those that concern its own activity. onMethodCall
 * dispatches incoming calls. start replies later on the main thread, while a permission request is
 * held in requestedCameraAccess and answered on the activity's next resume. dispose undoes the
 * init steps and fails any request still pending.
 */
package com.sellerex.id.scid_plugin

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import com.sellerex.id.scid_plugin.mobile_scanner.objects.MobileScannerStartParameters
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.TextureRegistry
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class MobileScannerHandler(
    private val activity: Activity,
    private val barcodeHandler: BarcodeHandler,
    binaryMessenger: BinaryMessenger,
    textureRegistry: TextureRegistry,
) : MethodChannel.MethodCallHandler, Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * Values returned to the caller of the state method.
         */
        private const val NO_CAMERA = 1
        private const val PERMISSION_NOT_GRANTED = 0
        private const val PERMISSION_GRANTED = 3
    }

    private var methodChannel: MethodChannel? = null
    private var mobileScanner: MobileScanner? = null

    /**
     * Result of an outstanding permission request; non-null means a request is in flight, and it
     * is answered and cleared in onActivityResumed or failed in dispose.
     */
    private var requestedCameraAccess: MethodChannel.Result? = null
    /**
     * Each callback wraps its payload in a map with name and data keys, so listeners tell barcode,
     * error and rotation events apart by the name value.
     */
    private val callback: (String) -> Unit = { barcode: String ->
        barcodeHandler.publishEvent(
            mapOf(
                "name" to "barcode", "data" to barcode,
            ),
        )
    }
    private val errorCallback: (String) -> Unit = { error: String ->
        val event = mapOf<String, Any?>(
            "name" to "error",
            "data" to error,
        )

        barcodeHandler.publishEvent(event)
    }
    private val rotationStateCallback: (Int) -> Unit = { rotation: Int ->
        barcodeHandler.publishEvent(
            mapOf(
                "name" to "rotation", "data" to rotation,
            ),
        )
    }

    /**
     * True only when the device reports a camera feature and the app's own manifest requests
     * CAMERA; a null permission list or missing package info yields false.
     */
    private fun canShowScanCode(context: Context): Boolean {
        val pm: PackageManager = context.packageManager

        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return false
        }

        return try {
            val packageInfo =
                pm.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            packageInfo.requestedPermissions?.any {
                it == Manifest.permission.CAMERA
            } ?: false
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * NO_CAMERA is returned before the runtime grant is checked, so a device without a camera
     * reports 1 even if permission was granted; every result other than granted maps to 0.
     */
    private fun getCameraPermissionStatus(): Int {
        if (!canShowScanCode(activity)) {
            return NO_CAMERA
        }

        val permissionStatus = ContextCompat.checkSelfPermission(
            activity, Manifest.permission.CAMERA,
        )

        // Check if the permission is granted.
        return when (permissionStatus) {
            PackageManager.PERMISSION_GRANTED -> PERMISSION_GRANTED
            PackageManager.PERMISSION_DENIED -> PERMISSION_NOT_GRANTED
            else -> PERMISSION_NOT_GRANTED
        }
    }

    private fun requestCameraAccess(result: MethodChannel.Result) {
        // A single field holds the pending result, so a second request fails at once rather than
        // overwriting the first, which would then never be answered.
        if (requestedCameraAccess != null) {
            result.error(
                "CameraPermissionsRequestOngoing",
                "Another request is ongoing and multiple requests cannot be handled at once.",
                null,
            )
            return
        }

        this.requestedCameraAccess = result
        // The outcome is not taken from a permission-result callback; the stored result is
        // answered when the activity resumes after the system dialog closes.
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 0)
    }

    private fun scanSingleCode(result: MethodChannel.Result) {
        mobileScanner?.scanSingleCode()
        // Replies with null right away, without waiting for the scanner.
        result.success(null)
    }

    /**
     * Only Double values are accepted: an Int or Long fails the as? cast and makes the whole size
     * null, as does a missing key, while {width: 300.7, height: 200.0} becomes Size(300, 200)
     * because toInt truncates.
     */
    private fun toSize(input: Map<String, Any>?): Size? {
        if (input == null) {
            return null
        }
        val doubleWidth = input["width"] as? Double
        val doubleHeight = input["height"] as? Double
        val width = doubleWidth?.toInt()
        val height = doubleHeight?.toInt()

        if (width == null || height == null) {
            return null
        }

        return Size(width, height)
    }

    private fun start(call: MethodCall, result: MethodChannel.Result) {
        val rawViewFinderSize = call.argument<Map<String, Any>>("viewFinderSize")
        val rawScanWindowSize = call.argument<Map<String, Any>>("scanWindowSize")

        // Both sizes are optional; a missing or malformed map is passed to the scanner as null.
        val viewFinderSize = toSize(rawViewFinderSize)
        val scanWindowSize = toSize(rawScanWindowSize)

        mobileScanner?.start(
            viewFinderSize,
            scanWindowSize,
            { parameters: MobileScannerStartParameters ->
                Handler(Looper.getMainLooper()).post {
                    val size =
                        mapOf(
                            "width" to parameters.width, "height" to parameters.height,
                        )
                    // The reply has the shape {textureId: 5, rotation: 90, size: {width: 1280,
                    // height: 720}}.
                    val event = mapOf(
                        "textureId" to parameters.id,
                        "rotation" to parameters.rotation,
                        "size" to size,
                    )

                    result.success(event)
                }
            },
            { exception: Exception ->
                Handler(Looper.getMainLooper()).post {
                    // Each known exception type gets its own message under the same MobileScanner
                    // code; any other exception is reported as unknown.
                    when (exception) {
                        is AlreadyStarted -> result.error(
                            "MobileScanner", "Called start() while already started", null,
                        )

                        is CameraError -> result.error(
                            "MobileScanner", "Error occurred when setting up camera!", null,
                        )

                        is NoCamera -> result.error(
                            "MobileScanner", "No camera found or failed to open camera!", null,
                        )

                        else -> result.error(
                            "MobileScanner", "Unknown error occurred.", null,
                        )
                    }
                }
            },
        )
    }

    private fun stop(result: MethodChannel.Result) {
        try {
            mobileScanner?.stop()
            result.success(null)
        } catch (e: AlreadyStopped) {
            result.success(null)
        }
    }

    fun dispose() {
        // Unregistering first stops lifecycle events from reaching a scanner that is being
        // destroyed.
        activity.application.unregisterActivityLifecycleCallbacks(this)
        this.methodChannel?.setMethodCallHandler(null)
        this.methodChannel = null
        this.mobileScanner?.onDestroy()
        this.mobileScanner = null

        // Failing the pending request lets the Dart caller's future complete instead of waiting
        // forever.
        requestedCameraAccess?.error("MobileScanner", "Plugin disposed before responding.", null)
        requestedCameraAccess = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // After dispose the scanner is null, so any call arriving then is rejected with an error
        // naming the method.
        if (mobileScanner == null) {
            result.error(
                "MobileScanner",
                "Called ${call.method} before initializing.",
                null,
            )
            return
        }
        when (call.method) {
            "stop" -> stop(result)

            "start" -> start(call, result)

            "state" -> result.success(getCameraPermissionStatus())

            "request" -> requestCameraAccess(result)

            "scanSingleCode" -> scanSingleCode(result)

            else -> result.notImplemented()
        }
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        // Lifecycle callbacks fire for every activity in the application; this check limits
        // forwarding to the activity this handler was built with.
        if (activity == this.activity) {
            this.mobileScanner?.onCreate()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity == this.activity) {
            this.mobileScanner?.onDestroy()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity == this.activity) {
            this.mobileScanner?.onStop()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity == this.activity) {
            this.mobileScanner?.onStart()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity == this.activity) {
            // The field is read and cleared before replying, so a Result is answered at most once;
            // the reply is a boolean grant check, not one of the state codes.
            val requestedCameraAccess = this.requestedCameraAccess
            this.requestedCameraAccess = null
            requestedCameraAccess?.success(
                ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED,
            )

            this.mobileScanner?.onResume()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity == this.activity) {
            this.mobileScanner?.onPause()
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so placing init last
     * guarantees the three callbacks are set before MobileScanner receives them.
     */
    init {
        methodChannel =
            MethodChannel(binaryMessenger, "com.sellerex.id.ScidPlugin.mobile_scanner/method")
        methodChannel?.setMethodCallHandler(this)

        mobileScanner =
            MobileScanner(activity, textureRegistry, rotationStateCallback, callback, errorCallback)
        // Called here because callbacks are registered only afterward, and a creation event that
        // already happened is not replayed.
        mobileScanner?.onCreate()

        activity.application.registerActivityLifecycleCallbacks(this)
    }
}
