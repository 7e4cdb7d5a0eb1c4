/*
 * Shows the camera preview on a surface and runs a native plate recognizer on its frames. The
 * surface callbacks drive the camera: surfaceCreated opens it through openCamera, which first
 * copies weight files to storageDir and opens the Scan handle, and surfaceChanged calls
 * setBestPreviewSize, which applies the size, installs this view as frame callback and starts the
 * preview. Each frame is rotated by displayRotation, recognized and added to a window of recent
 * reads, and a steady read is sent to resultSink. OrientationTracker, DetectionResultHandler and
 * the start, stop and release tasks change the public fields camera, displayRotation, recognizing
 * and the scanner handle directly.
 */
package app.preview.camera;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.pace.licenseplate.scan.Scan;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import sk.melroza.paceocr.PreviewActivity;

public class CameraPreview extends SurfaceView implements
Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * Must be an Activity: openCamera and surfaceCreated cast it to reach the window manager and
     * to lock the orientation.
     */
    public Context context;
    public SurfaceHolder surfaceHolder;
    /**
     * Null whenever the camera is closed; surfaceDestroyed and PreviewStopTask release it and
     * reset it, and surfaceCreated and PreviewStartTask only reopen while it is null.
     */
    public Camera camera = null;
    /**
     * Copy of the parameters taken in openCamera and reused by setBestPreviewSize and by
     * onPreviewFrame for the JPEG format.
     */
    public Camera.Parameters cameraParameters;
    /**
     * Directory the weight files are copied into and the recognizer is opened from; it must be set
     * before openCamera, since nothing in this class assigns it.
     */
    public String storageDir;
    public List<Camera.Size> supportedPreviewSizes;

    public OrientationEventListener orientationListener;

    /**
     * Stops frames from overlapping: set at the start of onPreviewFrame and cleared at each of its
     * exits after that point; DetectionResultHandler also clears it.
     */
    public boolean recognizing = false;
    /**
     * Set on detach, after which onPreviewFrame ignores every frame; nothing in this class clears
     * it again.
     */
    public boolean released = false;

    public PreviewResultSink resultSink = null;
    public ZoomListener zoomListener = null;
    public RotationListener rotationListener = null;

    /**
     * Zoom step from 0 to zoomSteps, kept across camera reopens; the camera receives zoomLevel *
     * zoomScale.
     */
    public int zoomLevel = 0;
    public int zoomSteps = 4;
    /**
     * Camera zoom units per step, getMaxZoom() / zoomSteps with integer division; for example a
     * maximum of 30 gives 7, so step 4 sends 28.
     */
    public int zoomScale = 1;
    public boolean zoomSupported = false;

    // user pinch zoom
    public boolean multiTouchZoom = false;
    /**
     * Finger distance at the second finger's touch down or at the last applied zoom step;
     * handleZoom measures changes against it.
     */
    public float lastPinchDistance;

    public int measuredWidth;
    /**
     * Size from the last surfaceChanged; PreviewStartTask only reapplies the preview size when the
     * width exceeds the height.
     */
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;
    /**
     * A preview size is only chosen when its width / height equals this exactly as a double.
     */
    public double aspectRatio = 16d / 9d;

    public Scan scanner = null;
    /**
     * True only after initRecognizer got a non-zero handle; cleared on detach so frames stop using
     * the scanner before it is closed.
     */
    public boolean ocrReady = false;

    /**
     * Recent non-empty reads, oldest first; between frames at most two are kept, and a vote runs
     * when a third arrives.
     */
    public List<RecognitionResult> results = new ArrayList<>();

    /**
     * When false, onPreviewFrame drops frames without recognizing.
     */
    public boolean enabled = true;

    public String flashMode = Camera.Parameters.FLASH_MODE_OFF;

    /**
     * Angle (0, 90, 180 or 270) each frame is rotated by before recognition; openCamera sets it
     * and OrientationTracker overwrites it on each sensor reading.
     */
    public int displayRotation = 0;

    /**
     * Registers for surface callbacks and enables orientation tracking at once, so displayRotation
     * can change before the camera opens.
     */
    public CameraPreview(Context context) {
        super(context);
        
        this.context = context;
        scanner = new Scan();

        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);

        // Camera preview needed push buffers on old Android versions; newer versions set the
        // surface type themselves and ignore this call.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        new DetectionResultHandler(this, null);
        orientationListener = new OrientationTracker(this, context);
        orientationListener.enable();
    }

    /**
     * Opens the default camera and builds one parameter set for flash, focus, zoom and rotation,
     * applied at the end; it does not start the preview, which setBestPreviewSize does later. The
     * recognizer is set up first if it is not ready, which needs storageDir.
     */
    public final void openCamera() {
        if (!ocrReady) {
            initRecognizer();
        }

        // Camera.open() returns the first back-facing camera, or null if there is none, in which
        // case nothing else is configured.
        camera = Camera.open();

        if (camera != null) {
            try {
                camera.setPreviewDisplay(surfaceHolder);

                cameraParameters = camera.getParameters();
                cameraParameters.setFlashMode(flashMode);

                // Continuous picture focus is preferred; otherwise auto focus with a fixed centre
                // area is used, and onTouchEvent starts focusing when a finger lifts.
                final List<String> supportedFocusModes = cameraParameters.getSupportedFocusModes();

                if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else {
                    Log.i("PacePreview", "Unsupported FOCUS_MODE_CONTINUOUS_PICTURE");
                    if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    } else {
                        Log.i("PacePreview", "Unsupported FOCUS_MODE_AUTO");
                    }
                    List<Camera.Area> focusAreas = new ArrayList<>();
                    // Camera area coordinates run from -1000 to 1000 across the frame, so this is
                    // a small square at the centre, given the highest weight of 1000.
                    Rect areaRect = new Rect(-50, -50, 50, 50);
                    focusAreas.add(new Camera.Area(areaRect, 1000));
                    cameraParameters.setFocusAreas(focusAreas);
                }

                if (cameraParameters.isZoomSupported()) {
                    zoomSupported = true;
                    zoomScale = cameraParameters.getMaxZoom() / zoomSteps;
                    // Reapplies the zoom step kept from before the camera was reopened.
                    if (zoomLevel != 0) {
                        cameraParameters.setZoom(zoomLevel * zoomScale);
                    }
                }

                Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
                Camera.getCameraInfo(0, info);

                WindowManager windowManager = (WindowManager) ((Activity) context).getWindowManager();
                int rotation = windowManager.getDefaultDisplay().getRotation();
                int degrees = 0;

                switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                }

                // Example: a back camera mounted at 90 with the display at ROTATION_0 gives (90 -
                // 0 + 360) % 360 = 90; a front camera at 270 gives 270, mirrored to (360 - 270) %
                // 360 = 90.
                int result = 0;
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    result = (info.orientation + degrees) % 360;
                    result = (360 - result) % 360; // compensate the mirror
                } else {
                    result = (info.orientation - degrees + 360) % 360;
                }

                camera.setDisplayOrientation(result);

                cameraParameters.setRotation(result);
                // onPreviewFrame rotates each frame by this same angle before recognition.
                displayRotation = result;

                camera.setParameters(cameraParameters);
            } catch (IOException exception) {
                camera.release();
                camera = null;
            }
        }
    }

    /**
     * Stops recognition and schedules ScannerReleaseTask 500 ms later on the calling thread's
     * looper; the flags are set first, so frames arriving in the meantime return before touching
     * the scanner.
     */
    @Override
    public void onDetachedFromWindow() {
        released = true;
        ocrReady = false;

        super.onDetachedFromWindow();

        Handler handler = new Handler();
        handler.postDelayed(new ScannerReleaseTask(this), 500);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * resolveSize takes the spec size under EXACTLY and otherwise the suggested minimum, capped by
     * an AT_MOST limit; the width is also stored in measuredWidth.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(
                width,
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec)
                );
        measuredWidth = width;
    }

    /**
     * Stops the preview and detaches the frame callback before setBestPreviewSize reapplies the
     * size and restarts both; with no camera only the size is recorded.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        Log.i("PacePreview", "surfaceChanged width: " + width + ",  height: " + height);

        surfaceWidth = width;
        surfaceHeight = height;

        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);

            setBestPreviewSize();
        }
    }

    /**
     * Locks the activity to portrait, then opens the camera unless it is already open.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestLayout();
        if (camera == null) {
            openCamera();
        }
    }

    /**
     * Same release order as PreviewStopTask: stop the preview, drop the callback, release, then
     * null the field.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Handles one preview frame: rotate, recognize, then vote over consecutive reads. A frame with
     * no plate text clears the window, so a streak must start over.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        byte[] recognizeData = data;

        if (recognizing || released || !enabled) {
            return;
        }
        recognizing = true;

        // The preview size is read from the live camera for each frame, since setBestPreviewSize
        // may have changed it.
        Camera.Parameters cameraParams = camera.getParameters();
        int previewWidth = cameraParams.getPreviewSize().width;
        int previewHeight = cameraParams.getPreviewSize().height;

        String scanResult = null;
        int mode = 6;
        int buffLength = 256;
        int posBuffLength = 5;

        Rect lastRegion = new Rect();

        int width = previewWidth;
        int height = previewHeight;

        // For 90 and 270 the frame's width and height swap; for example a 1280x720 preview becomes
        // 720x1280.
        switch (displayRotation) {
        case 90:
            recognizeData = rotateYuv(data, width, height, 90);
            width = previewHeight;
            height = previewWidth;
            break;
        case 180:
            recognizeData = rotateYuv(data, width, height, 180);
            break;
        case 270:
            recognizeData = rotateYuv(data, width, height, 270);
            width = previewHeight;
            height = previewWidth;
            break;
        default:
        }

        // The recognizer never opened or was marked closed; the guard is cleared so later frames
        // are not blocked.
        if (!ocrReady) {
            Log.i("PacePreview", "----------- release recognize");
            recognizing = false;
            return;
        }

        // A zero handle means no recognizer is open; scanResult then stays null and the window is
        // cleared below.
        if (scanner.handle != 0) {
            int PADDING = 10;

            // Recognition is limited to the frame minus a 10-pixel border; for 720x1280 the region
            // runs from 10,10 to 710,1270.
            int set = scanner.PACERECLPSetRecogRegion(scanner.handle, PADDING, PADDING, width - PADDING, height - PADDING );
            if (set > 0) {
                // The rotated buffer and its swapped size are passed, so any reported position
                // refers to the rotated frame.
                int raw = scanner.PACERECLPSetImage(scanner.handle, width,
                        height, 0, recognizeData, mode);

                if (raw > 0) {
                    String rawString2 = null;
                    byte[] rawData = new byte[buffLength];
                    int[] rawPos = new int[posBuffLength];

                    int recog = scanner.PACERECLPRecog(scanner.handle, rawData, buffLength);

                    if (recog > 0) {
                        try {
                            // The whole 256-byte buffer is decoded as EUC-KR and the NUL padding
                            // is removed, leaving just the plate text.
                            rawString2 = new String(rawData, 0, buffLength, "EUC-KR");
                            rawString2 = rawString2.replace("\0", "");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        scanResult = rawString2;

                        // Up to five ints are read and the first four become the region, which
                        // stays empty when no position comes back.
                        int position = scanner.PACERECLPGetPosition(scanner.handle, rawPos, posBuffLength);
                        lastRegion.setEmpty();
                        if (position > 0) {
                            lastRegion.left = rawPos[0];
                            lastRegion.top = rawPos[1];
                            lastRegion.right = rawPos[2];
                            lastRegion.bottom = rawPos[3];
                        }
                    }
                }
                // The image is freed whether or not recognition ran.
                scanner.PACERECLPFreeImage(scanner.handle);
            } else {
                scanner.PACERECLPFreeImage(scanner.handle);
            }
        }

        Log.i("PacePreview", "recog: " + scanResult);

        // Only frames with text enter the window; a null or empty read clears it.
        if (scanResult != null && !scanResult.isEmpty()) {
            int format = cameraParameters.getPreviewFormat();
            // The JPEG is made from the rotated frame at its rotated size, in the format of the
            // saved parameters.
            YuvImage yuvimage = new YuvImage(recognizeData, format, width, height, null);

            // convert to JPG
            Rect rect = new Rect(0, 0, width, height);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 75, over the whole frame.
            yuvimage.compressToJpeg(rect, 75, baos);
            byte[] rgba = baos.toByteArray();
            baos.reset();

            if (rgba != null) {
                RecognitionResult oneResult = new RecognitionResult();
                oneResult.jpeg = rgba;
                oneResult.plate = scanResult;
                oneResult.region = lastRegion;

                results.add(oneResult);

                // Vote over a window of three: plates [A, A, A] raise matched to 2 and send the
                // middle read, while [A, A, B] or [A, B, A] send nothing. Either way the oldest
                // read is dropped, so a steady plate is sent again on each further matching frame.
                if (results.size() > 2) {
                    int matched = 0; // 1만 matched인 경우는 UI처리를 안함.
                    String tempString1, tempString2, tempString3, compareString = "";
                    Rect tempRegion = null;
                    byte[] tempJPG = null;
                    tempString1 = results.get(0).plate;
                    tempString2 = results.get(1).plate;

                    tempString3 = results.get(2).plate;

                    if (tempString1.equals(tempString2)) {
                        matched = 1;

                        compareString = results.get(0).plate;
                        tempRegion = results.get(0).region;
                        tempJPG = results.get(0).jpeg;

                        if (tempString2.equals(tempString3)) {
                            matched = 2;

                            compareString = results.get(1).plate;
                            tempRegion = results.get(1).region;
                            tempJPG = results.get(1).jpeg;
                        }
                    }

                    if (matched > 1) {
                        // resultSink must be set before three matching reads arrive, since it is
                        // called here without a check.
                        this.resultSink.onDetected(compareString, tempRegion, tempJPG);
                    }

                    if (results.size() > 0) {
                        results.remove(0);
                    }
                }
            }
        } else {
            results.clear();
        }

        recognizing = false;
    }

    /**
     * With two or more fingers and multiTouchZoom on, a second finger down sets the base distance
     * and moves change the zoom; otherwise lifting a finger starts autofocus when auto focus is
     * supported. Every event is consumed, even with the camera closed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (camera != null) {
            Camera.Parameters params = camera.getParameters();

            int action = event.getActionMasked();

            if (event.getPointerCount() > 1 && multiTouchZoom) {
                if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    lastPinchDistance = getPinchDistance(event);
                } else if (action == MotionEvent.ACTION_MOVE && params.isZoomSupported()) {
                    // Any running focus is cancelled before zooming.
                    camera.cancelAutoFocus();
                    handleZoom(event, params);
                }
            } else {
                if (action == MotionEvent.ACTION_UP) { // handleFocus
                    int idx = event.findPointerIndex(event.getPointerId(0));
                    float x = event.getX(idx);
                    float y = event.getY(idx);

                    List<String> supportedFocusModes = params.getSupportedFocusModes();

                    if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        try {
                            camera.autoFocus(new AutoFocusLogger(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Euclidean distance between the first two pointers, so the event needs at least two.
     */
    public final float getPinchDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Rotates a semi-planar YUV 4:2:0 frame (a full-size Y plane, then interleaved chroma byte
     * pairs at half height) clockwise by 90, 180 or 270 degrees into a new array of the same
     * length; 0 returns the input array and any other angle throws.
     */
    public final byte[] rotateYuv(byte[] yuv, int width, int height, int angle) {
        if (angle == 0) {
            return yuv;
        } else if (angle % 90 == 0 && angle >= 0 && angle <= 270) {
        } else {
            throw new IllegalArgumentException("0 <= rotation < 360, rotation % 90 == 0");
        }

        byte[] output = new byte[yuv.length];

        final int framesize = width * height;
        // Per angle: 90 swaps the axes and flips x, 180 flips both axes, and 270 swaps the axes
        // and flips y.
        final boolean swap = angle % 180 != 0;
        final boolean xflip = angle % 270 != 0;
        final boolean yflip = angle >= 180;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                final int yIn = y * width + x;
                final int uIn = framesize + (y >> 1) * width + (x & ~1);
                final int vIn = uIn + 1;
                final int wOut = swap ? height : width;
                final int hOut = swap ? width : height;
                final int xOut = swap ? y : x;
                final int yOut = swap ? x : y;
                // Example at 90 degrees for a 4x2 frame: the output is 2 wide, and input pixel
                // (0,0) maps to xOut 0, yOut 0, then x-flips to (1,0), the top-right corner.
                final int xOutTemp = xflip ? wOut - xOut - 1 : xOut;
                final int yOutTemp = yflip ? hOut - yOut - 1 : yOut;
                // (x & ~1) selects the even byte of a chroma pair and each chroma row serves two
                // pixel rows, on the input and on the output side; vIn and vOut are the pair's
                // second byte.
                final int uOut = framesize + (yOutTemp >> 1) * wOut + (xOutTemp & ~1);
                final int vOut = uOut + 1;
                final int outIndex = (yOutTemp) * wOut + (xOutTemp);

                output[outIndex] = (byte) (yuv[yIn] & 0xff);
                output[uOut] = (byte) (yuv[uIn] & 0xff);
                output[vOut] = (byte) (yuv[vIn] & 0xff);
            }
        }
        return output;
    }

    /**
     * Picks the largest listed size whose ratio equals aspectRatio, applies it, then restarts the
     * preview with this view as frame callback. The camera must be open, as it is used unchecked;
     * the method returns early only when openCamera never read parameters.
     */
    public final void setBestPreviewSize() {
        if (cameraParameters == null) {
            return;
        }

        supportedPreviewSizes = cameraParameters.getSupportedPreviewSizes();
        Camera.Size size = cameraParameters.getPreviewSize();
        int width = 0;
        int height = 0;

        for (Camera.Size esize : supportedPreviewSizes) {
            int esizeWidth = esize.width;
            int esizeHeight = esize.height;
            // With the default 16/9 only 1280x720 and 768x432 of these sizes can pass; width and
            // height are maxed separately, giving 1280x720 when both are supported.
            if ((double) esizeWidth / (double) esizeHeight == aspectRatio
                    && ((esizeWidth == 1440 && esizeHeight == 1080)
                    || (esize.width == 1024 && esize.height == 768)
                    || (esize.width == 960 && esize.height == 720)
                    || (esize.width == 720 && esize.height == 540)
                    || (esize.width == 640 && esize.height == 480)
                    || (esize.width == 1280 && esize.height == 720)
                    || (esize.width == 768 && esize.height == 432))) {
                width = Math.max(width, esize.width);
                height = Math.max(height, esize.height);
            }
        }

        Log.i("PacePreview", "CAMERA PREVIEW SIZE width = " + width + " height = " + height);

        // With no match the camera's current preview size is kept.
        if (width != 0 && height != 0) {
            size.width = width;
            size.height = height;
        }

        cameraParameters.setPreviewSize(size.width, size.height);

        camera.setParameters(cameraParameters);
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    /**
     * Moves the zoom one step per pinch change of at least 30 pixels, clamped to 0 through
     * zoomSteps. Example: from a base of 200, a move to 215 is ignored and the base stays 200; a
     * move to 240 raises the step by one and the base becomes 240.
     */
    private void handleZoom(MotionEvent event, Camera.Parameters params) {
        if (!zoomSupported) {
            return;
        }

        int maxZoom = zoomSteps;
        int zoom = zoomLevel;
        float pinchDistance = getPinchDistance(event);
        if (Math.abs(pinchDistance - lastPinchDistance) < 30) {
            return;
        }

        if (pinchDistance > lastPinchDistance) {
            if (zoom < maxZoom) {
                zoom++;
                if (zoom > maxZoom) {
                    zoom = maxZoom;
                }
            }
        } else if (pinchDistance < lastPinchDistance && zoom > 0) {
            zoom--;
            if (zoom < 0) {
                zoom = 0;
            }
        }

        Log.i("PacePreview", "zoom = " + zoom);
        lastPinchDistance = pinchDistance;
        // Applied through the parameters read for this touch event, then reported to zoomListener.
        params.setZoom(zoom * zoomScale);
        zoomLevel = zoom;
        camera.setParameters(params);

        if (zoomListener != null) {
            zoomListener.onZoomChanged(zoomLevel);
        }
    }

    /**
     * Copies an APK asset into storageDir under the same name in 8 KB chunks, overwriting any
     * existing file, and returns the new path, or null if opening, reading or writing failed.
     */
    public final String copyAssetToStorage(String assetName) {
        int read = 0;
        byte[] buff = new byte[8192];

        try (
            // asset로 부터 file stream 생성
            InputStream is = this.getContext().getAssets().open(assetName);
            BufferedInputStream bis = new BufferedInputStream(is);

            // APK 외부의 저장소로 file stream 생성
            FileOutputStream fos = new FileOutputStream(storageDir + "/" + assetName)) {
            // Reading stops only when read returns -1 at end of stream; a zero-length read just
            // loops again.
            while ((read = bis.read(buff)) >= 0) {
                fos.write(buff, 0, read);
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return storageDir + "/" + assetName;
    }

    /**
     * Copies the twelve weight files, then opens the recognizer from storageDir with a trailing
     * slash and applies its options. Copy results are not checked; only a zero handle leaves
     * ocrReady false, so the next openCamera tries again.
     */
    public void initRecognizer() {
        // assets 디렉토리에서 복사할 파일들을 명시
        copyAssetToStorage("asc_w.wgt");
        copyAssetToStorage("kor_w1.wgt");
        copyAssetToStorage("kor_w2.wgt");

        copyAssetToStorage("asc_g.wgt");
        copyAssetToStorage("kor_g1.wgt");
        copyAssetToStorage("kor_g2.wgt");

        copyAssetToStorage("asc_y.wgt");
        copyAssetToStorage("kor_y1.wgt");
        copyAssetToStorage("kor_y2.wgt");
        copyAssetToStorage("kor_y2_v.wgt");
        copyAssetToStorage("kor_w2_v.wgt");
        copyAssetToStorage("kor_g2_v.wgt");

        String path = storageDir;
        path += "/";

        if (path != null) {
            // 번호판 인식기 생성
            scanner.handle = scanner.PACERECLPOpen(path);
            // 인식기 설정에 관한 함수입니다.
            scanner.PACERECLPSetRecogMultiOption(scanner.handle, 1);

            scanner.PACERECLPSetYminimumSize(scanner.handle, 5);
            scanner.PACERECLPSetCredibility(scanner.handle, 5);

            ocrReady = scanner.handle != 0;
        }
    }
}
