/*
 * Serves a Flutter method channel for a camera scanner and keeps a FrameRenderer's lifecycle in
 * step with one host activity. The constructor installs the channel handler, builds the renderer
 * in the CREATED state and registers for application-wide activity callbacks. Those callbacks
 * filter on the host activity and move the renderer between CREATED, STARTED, RESUMED and
 * DESTROYED. Permission requests are asynchronous: "request" stores the caller's Result, and the
 * next resume of the activity answers it with the current grant. "start" checks permission and
 * existing state, then hands camera binding to a CameraStartTask on the main executor, while
 * "stop" unbinds the camera and clears the renderer's camera fields.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.Size
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.TextureRegistry
import java.util.concurrent.Executor

class MobileScannerHandler2(
  private val activity: Activity,
  private val callbacks: ScanCallbacks,
  messenger: BinaryMessenger,
  registry: TextureRegistry
) :
  MethodChannel.MethodCallHandler,
  Application.ActivityLifecycleCallbacks
{
  companion object {
    /**
     * This request code goes to PermissionRequester, but the grant is read back in
     * onActivityResumed rather than through a request-code callback.
     */
    private const val PERMISSION_REQUEST_CODE = 0
  }

  private val onScanError = Callback(this, 2)
  private val onScanResults = Callback(this, 0)
  private val onInputImage = Callback(this, 1)

  private val channel = MethodChannel(
    messenger, "com.sellerex.social.SocialPlugin.mobile_scanner/method",
  )

  // Declared nullable even though init assigns it, so onMethodCall still guards against null.
  private var scanner: FrameRenderer? = null

  // Holds the Result of an in-flight permission request. A non-null value means a request is
  // outstanding, and further requests are refused.
  private var pendingResult: MethodChannel.Result? = null

  init {
    channel.setMethodCallHandler(this)
    scanner = FrameRenderer(
      activity = activity,
      renderer = registry,
      errorCallback = onScanError,
      scanCallback = onScanResults,
      onInputImage = onInputImage
    ).apply {
      lifecycle.moveTo(LifecycleState.CREATED)
    }
    // These callbacks fire for every activity in the application, which is why each handler
    // compares the activity against the host activity.
    activity.application.registerActivityLifecycleCallbacks(this)
  }

  override fun onActivityCreated(ac: Activity, bundle: Bundle?) {
    if (ac == activity) {
      scanner?.lifecycle?.moveTo(LifecycleState.CREATED)
    }
  }

  override fun onActivityDestroyed(ac: Activity) {
    if (ac == activity) {
      scanner?.lifecycle?.moveTo(LifecycleState.DESTROYED)
      // Unregistering happens only when the host activity is destroyed; after that, this handler
      // receives no more lifecycle callbacks.
      activity.application.unregisterActivityLifecycleCallbacks(this)
    }
  }

  override fun onActivityPaused(ac: Activity) {
    if (ac == activity) {
      // Pausing steps the renderer back from RESUMED to STARTED, matching the activity's own
      // state.
      scanner?.lifecycle?.moveTo(LifecycleState.STARTED)
    }
  }

  override fun onActivityResumed(ac: Activity) {
    if (ac == activity) {
      // Returning from the permission prompt resumes the activity, so a resume with a stored
      // Result is treated as the end of the request and the current grant is reported as true or
      // false.
      pendingResult?.run {
        val permissionStatus =
          ContextUtils.checkSelfPermission(activity, Manifest.permission.CAMERA) ==
          PackageManager.PERMISSION_GRANTED
        success(permissionStatus)
      }

      // Cleared after answering so the next request is accepted and a later resume cannot answer
      // the same Result twice.
      pendingResult = null

      scanner?.lifecycle?.moveTo(LifecycleState.RESUMED)
    }
  }

  override fun onActivitySaveInstanceState(ac: Activity, bundle: Bundle) {
  }

  override fun onActivityStarted(ac: Activity) {
    if (ac == activity) {
      scanner?.lifecycle?.moveTo(LifecycleState.STARTED)
    }
  }

  override fun onActivityStopped(ac: Activity) {
    if (ac == activity) {
      scanner?.lifecycle?.moveTo(LifecycleState.CREATED)
    }
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    val scanner = scanner

    if (scanner == null) {
      result.error(
        "MobileScanner",
        "Called ${call.method} before initializing.",
        null,
      )
      return
    }
    when (call.method) {
      "state" -> {
        val packageManager = activity.packageManager
        // The camera counts as declared only if the device has the camera feature and the manifest
        // requests the permission. If the package can't be found, it counts as undeclared.
        val cameraDeclared = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA) &&
          try {
            packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS)
              .requestedPermissions?.contains(Manifest.permission.CAMERA) == true
          } catch (e: PackageManager.NameNotFoundException) {
            false
          }
        // 1: no camera or permission not declared, 3: granted, 0: not granted
        val permissionState = when {
          !cameraDeclared -> 1
          ContextUtils.checkSelfPermission(activity, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED -> 3
          else -> 0
        }
        result.success(permissionState)
      }

      "request" -> {
        // Only one permission request can be in flight, because the single pendingResult field
        // carries the answer.
        if (pendingResult != null) {
          result.error(
            "CameraPermissionsRequestOngoing",
            "Another request is ongoing and multiple requests cannot be handled at once.",
            null
          )
          return
        }

        pendingResult = result
        PermissionRequester.requestPermissions(
          activity, arrayOf(Manifest.permission.CAMERA), PERMISSION_REQUEST_CODE
        )
      }

      "start" -> {

        val viewFinderSize = call
          .argument<Map<String, Any?>>("viewFinderSize")
          ?.let {
            // Dart numbers arrive as Doubles and are truncated, so a width of 1080.9 gives 1080. A
            // missing or non-numeric side makes the whole size null.
            val w = (it["width"] as? Double)?.toInt()
            val h = (it["height"] as? Double)?.toInt()
            if (w != null && h != null) Size(w, h) else null
          }

        val scanWindow = call
          .argument<Map<String, Any?>>("scanWindowSize")
          ?.let {
            val w = (it["width"] as? Double)?.toInt()
            val h = (it["height"] as? Double)?.toInt()
            if (w != null && h != null) Size(w, h) else null
          }

        val successCallback = ResultCallback(1, result)
        val errorCallback = ResultCallback(3, result)

        val scannerActivity = scanner.activity
        if (ContextUtils.checkSelfPermission(scannerActivity, Manifest.permission.CAMERA) !=
          PackageManager.PERMISSION_GRANTED
        ) {
          errorCallback.invoke(SecurityException("Camera permission not granted"))
          return
        }

        // A session counts as running when a camera state and a preview exist and the texture is
        // unreleased. A released texture falls through to the next check, which rejects it.
        if (scanner.camera?.info?.state != null && scanner.preview != null) {
          val activeTexture: SurfaceTexture? = scanner.textureEntry?.surfaceTexture()
          if (activeTexture != null && !activeTexture.isReleased) {
            errorCallback.invoke(AlreadyStartedException())
            return
          }
        }

        val texture: SurfaceTexture? = scanner.textureEntry?.surfaceTexture()
        if (texture != null && texture.isReleased) {
          errorCallback.invoke(TextureReleasedException())
          return
        }

        // The renderer is moved to RESUMED before the provider is obtained. Binding then happens
        // when the provider future completes, and answering the Result is left to the
        // ResultCallbacks passed to CameraStartTask.
        scanner.lifecycle.moveTo(LifecycleState.RESUMED)
        val providerFuture = ScannerCameraProvider.getInstance(scannerActivity)
        val mainExecutor: Executor = ContextUtils.getMainExecutor(scannerActivity)
        providerFuture.addListener(
          CameraStartTask(
            scanner, providerFuture, errorCallback, viewFinderSize, scanWindow,
            successCallback, mainExecutor, 1
          ),
          mainExecutor
        )
      }

      "scanSingleCode" -> {
        // This reads the field rather than the local checked above. When a renderer exists, it
        // only sets singleCodeMode and answers null without touching the camera.
        val scannerFrame = this.scanner

        if (scannerFrame != null) {
          scannerFrame.singleCodeMode = true
        }

        result.success(null)
      }

      "stop" -> {
        try {
          // Stopping with no camera and no preview still answers success, by way of the
          // NotStartedException caught below.
          if (scanner.camera == null && scanner.preview == null) {
            throw NotStartedException()
          }
          // Use cases are unbound before the texture they draw into is released. Every field is
          // then cleared, so a later start passes its already-started and released-texture checks.
          scanner.cameraProvider?.unbindAll()
          scanner.textureEntry?.release()
          scanner.camera = null
          scanner.preview = null
          scanner.textureEntry = null
          scanner.cameraProvider = null
          result.success(null)
        } catch (e: NotStartedException) {
          result.success(null)
        }
      }

      else -> result.notImplemented()
    }
  }
}
