/*
 * Runs one camera preview for per-frame processing. onResume starts the background HandlerThread,
 * then opens the camera at once or from surfaceTextureListener when the surface appears.
 * stateCallback.onOpened calls createCaptureSession, whose repeating request feeds both the
 * preview and imageReader, and each frame the reader offers passes through deliverFrame to onFrame
 * on that thread. cameraDevice, captureSession, imageReader and backgroundHandler are shared by
 * these callbacks; closeCamera releases them and stops the thread, after which onResume can start
 * over.
 */
package app.ocr.capture.camera;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import sk.melroza.ocr.kamera.AutoFitTextureView;

/**
 * Opens the back camera with Camera2, shows its preview on the TextureView and hands every
 * YUV_420_888 frame, with the clockwise rotation that makes it upright, to the frame callback on
 * a background thread. The image is closed after the callback returns.
 */
public class Camera2Controller {
    private static final String TAG = "Camera2Controller";
    /** Largest frame asked for; OCR needs no more. */
    private static final int MAX_WIDTH = 1920;
    private static final int MAX_HEIGHT = 1080;

    private final AutoFitTextureView textureView;
    private final CameraManager cameraManager;
    private final WindowManager windowManager;
    /**
     * Receives each frame and its clockwise rotation in degrees; it must be finished with the
     * Image when it returns, because deliverFrame closes it.
     */
    private final Function2<? super Image, ? super Integer, Unit> onFrame;

    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private ImageReader imageReader;
    /**
     * Holds MAX_WIDTH x MAX_HEIGHT until openCamera replaces it with chooseSize's pick; both the
     * aspect ratio and the buffer sizes read it.
     */
    private Size previewSize = new Size(MAX_WIDTH, MAX_HEIGHT);
    /**
     * Degrees the sensor is turned from the device's natural orientation, read in openCamera; 0
     * when the camera does not report it.
     */
    private int sensorOrientation;

    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            cameraDevice = camera;
            createCaptureSession();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            camera.close();
            // Clearing cameraDevice also makes a pending onConfigured skip the repeating request.
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            Log.e(TAG, "camera error " + error);
            camera.close();
            cameraDevice = null;
        }
    };

    public Camera2Controller(AutoFitTextureView textureView, CameraManager cameraManager, WindowManager windowManager,
                             Function2<? super Image, ? super Integer, Unit> onFrame) {
        this.textureView = textureView;
        this.cameraManager = cameraManager;
        this.windowManager = windowManager;
        this.onFrame = onFrame;
    }

    /** Starts the background thread and opens the camera once the preview surface exists. */
    public void onResume() {
        // The thread must exist first, because openCamera hands backgroundHandler to the reader
        // and to the camera.
        startBackgroundThread();
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    public synchronized void startBackgroundThread() {
        if (backgroundThread != null) {
            return;
        }
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    public synchronized void stopBackgroundThread() {
        if (backgroundThread == null) {
            return;
        }
        // quitSafely runs the messages already due and then ends the looper. The fields are
        // cleared so the next startBackgroundThread builds a fresh thread, while a second call to
        // start during a run keeps the existing one.
        backgroundThread.quitSafely();
        backgroundThread = null;
        backgroundHandler = null;
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        try {
            String backId = null;
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // The first listed camera is taken and then replaced by each back-facing one, so
                // the last back-facing camera in the list wins, and the first camera serves when
                // none faces back. Orientation and size are read from whichever id is kept.
                if (backId == null || (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK)) {
                    backId = id;
                    Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    sensorOrientation = orientation == null ? 0 : orientation;
                    previewSize = chooseSize(characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP));
                }
            }
            if (backId == null) {
                Log.e(TAG, "no camera");
                return;
            }
            int rotation = getRotationDegrees();
            // When frames need a 90 or 270 degree turn to be upright, their sides appear swapped,
            // so a 1920 x 1080 preview asks the view for a 1080:1920 ratio.
            if (rotation == 90 || rotation == 270) {
                textureView.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());
            } else {
                textureView.setAspectRatio(previewSize.getWidth(), previewSize.getHeight());
            }
            // The reader holds at most two images, and acquireLatestImage drops older ones, so the
            // callback always gets the newest frame.
            imageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
            imageReader.setOnImageAvailableListener(reader -> deliverFrame(reader.acquireLatestImage()), backgroundHandler);
            cameraManager.openCamera(backId, stateCallback, backgroundHandler);
        } catch (CameraAccessException | SecurityException e) {
            Log.e(TAG, "openCamera", e);
        }
    }

    /** The largest YUV output size that fits MAX_WIDTH x MAX_HEIGHT; the default size if none is listed. */
    private Size chooseSize(StreamConfigurationMap map) {
        Size best = null;
        Size[] sizes = map == null ? null : map.getOutputSizes(ImageFormat.YUV_420_888);
        if (sizes != null) {
            for (Size size : sizes) {
                // Keeps the largest area within both limits. From 3840 x 2160, 1920 x 1080 and
                // 1280 x 720, the first exceeds the limits and 1920 x 1080 wins on area.
                if (size.getWidth() <= MAX_WIDTH && size.getHeight() <= MAX_HEIGHT
                        && (best == null || size.getWidth() * size.getHeight() > best.getWidth() * best.getHeight())) {
                    best = size;
                }
            }
        }
        return best == null ? new Size(MAX_WIDTH, MAX_HEIGHT) : best;
    }

    private void createCaptureSession() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            if (texture != null) {
                // Sizes the preview buffers like the reader's frames, so both outputs share one
                // resolution.
                texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            }
            final CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            Surface readerSurface = imageReader.getSurface();
            builder.addTarget(readerSurface);
            Surface previewSurface = texture == null ? null : new Surface(texture);
            if (previewSurface != null) {
                builder.addTarget(previewSurface);
            }
            // Without a preview surface the session carries only the reader, so frames still reach
            // onFrame.
            cameraDevice.createCaptureSession(previewSurface == null ? Arrays.asList(readerSurface) : Arrays.asList(previewSurface, readerSurface),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // The camera may have been closed or lost while the session was being
                            // configured.
                            if (cameraDevice == null) {
                                return;
                            }
                            captureSession = session;
                            try {
                                // Continuous autofocus is set before build, so every repeated
                                // request carries it.
                                builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                session.setRepeatingRequest(builder.build(), null, backgroundHandler);
                            } catch (CameraAccessException e) {
                                Log.e(TAG, "setRepeatingRequest", e);
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            Log.e(TAG, "capture session failed");
                        }
                    }, backgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "createCaptureSession", e);
        }
    }

    /** Clockwise rotation that makes a sensor frame upright on the current display. */
    public int getRotationDegrees() {
        // getRotation returns 0 to 3 for 0, 90, 180 and 270 degrees. With the sensor at 90, a
        // display at 0 gives (90 - 0 + 360) % 360 = 90 and a display at 90 gives 0; adding 360
        // keeps the result from going negative.
        int displayDegrees = windowManager.getDefaultDisplay().getRotation() * 90;
        return (sensorOrientation - displayDegrees + 360) % 360;
    }

    /** Hands one frame to the callback and closes it afterwards. */
    public void deliverFrame(Image image) {
        // acquireLatestImage returns null when no new image is ready.
        if (image == null) {
            return;
        }
        try {
            onFrame.invoke(image, getRotationDegrees());
        } finally {
            // Closing in finally frees the buffer even when the callback throws, so the reader's
            // two slots are not left taken.
            image.close();
        }
    }

    public void closeCamera() {
        // Each field is nulled after it is closed, so a second call skips it; the thread is
        // stopped last.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        stopBackgroundThread();
    }
}
