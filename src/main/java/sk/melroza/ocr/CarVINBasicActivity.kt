/*
 * Reads camera frames for a vehicle identification number, finds the band of character-sized edges
 * in each frame and runs Tesseract on it. Camera2Controller, built in onResume and closed in
 * onPause, hands each Image to processFrame. Under a lock on the activity, processFrame lets a
 * frame through only when no other is in progress and 600 ms have passed since the last start.
 * processImage copies the YUV planes and starts RotateVinTask on a new thread, whose callback
 * crops, blurs and edge-detects the frame, keeps contours sized like characters near the band's
 * middle, cuts out their joint box and passes the OCR text to VinMatchLambda. The processing flag
 * and lastProcessTime are shared between camera callbacks and the worker, and the callback clears
 * processing when it finishes.
 */
package sk.melroza.ocr

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.Image
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.layout.CarNumberBindingBase
import app.binding.layout.CarNumberResultBindingBase
import app.config.ImageUtils
import app.ocr.RotateVinTask
import app.ocr.VinMatchLambda
import app.ocr.VinOcrActivityHolder
import app.ocr.capture.camera.Camera2Controller

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

import com.googlecode.tesseract.android.TessBaseAPI

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Vector

import kotlin.math.sqrt

import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

import sk.melroza.R
import sk.melroza.ui.dialog.InputNumberDialog

class CarVINBasicActivity : AppCompatActivity() {
    lateinit var inputPopup : InputNumberDialog // 차대번호 입력 팝업
    lateinit var fragmentManager: FragmentManager

    /**
     * Upper width limit, in pixels of the cropped band, for a contour's bounding box to count as a
     * character; the debug form can change it.
     */
    @JvmField
    var maxWidth = 250 // bounding rect width max
    @JvmField
    var minWidth = 20  // bounding rect width min
    /**
     * Overwritten by processImage on every frame to a quarter of the cropped band's height, so a
     * value typed in the form only lasts until the next frame.
     */
    @JvmField
    var maxHeight = 200 // bounding rect height max
    /**
     * Likewise recomputed per frame as a third of maxHeight; a box must be strictly taller than
     * this.
     */
    @JvmField
    var minHeight = 100 // bounding rect height min
    @JvmField
    var distance = 150
    /**
     * When true, the blurred grey image is inverted (255 minus each value) before edge detection,
     * so 40 becomes 215.
     */
    @JvmField
    var invertColors = false

    /**
     * Height of the latest cropped band; the vertical filter compares each box's centre with half
     * of it.
     */
    var bitmapHeight = 0

    @JvmField
    var soundId = 0 // 음원 Id 리소스
    @JvmField
    var soundPool : SoundPool? = null // 음원 플레이

    lateinit var binding : CarNumberBindingBase

    @JvmField
    val candidates = ArrayList<HashMap<Char, Int>>()
    @JvmField
    var lastResult = ""
    @JvmField
    var frameIndex = 0
    /**
     * Set under the lock in processFrame before a frame starts and cleared at the end of the
     * worker's callback, so at most one frame is in flight at a time.
     */
    var processing = false
    /**
     * Wall-clock start of the last accepted frame; a new frame is accepted only once this is more
     * than 600 ms old.
     */
    @JvmField
    var lastProcessTime = 0L
    /**
     * Counts accepted frames modulo 10, cycling 0 to 9.
     */
    var frameCounter = 0
    @JvmField
    var processStartTime = 0L

    /**
     * Created once at the first grey frame's size and reused; matToBitmap needs the Mat and bitmap
     * to have the same size, so frames are assumed to keep one size.
     */
    var debugBitmap : Bitmap? = null

    /**
     * Released at each frame, then replaced by that frame's grey Mat in debug mode so kept
     * contours and boxes are drawn onto it.
     */
    var colorMat = Mat()

    lateinit var kamera : Camera2Controller

    @JvmField
    var started =false

    @JvmField
    var logTag = CarVINBasicActivity::class.java.simpleName

    /**
     * Fixed at true, so the debug panel is shown and every debug branch in processImage runs.
     */
    val debugMode = true
    //adapter리스트
    @JvmField val resultAdapter = GroupAdapter<GroupieViewHolder>()
    private val resultList = Section()

    //결과 다이얼로그
    class ResultDialog : DialogFragment() {

        // Inflates the result layout with thumbnail and number cleared and stamps the current
        // time, keeping the milliseconds in the date view's tag for the submit handler to read
        // back.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                  savedInstanceState: Bundle?

        ): View {
            val binding = DataBindingUtil.inflate<CarNumberResultBindingBase>(
                inflater,
                R.layout.fragment_car_number_result,
                container,
                false
            )
            binding.thumbnailView.setImageBitmap(null)
            binding.carNumberEdit.setText(null)
            val format = SimpleDateFormat("yyyy-MM-dd  HH시 mm분 ss초")
            binding.dateView.text = format.format(Calendar.getInstance().time)
            binding.dateView.tag = Calendar.getInstance().timeInMillis

            binding.cancelButton.setOnClickListener { dismiss() }
            // Ends the whole task on API 21 and above, otherwise finishes this activity and those
            // below it with the same affinity.
            binding.deleteButton.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    requireActivity().finishAndRemoveTask()
                } else {
                    requireActivity().finishAffinity()
                }
            }
            binding.submitButton.setOnClickListener {
                val carNumber = binding.carNumberEdit.text.toString()
                val timeStamp = binding.dateView.tag.toString()
                val context = activity!!
                throw NullPointerException()
            }
            return binding.root
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }

    companion object {
        /**
         * Runs when the class is first initialised, before any instance exists, so the native
         * library and OpenCV are loaded before the colorMat = Mat() field initialiser needs them.
         */
        init {
            System.loadLibrary("native-lib")
            nu.pattern.OpenCV.loadLocally()
        }
        class ConfirmationDialog : DialogFragment() {

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                      savedInstanceState: Bundle?

            ): View? {
                // An empty TextView is the dialog's whole content.
                return TextView(activity)
            }

            override fun onDestroyView() {
                super.onDestroyView()
            }
        }

        @JvmStatic
        fun cropBitmap(carNumberActivity : CarVINBasicActivity,  bitmap: Bitmap) : Bitmap {
            // Keeps the middle 60% of the width starting 20% in, and from 40% down takes a strip
            // whose height is 20% of the width; 1080×1920 gives x 216, y 768, 648×216. The source
            // is recycled, so callers must not use it afterwards.
            val cropped = Bitmap.createBitmap(
                bitmap,
                (bitmap.width * 0.2).toInt(),
                (bitmap.height * 0.4).toInt(),
                (bitmap.width * 0.6).toInt(),
                (bitmap.width * 0.2).toInt(),
                Matrix(),
                true
            )
            bitmap.recycle()
            return cropped
        }

        @JvmStatic
        fun processFrame(carActivity: CarVINBasicActivity,image: Image, angle : Int) {
            // Locks on the activity so the check of processing and lastProcessTime and their
            // update happen as one step across camera callbacks.
            synchronized(carActivity) {
                // Frames are dropped while the number input dialog is showing.
                if (carActivity::inputPopup.isInitialized && carActivity.inputPopup.isVisible) return

                // If the last frame started at t=1000 ms, frames before t=1601 are dropped, as are
                // any while processing is still true.
                if (carActivity.lastProcessTime < System.currentTimeMillis() - 600 && !carActivity.processing) {
                    carActivity.processing = true
                    carActivity.lastProcessTime = System.currentTimeMillis()
                    carActivity.frameCounter = (carActivity.frameCounter + 1) % 10
                    carActivity.processStartTime = System.currentTimeMillis()
                    carActivity.processImage(image, angle)

                }
            }
        }

    }
    // The platform marks findViewById @Nullable; every id this screen looks up is in its layout.
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    /**
     * Looks the view up again on each call through the non-null findViewById above.
     */
    fun findCachedView(id: Int): View = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //binding 자원
        binding = DataBindingUtil.setContentView<CarNumberBindingBase>(this, R.layout.activity_car_number)
        fragmentManager = supportFragmentManager
        findViewById<TextView>(R.id.tvGuide).setText("위 영역 안에 차대번호를 담아주세요.")
        findViewById<RecyclerView>(R.id.rv_result).adapter=resultAdapter
        findViewById<RecyclerView>(R.id.rv_result).layoutManager = LinearLayoutManager(
            this,
            LinearLayout.VERTICAL,
            false
        )
        if(debugMode){
            findViewById<LinearLayout>(R.id.ll_debug).visibility = View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.ll_debug).visibility = View.GONE
        }
        // The Section is attached once; items later added to resultList appear in rv_result.
        resultAdapter.add(resultList)


        // 오디오 구성
        if(soundPool == null) {
            // Allows one stream at a time; the sound is loaded only once and the pool is released
            // in onDestroy.
            soundPool = SoundPool(1, AudioManager.STREAM_MUSIC, 0)
            soundId = soundPool!!.load(this, R.raw.good, 0)
        }

        // Opens InputActivity for a result with request code 40001, which onActivityResult
        // handles.
        findViewById<Button>(R.id.btn_take_pic).setOnClickListener {
            val intent = Intent(
                this,
                InputActivity::class.java
            )
            startActivityForResult(
                intent,
                40001
            )
        }

        // Fills the debug form with the current thresholds.
        findViewById<EditText>(R.id.edt_dist).setText(distance.toString())
        findViewById<EditText>(R.id.edt_min_w).setText(minWidth.toString())
        findViewById<EditText>(R.id.edt_max_w).setText(maxWidth.toString())
        findViewById<EditText>(R.id.edt_min_h).setText(minHeight.toString())
        findViewById<EditText>(R.id.edt_max_h).setText(maxHeight.toString())
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            // An empty or non-numeric field leaves every value as it was.
            if (!ImageUtils.tuningFieldsAreNumbers(this)) return@setOnClickListener
            distance = findViewById<EditText>(R.id.edt_dist).text.toString().toInt()
            minWidth = findViewById<EditText>(R.id.edt_min_w).text.toString().toInt()
            maxWidth = findViewById<EditText>(R.id.edt_max_w).text.toString().toInt()
            minHeight = findViewById<EditText>(R.id.edt_min_h).text.toString().toInt()
            maxHeight = findViewById<EditText>(R.id.edt_max_h).text.toString().toInt()
        }
        findViewById<ImageButton>(R.id.ibClose)
            .setOnClickListener {
                finish()
            }

    }

    /**
     * Runs on the camera callback thread with processing already set; only the byte copy happens
     * here, and all image work runs on a new thread.
     */
    fun processImage(image: Image, angle : Int) {
        Log.d("VIN","onImageProcess run ")
        // Copies the planes into one array while the Image is in hand, so the worker needs only
        // the byte array.
        val yuvBytes = imageToYUV420Bytes(image)
        Log.d(logTag, "timecheck 4 ${processStartTime-System.currentTimeMillis()}")
        // Sized for a 4:2:0 frame as one grey channel, height plus half the height rows, so 480
        // rows become 720; it reaches RotateVinTask through an ObjectRef holder.
        val imgMat =  Mat(image.height + image.height / 2, image.width, CvType.CV_8UC1) // 버퍼를 이용해 Mat 객체 생성


        val task = RotateVinTask(this, kotlin.jvm.internal.Ref.ObjectRef<Mat>().also { it.element = imgMat }, yuvBytes, angle, 1.0) { pBmp: Bitmap ->
            Log.d("VIN","createBitmapFromYUV420 run ")

            val mat = Mat()
            val blurred = Mat()
            val greyMat = Mat()
            val cannyMat = Mat()
            // Cropping recycles pBmp, so only croppedBitmap is used after this.
            val croppedBitmap = cropBitmap(this, pBmp)
            bitmapHeight = croppedBitmap.height
            // Character height limits follow the band: a 216-pixel band gives maxHeight 54 and
            // minHeight 18.
            maxHeight = (bitmapHeight / 4) * 1
            minHeight = maxHeight / 3


            Utils.bitmapToMat(croppedBitmap, mat)

            Imgproc.cvtColor(mat, greyMat, Imgproc.COLOR_BGR2GRAY)
            // Frees the previous frame's grey Mat before colorMat points at this one.
            colorMat.release()
            if (debugMode) {
                this@CarVINBasicActivity.colorMat = greyMat
                if (this@CarVINBasicActivity.debugBitmap == null) {
                    this@CarVINBasicActivity.debugBitmap = Bitmap.createBitmap(
                        greyMat.cols(),
                        this@CarVINBasicActivity.colorMat.rows(),
                        Bitmap.Config.ARGB_8888
                    )
                }
            }
            // A 3×3 box blur softens pixel noise so Canny reports fewer stray edges.
            Imgproc.blur(
                greyMat,
                blurred,
                Size(3.0, 3.0)
            )

            if (invertColors) {
                Core.subtract(
                    Mat(
                        blurred.rows(),
                        blurred.cols(),
                        blurred.type(),
                        Scalar(255.0, 255.0, 255.0)
                    ),
                    blurred,
                    blurred
                )
            }

            // Gradients above 200 start edges and those above 100 extend them; the result is a
            // binary edge map.
            Imgproc.Canny(blurred, cannyMat, 100.0, 200.0)

            val contours = ArrayList<MatOfPoint>()
            val recordContours = ArrayList<MatOfPoint>()
            val badColorMat = Mat()

            val blurredC = Mat()
            val hierarchy = Mat()
            val offset = Point(0.0, 0.0)
            // RETR_TREE keeps every contour, including those nested inside others, so inner
            // outlines of letters are candidates too; CHAIN_APPROX_SIMPLE stores only the end
            // points of straight runs.
            Imgproc.findContours(
                cannyMat,
                contours,
                hierarchy,
                Imgproc.RETR_TREE,
                Imgproc.CHAIN_APPROX_SIMPLE,
                offset
            )
            Log.d("aaa", contours.size.toString())

            val aptrox = Vector<MatOfPoint2f>(contours.size)

            val rect = Vector<org.opencv.core.Rect>(contours.size)
            val recordRect = Vector<org.opencv.core.Rect>(contours.size)
            // 각 윤곽선에 대한 근사화된 다각형 생성
            for (i in contours.indices) {
                val contours2f = MatOfPoint2f()
                contours[i].convertTo(contours2f, CvType.CV_32F)

                val approxCurve = MatOfPoint2f()
                Imgproc.approxPolyDP(contours2f, approxCurve, 2.0, true)

                aptrox.add(approxCurve)

                val points = MatOfPoint()
                aptrox[i].convertTo(points, CvType.CV_32S)
                rect.add(Imgproc.boundingRect(points))
            }

            Log.d("timecheck b", (0..contours.size - 1).toString())
            var recordIdx = 0
            for (i in 0..contours.size - 1) {
                val rectHeight = rect[i].height
                val rectWidth = rect[i].width

                // Distance from the box's vertical centre to the band's middle; the square root of
                // its square is its absolute value. With band height 216, a box at y 80 with
                // height 40 has centre 100, padding −8, and stays since 8 < 100.
                val padding = ( rect[i].y + (rectHeight/2) - (bitmapHeight/2)).toDouble()
                if (sqrt(padding * padding) < 100) {
                    // With maxWidth 250, maxHeight 54 and minHeight 18, a 30×40 box passes while a
                    // 30×60 or 30×15 box is dropped.
                    if (rectWidth < maxWidth && rectHeight < maxHeight && rectHeight > minHeight) {
                        recordIdx = recordIdx + 1
                        recordRect.add(rect[i])
                        recordContours.add(contours[i])
                        if (debugMode) {
                            // Draws the kept contour in one colour and its box in another onto
                            // colorMat, for debugging only.
                            Imgproc.drawContours(
                                colorMat,
                                contours,
                                i,
                                Scalar(0.0, 255.0, 255.0),
                                3,
                                8,
                                hierarchy,
                                0,
                                offset
                            )
                            Imgproc.rectangle(
                                colorMat,
                                rect[i].tl(),
                                rect[i].br(),
                                Scalar(255.0, 0.0, 0.0),
                                3,
                                8,
                                0
                            )
                        }

                    }
                }
            }
            recordRect.setSize(recordIdx)
            val recordRect2 = ArrayList<org.opencv.core.Rect>()
            recordRect2.addAll(recordRect)

            // Stays all zero when no box passed, so the width check below fails and OCR is
            // skipped.
            var rectangle = Rect()
            // Grows from the first kept box to the union of all; boxes (10,80,30×40) and
            // (50,85,30×40) give left 10, top 80, right 80, bottom 125.
            if (recordRect2.size > 0) {
                rectangle = Rect(
                    recordRect2[0].x.toInt(),
                    recordRect2[0].y.toInt(),
                    (recordRect2[0].x + recordRect2[0].width).toInt(),
                    (recordRect2[0].y + recordRect2[0].height).toInt()
                )
                for (i in recordRect2) {
                    if (rectangle.left > i.x) rectangle.left = i.x.toInt()
                    if (rectangle.top > i.y) rectangle.top = i.y.toInt()
                    if (rectangle.right < (i.x + i.width)) rectangle.right = (i.x + i.width).toInt()
                    if (rectangle.bottom < (i.y + i.height)) rectangle.bottom =
                        (i.y + i.height).toInt()
                }
            }

            if(debugMode) {
                // debugBitmap now holds the blurred grey band, and the OCR crop below is cut from
                // it.
                Utils.matToBitmap(blurred, debugBitmap)
            }


            //임의 설정
            if (rectangle.right-rectangle.left > 10) {
                // The rectangle lies inside debugBitmap because every box came from contours of an
                // image the same size as it.
                var bmp3 = Bitmap.createBitmap(
                    debugBitmap!!,
                    rectangle.left,
                    rectangle.top,
                    rectangle.right - rectangle.left,
                    rectangle.bottom - rectangle.top,
                    Matrix(),
                    true
                )

                // The cropped band is no longer needed once its blurred copy is in debugBitmap.
                croppedBitmap.recycle()
                if (debugMode) {
                    runOnUiThread {
                        binding.ivPv2.setImageBitmap(bmp3)
                    }
                }
                // Shrinks the crop to a third in each direction with filtering, so 300×60 becomes
                // 100×20.
                bmp3 = Bitmap.createScaledBitmap(
                    bmp3,
                    bmp3.width / 3,
                    bmp3.height / 3,
                    true
                )

                // A new engine per frame: created, given the language data, run once and ended at
                // the bottom.
                var tessBaseAPI = TessBaseAPI();
                // Tesseract is initialised with the parent folder and reads eng.traineddata from
                // its tessdata subfolder.
                val tessDataPath = filesDir.absolutePath + "/tesseract/"
                val dataPath = tessDataPath + "tessdata/";

                val dir = File(dataPath)
                if(!dir.exists()) {
                    if(dir.mkdirs()) {
                        dir.mkdirs()
                    }
                }

                // Only logs the names of files already in tessdata.
                val filelist = dir.listFiles()
                for(file in filelist){
                    Log.d("exist file", file.name)
                }


                // The language data ships in assets and is copied to internal storage once; later
                // frames find the file and skip the copy.
                if (!File(dataPath + "eng.traineddata").exists()) {
                    try {
                        val assetManager = assets;
                        assetManager.open("eng.traineddata").use { inputStream ->
                            FileOutputStream(dataPath + "eng.traineddata").use { fileOutputStream ->
                                Log.d("Copy File", dataPath + "eng.traineddata");
                                org.apache.commons.io.IOUtils.copy(inputStream, fileOutputStream);

                                fileOutputStream.flush();
                            }
                        }
                    } catch(e: FileNotFoundException) {
                        e.printStackTrace();
                        File(dataPath + "eng.traineddata").delete(); // no partial file stays; the next frame copies again
                    } catch(e: IOException) {
                        e.printStackTrace();
                        File(dataPath + "eng.traineddata").delete();
                    }
                }
                tessBaseAPI.init(tessDataPath, "eng");

                tessBaseAPI.setVariable("tessedit_char_blacklist", ".,!?@#$%&*()<>_-+=/:;'\"IiOo|")
                tessBaseAPI.setVariable("tessedit_char_whitelist", "1234567890ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjklmnpqrstuvwxyz")
                tessBaseAPI.setPageSegMode(11)
                // Tesseract gets an immutable copy of the crop, while bmp3 itself is kept for
                // VinMatchLambda.
                bmp3?.let {
                    val copied = it.copy(it.config!!, false)
                    Log.d("image", "update image");
                    tessBaseAPI.setImage(copied)
                }

                // The recognised text and the crop are passed on together, with the activity
                // wrapped in VinOcrActivityHolder.
                VinMatchLambda(
                    VinOcrActivityHolder(this),
                    kotlin.jvm.internal.Ref.ObjectRef<Bitmap>().also { it.element = bmp3 }
                ).invoke(tessBaseAPI.getUTF8Text())
                // Frees the engine's native memory; it cannot be used after this.
                tessBaseAPI.end()
            }

            // Clears the flag so processFrame accepts the next frame, whether OCR ran or the crop
            // was skipped.
            processing = false
        }
        // Each accepted frame gets its own new thread.
        Thread(task).start()
    }

    // YUV_420_888 이미지의 각 plane 을 하나의 바이트 배열로 이어 붙임
    private fun imageToYUV420Bytes(image: Image): ByteArray {
        val width = image.width
        val height = image.height
        val planes = image.planes
        // YUV_420_888 counts 12 bits per pixel, so the array holds 1.5 bytes per pixel: 640×480
        // gives 460800 bytes, the Y plane followed by two chroma planes of a quarter of its size
        // each.
        val yuvBytes = ByteArray(ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) * (image.width * image.height) / 8)
        // Holds one full row of the Y plane and is reused for every row on the strided path.
        val rowData = ByteArray(planes[0].rowStride)
        var offset = 0
        for (i in planes.indices) {
            val buffer = planes[i].buffer
            val rowStride = planes[i].rowStride
            val pixelStride = planes[i].pixelStride
            // Chroma planes are half size in both directions, 320×240 for a 640×480 frame.
            val planeWidth = if (i == 0) width else width / 2
            val planeHeight = if (i == 0) height else height / 2
            for (row in 0 until planeHeight) {
                // 12 / 8 in integer arithmetic is 1, so the fast path is taken only for planes
                // whose samples sit next to each other.
                val bytesPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8
                if (pixelStride == bytesPerPixel) {
                    // Copies the row's used bytes and then skips rowStride − length bytes of
                    // padding; rowStride 704 with width 640 skips 64.
                    val length = bytesPerPixel * planeWidth
                    buffer.get(yuvBytes, offset, length)
                    // 마지막 행이 아니면 행 끝의 패딩을 건너뜀
                    if (planeHeight - row != 1) {
                        buffer.position(buffer.position() + rowStride - length)
                    }
                    offset += length
                } else {
                    // The last row may end right after its final sample, so only width −
                    // pixelStride + 1 bytes are read: 639 for pixelStride 2 and width 640, which
                    // covers sample index 638 = 319 × 2.
                    if (planeHeight - row == 1) {
                        buffer.get(rowData, 0, width - pixelStride + 1)
                    } else {
                        buffer.get(rowData, 0, rowStride)
                    }
                    // Takes every pixelStride-th byte, dropping the interleaved bytes in between.
                    for (col in 0 until planeWidth) {
                        yuvBytes[offset] = rowData[col * pixelStride]
                        offset++
                    }
                }
            }
        }
        return yuvBytes
    }

    /**
     * Only RESULT_OK results are handled, and other results return before the superclass call; for
     * request 40001 the screen passes RESULT_OK back to its caller and closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 입력 완료 결과 처리
        if (resultCode != Activity.RESULT_OK)
            return
        when (requestCode) {
            40001 -> {
                setResult(Activity.RESULT_OK)
                finish()

            }
        }
        super.onActivityResult(requestCode, resultCode, data)

    }
    override fun onDestroy() {
        soundPool?.release()
        super.onDestroy()
    }
    /**
     * The camera is closed on every pause and a new controller is built on resume, so kamera is
     * set by the time onPause runs.
     */
    override fun onPause(){
        super.onPause()
        kamera.closeCamera()
    }
    override fun onResume(){
        super.onResume()
        // Each Image and its angle go straight to processFrame, which decides whether to process
        // it.
        kamera = Camera2Controller( // 카메라 컨트롤 오브젝트 생성
            binding.cameraView, // 카메라 프리뷰 표시할 TextureView 객체
            getSystemService(Context.CAMERA_SERVICE) as CameraManager, // CameraManager
            getWindowManager(), // WindowManager
            { image: Image, angle: Int ->
                processFrame(
                    this,
                    image,
                    angle
                )
            } // 결과 처리 람다식

        )

        // 카메라 객체 resume
        kamera.onResume()

    }
}
