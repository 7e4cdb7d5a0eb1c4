/*
 * Turns live camera frames into car plate text. Camera frames reach tryProcess, which lets a frame
 * through at most every 600 ms and only when no earlier frame is still in flight. processFrame
 * packs the frame's YUV planes into one I420 byte array on the calling thread, then a new thread
 * converts it to a rotated RGBA bitmap and hands it to handleImage. That step finds edge contours
 * in a horizontal band of the image, joins the plate-sized boxes near its middle, and runs Korean
 * Tesseract OCR on that region. The result goes to PlateMatchLambda, and the shared processing
 * flag is cleared so the next frame can be taken.
 */
package sk.melroza.ocr

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.camera2.CameraManager
import android.media.Image
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.layout.CarNumberBindingBase
import app.binding.layout.CarNumberResultBindingBase
import app.config.ImageUtils
import app.ocr.ImageFrameHandler
import app.ocr.PlateMatchLambda
import app.ocr.PlateOcrActivityHolder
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
import java.util.ArrayList
import java.util.Calendar
import java.util.Vector
import kotlinx.android.synthetic.main.activity_car_number.*
import app.log.LogForest.logFirst
import kotlin.jvm.internal.Ref
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Rect as CvRect
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import sk.melroza.R
import sk.melroza.network.request.ReqCamera
import sk.melroza.ui.dialog.InputNumberDialog

class CarPlateNumberBasicActivity : AppCompatActivity() {

    private lateinit var binding : CarNumberBindingBase

    /**
     * Set under the activity lock in tryProcess and cleared by the worker thread at the end of
     * handleImage; while it is true, incoming frames are dropped.
     */
    private var processing = false
    /**
     * Wall-clock milliseconds of the last accepted frame. For example, a frame accepted at 1000
     * blocks every later frame until the clock passes 1600.
     */
    @JvmField var lastProcessTime : Long = 0
    private var frameCount = 0

    /**
     * Set when a frame is accepted; the timing logs print startTime minus the current time, so
     * elapsed milliseconds appear as negative numbers.
     */
    @JvmField var startTime : Long = 0

    private lateinit var fragmentManager: FragmentManager

    /**
     * Allocated once, with the size of the first gray frame, and reused for every later frame.
     */
    var debugBitmap : Bitmap? = null
    /**
     * Replaced each frame by that frame's gray Mat, so contours and boxes are drawn onto the gray
     * image.
     */
    var debugMat = Mat()
    @JvmField var tag = this@CarPlateNumberBasicActivity::class.java.simpleName

    /**
     * Controls the debug panel, the contour and box drawing, and the preview of the cropped plate
     * region.
     */
    val debug = true

    lateinit var inputPopup : InputNumberDialog

    private lateinit var kamera : Camera2Controller

    @JvmField var started = false

    private val adapter = GroupAdapter<GroupieViewHolder>()
    private val items = Section()

    /**
     * When true, the blurred gray image is inverted before edge detection.
     */
    @JvmField var invert = false

    /**
     * Box limits, in pixels of the cropped band. handleImage recomputes both height limits on
     * every frame from the band height.
     */
    @JvmField var minPlateWidth = 20
    @JvmField var maxPlateWidth = 250
    @JvmField var minPlateHeight = 100
    /**
     * Height of the cropped band for the current frame; the distance filter and the height limits
     * are derived from it.
     */
    var bitmapHeight = 0
    @JvmField var maxPlateHeight = 200
    @JvmField var plateDistance = 150


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout's views are reached both through this binding and through the synthetic view
        // properties used below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_number)

        fragmentManager = supportFragmentManager


        logFirst("reqCamera: ${ReqCamera.type}, ${ReqCamera.bEdit}, ${ReqCamera.uploadUrl}, ${ReqCamera.resName}")


        // The list holds a single Section, added below, into which result rows can be put.
        rv_result.adapter = adapter
        rv_result.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)


        if (debug){
            ll_debug.visibility = View.VISIBLE
        }else{
            ll_debug.visibility = View.GONE
        }

        adapter.add(items)

        btn_take_pic.setOnClickListener {
            started = true
        }

        // The fields show the starting limits.
        edt_dist.setText(plateDistance.toString())

        edt_min_w.setText(minPlateWidth.toString())
        edt_max_w.setText(maxPlateWidth.toString())
        edt_min_h.setText(minPlateHeight.toString())
        edt_max_h.setText(maxPlateHeight.toString())


        btn_submit.setOnClickListener{
            minPlateWidth *= 1
            maxPlateWidth *= 1
            minPlateHeight *= 3
            maxPlateHeight *= 3
        }

        ibClose.setOnClickListener {
            finish()
        }
    }

    /**
     * On the first resume, the camera controller is built with the preview view, the
     * CameraManager, the window manager and a frame handler bound to this activity. On later
     * resumes the same controller reopens and restarts its background thread, which matches
     * closeCamera in onPause.
     */
    override fun onResume() {
        super.onResume()



        if (::kamera.isInitialized) {
            kamera.onResume()
            kamera.startBackgroundThread()
        } else {
            val h2 = Camera2Controller(
                binding.cameraView,
                this.
                getSystemService(Context.CAMERA_SERVICE) as CameraManager,
                this.windowManager,
                ImageFrameHandler(this)
            )
            h2.onResume()
            kamera = h2
        }
    }

    companion object {
        /**
         * The companion's init runs when the class is first initialized, before any instance
         * exists, so the native and OpenCV libraries are loaded before the debugMat field calls
         * Mat().
         */
        init {
            System.loadLibrary("native-lib")
            nu.pattern.OpenCV.loadLocally()
        }

        /**
         * Cuts a band starting at 20% of the width and 40% of the height, 60% of the width wide
         * and 20% of the width tall. For a 1080x1920 frame this gives x=216, y=768 and a 648x216
         * band.
         */
        private fun cropBitmap(activity: CarPlateNumberBasicActivity, bitmap: Bitmap) : Bitmap{
            val cropped  = Bitmap.createBitmap(bitmap,
                (0.2 * bitmap.width).toInt(),
                (0.4 * bitmap.height).toInt(),
                (0.6 * bitmap.width).toInt(),
                (0.2 * bitmap.width).toInt(),
                Matrix(),
                true
            )
            // The input is recycled, so callers must use only the returned bitmap; handleImage
            // reassigns its variable to the result.
            bitmap.recycle()

            return cropped
        }

        /**
         * Locks on the activity so that checking and setting processing and lastProcessTime is
         * atomic for concurrent callers. The plane bytes are copied on the calling thread inside
         * processFrame, so only the copied array reaches the worker thread.
         */
        @JvmStatic
        fun tryProcess(activity: CarPlateNumberBasicActivity, image: Image, rotation : Int){
            synchronized(activity) {
                // no new frame is processed while the input popup is shown
                if(activity::inputPopup.isInitialized && activity.inputPopup.isVisible)
                    return

                if (activity.lastProcessTime <
                    System.currentTimeMillis() - 600L &&
                    !activity.processing){
                    activity.processing = true
                    activity.lastProcessTime = System.currentTimeMillis()

                    activity.frameCount = (activity.frameCount + 1) % 10

                    activity.startTime = System.currentTimeMillis()
                    activity.processFrame(image, rotation)
                }
            }

        }

        /**
         * Each replace runs over the whole string. The replacement syllables never appear among
         * the search syllables, so the order of the calls does not change the result.
         */
        @JvmStatic
        fun normalizePlateText(activity: CarPlateNumberBasicActivity, text : String): String {
            var str = text
            str = str.replace("까","하")
            str = str.replace("꺼","허")
            str = str.replace("아","하")
            str = str.replace("이","하")
            str = str.replace("히","하")
            str = str.replace("짜","하")
            str = str.replace("후","호")
            str = str.replace("흐","호")
            str = str.replace("따","마")
            str = str.replace("룻","루")
            str = str.replace("녀","너")
            return str
        }

        internal class ConfirmationDialog : DialogFragment() {

            @SuppressLint("FragmentLiveDataObserve")
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
                val textView = TextView(activity)

                throw NullPointerException()
            }

            override fun onDestroyView() {
                super.onDestroyView()
            }

        }
    }

    /**
     * Assumes a three-plane YUV 4:2:0 image. The packing loops run synchronously, while
     * conversion, detection and OCR run on a thread started per accepted frame.
     */
    fun processFrame(image: Image, rotation : Int){

        val handleImage = { pBmp : Bitmap ->
            var bitmap = pBmp
            var src = Mat();
            var gray = Mat();
            var mgray = Mat();

            var dst = Mat();

            bitmap = cropBitmap(this, bitmap)
            bitmapHeight = bitmap.height
            maxPlateHeight = bitmapHeight/3 * 1
            minPlateHeight = maxPlateHeight/3

            Utils.bitmapToMat(bitmap, src)
            var g = Mat()


            Imgproc.cvtColor(src, g, Imgproc.COLOR_BGR2GRAY)
            debugMat.release()
            if(debug) {
                debugMat = g
                // Only the first frame sizes this bitmap; matToBitmap later copies debugMat into
                // it.
                if (debugBitmap == null)
                    debugBitmap = Bitmap.createBitmap(
                        debugMat.cols(),
                        debugMat.rows(),
                        Bitmap.Config.ARGB_8888
                    )
            }

            Imgproc.blur(g, mgray, Size(3.0, 3.0));
            if(invert){
                // Subtracts each pixel from 255, so 40 becomes 215 and dark plate text becomes
                // bright before Canny.
                Core.subtract(Mat(mgray.rows(), mgray.cols(), mgray.type(), Scalar(255.0, 255.0, 255.0)), mgray, mgray);
            }

            Imgproc.Canny(mgray, dst, 100.0, 200.0);

            var tempmat : MutableList<MatOfPoint>  = ArrayList<MatOfPoint>()
            var mat_of_points  : MutableList<MatOfPoint>  = ArrayList<MatOfPoint>()


            var hierachy = Mat()
            var ttt = Point(0.0, 0.0)

            Imgproc.findContours(dst, tempmat, hierachy, Imgproc.RETR_TREE, Imgproc.CHAIN_APPROX_SIMPLE, ttt)
            Log.d("aaa", "${tempmat.size}")

            var approx_curve = Vector<MatOfPoint2f>(tempmat.size);
            var bRect = Vector<CvRect>(tempmat.size);
            var selectBRect = Vector<CvRect>(tempmat.size);

            Log.d("timecheck b", "${(0 until tempmat.size).apply{
                    for(i in 0..this.last){
                        val curve = MatOfPoint2f();
                        tempmat[i].convertTo(curve, CvType.CV_32F);
                        approx_curve.add(MatOfPoint2f());
                        Imgproc.approxPolyDP(curve, approx_curve[i], 2.0, true);
                        Log.d("approx", "coner count : ${approx_curve[i].elemSize()}");

                        val m = MatOfPoint()
                        approx_curve[i].convertTo(m, CvType.CV_32S)
                        bRect.add(Imgproc.boundingRect(m))
                    }
            }}")

            var selectCount  = 0
            tempmat.forEachIndexed{ i, x  ->
                var br = bRect[i]
                // Vertical offset of the box centre from the band centre. With bitmapHeight 216,
                // y=80 and height 40, this is 20+80-108 = -8.
                val distance =  (((br.height/2) + br.y) - (bitmapHeight/2)).toDouble()

                // The square root of the square is simply the absolute offset.
                val distanceAbs = Math.sqrt(distance * distance)
                // Only boxes whose centre lies within 100 px of the band's middle row are kept.
                if(distanceAbs < 100){
                    // Width must stay below maxPlateWidth, and height must lie strictly between
                    // the two height limits. With a 216 px band these limits are 72 and 24.
                    if(br.width < maxPlateWidth && br.height < maxPlateHeight && br.height > minPlateHeight){
                        selectCount++
                        selectBRect.add(bRect[i])
                        mat_of_points.add(x)
                        if(debug)
                            // Drawing happens after findContours on debugMat only, so it does not
                            // change which boxes are found.
                            Imgproc.drawContours(debugMat, tempmat, i, Scalar(0.0, 255.0, 255.0), 3, 8, hierachy, 0, ttt)

                        if(debug)
                            Imgproc.rectangle(debugMat, bRect[i].tl(), bRect[i].br(), Scalar(255.0, 0.0, 0.0), 3, 8, 0)
                    }
                }

            }
            selectBRect.setSize(selectCount)
            val selectRec : MutableList<CvRect>  = ArrayList<CvRect>()
            selectRec.addAll(selectBRect)

            var sumTopLeft = Rect()

            // union of all selected boxes
            if (selectRec.size > 0){
                // OpenCV rects hold x, y, width and height, while android.graphics.Rect holds
                // edges. A box x=10, y=50, w=30, h=40 becomes Rect(10, 50, 40, 90).
                sumTopLeft = Rect(
                    selectRec[0].x,
                    selectRec[0].y,
                    selectRec[0].x + selectRec[0].width,
                    selectRec[0].y + selectRec[0].height
                )
                // Each edge grows to cover every box. Adding x=60, y=45, w=20, h=40 to Rect(10,
                // 50, 40, 90) gives Rect(10, 45, 80, 90).
                for(rect in selectRec){
                    if(sumTopLeft.left > rect.x){
                        sumTopLeft.left = rect.x
                    }
                    if(sumTopLeft.top > rect.y){
                        sumTopLeft.top = rect.y
                    }
                    if(sumTopLeft.right < rect.x + rect.width){
                        sumTopLeft.right = rect.x + rect.width
                    }
                    if(sumTopLeft.bottom < rect.y + rect.height){
                        sumTopLeft.bottom = rect.y + rect.height
                    }
                }
            }
            if(debug)
                Utils.matToBitmap(debugMat, debugBitmap)


            if(sumTopLeft.right - sumTopLeft.left > 10) {
                // Runs only when the union is wider than 10 px. With no selected box, the Rect
                // stays at zero width and OCR is skipped for this frame.
                var bmp3 = Bitmap.createBitmap(
                    bitmap,
                    sumTopLeft.left,
                    sumTopLeft.top,
                    sumTopLeft.right - sumTopLeft.left,
                    sumTopLeft.bottom - sumTopLeft.top,
                    Matrix(),
                    true
                )

                bitmap.recycle()

                // handleImage runs on a worker thread, so the view is updated on the UI thread;
                // the preview shows the crop before downscaling.
                if (debug) {
                    runOnUiThread {
                        iv_pv2.setImageBitmap(bmp3)

                    }
                }

                // Integer division by 3; a 210x60 crop becomes 70x20.
                bmp3 = Bitmap.createScaledBitmap(bmp3, bmp3.width / 3, bmp3.height / 3, true)

                val context : Context = this@CarPlateNumberBasicActivity
                // A new engine is created for every frame and released by end() once its text has
                // been read.
                val tessApi = TessBaseAPI()
                // init receives the parent folder, and the language data is looked up in its
                // tessdata subfolder.
                val tessPath = context.filesDir.absolutePath + "/tesseract/"
                val tPath = tessPath + "tessdata/"
                val dir = File(tPath)
                if (!dir.exists()) {
                    if(dir.mkdirs()){
                        dir.mkdirs()
                    }
                }
                val fileList: Array<File> = dir.listFiles()

                for (file in fileList){
                    Log.d("exist file", file.name)
                }
                // The language data is copied from the app assets only when it is not already
                // present in tessdata.
                if(!File("${tPath}kor.traineddata").exists()) {
                    try {

                        // Both streams are closed by use, even when the copy throws.
                        context.assets.open("kor.traineddata").use { istr ->
                            FileOutputStream("${tPath}kor.traineddata").use { fos ->
                                Log.d("Copy File", "${tPath}kor.traineddata")
                                org.apache.commons.io.IOUtils.copy(istr, fos)
                                fos.flush()
                            }
                        }

                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        File("${tPath}kor.traineddata").delete() // no partial file stays; the next frame copies again
                    } catch (e: IOException) {
                        e.printStackTrace()
                        File("${tPath}kor.traineddata").delete()
                    }
                }

                tessApi.init(tessPath, "kor");
                // Sparse-text mode looks for as much text as possible, without assuming a block
                // layout.
                tessApi.setPageSegMode(TessBaseAPI.PageSegMode.PSM_SPARSE_TEXT);

                bmp3?.let {
                    // Tesseract gets an immutable copy of the downscaled crop; a bitmap whose
                    // config is null throws here.
                    val bitmapCopy = it.copy(it.config!!, false)
                    Log.d("image", "update image")
                    tessApi.setImage(bitmapCopy);
                }

                // Logs the normalized text. PlateMatchLambda receives a holder for this activity,
                // the text, and bmp3 boxed in a Ref.ObjectRef.
                val onPlateText = { text: String ->
                    val plateText = normalizePlateText(this, text)
                    Log.d("ocr", plateText)
                    PlateMatchLambda(PlateOcrActivityHolder(this), Ref.ObjectRef<Any?>().also { ref -> ref.element = bmp3 }).invoke(text)
                }
                // The text is read before end(), because end releases the engine; the callback
                // then runs on the worker thread.
                val outText = tessApi.utF8Text
                tessApi.end()
                onPlateText(outText)
            }

            processing = false
        }

        image.let {

            Log.d(tag, "timecheck 2 ${startTime - System.currentTimeMillis()}")
            Log.d(tag, "timecheck 2 ${it.width} * ${it.height}")
            val planes = it.planes

            // YUV_420_888 has 12 bits per pixel, so a 640x480 frame needs 460800 bytes: 307200 for
            // luma and a quarter of that for each chroma plane.
            var databuffer : ByteArray = ByteArray(it.height * it.width * ImageFormat.getBitsPerPixel(35) / 8) // 35 == ImageFormat.YUV_420_888
            var index = 0

            val yPlane = planes[0]
            // The pixel stride of the first chroma plane is used for both chroma planes.
            val lastPlain = planes[1]

            val buffer = yPlane.buffer
            // The luma plane is copied first, row by row without the padding at the end of each
            // row. Chroma bytes are written right after it, starting at index.
            for (row in 0 until it.height) {
                // Skips each row's padding. With rowStride 704 and width 640, row 1 starts reading
                // at byte 704 and copies 640 bytes.
                buffer.position(row * yPlane.rowStride)
                buffer.get(databuffer, index, it.width)
                index += it.width
            }
            // 1 when chroma bytes are packed and 2 when U and V are interleaved; the loop below
            // steps by it.
            val vStride = lastPlain.pixelStride
            Log.d(tag, "timecheck 3 ${startTime - System.currentTimeMillis()}")
            // chroma planes are appended one after another, taking every pixelStride-th byte
            for (i in 1 until planes.size) {
                val plane = planes[i]
                val buffer = plane.buffer
                // The last row of a plane can be shorter than rowStride, so the count comes from
                // the buffer instead of rows times stride.
                val uPixelCount = buffer.remaining()
                val temp = ByteArray(uPixelCount)
                buffer.get(temp)
                for (i in 0 until uPixelCount step vStride) {
                    // With width 640, vStride 2 and rowStride 704, offsets 0, 2, … 638 in each row
                    // are kept, giving 320 samples; offsets 640 to 702 are skipped. U samples are
                    // written first and V samples after them, which is the I420 order.
                    if (i % plane.rowStride >= it.width / 2 * vStride) continue // row padding
                    databuffer[index++] = temp[i]
                }
            }

            Log.d(tag, "timecheck 4 ${startTime - System.currentTimeMillis()}")
            val width = it.width;
            val height = it.height;
            // One byte per element, with height plus half the height as rows (480 becomes 720),
            // which is the layout COLOR_YUV2RGBA_I420 expects.
            var frame = Mat(height + height / 2, width, CvType.CV_8UC1)
            // Fixed at 1.0, so the resize branch below does not run.
            val scale = 1.0
            var tt = Runnable {
                frame.put(0, 0, databuffer)
                val rgba = Mat()
                Imgproc.cvtColor(frame, rgba, Imgproc.COLOR_YUV2RGBA_I420)
                // Rotation is given in degrees; any other value leaves the frame as it is.
                when (rotation) {
                    90 -> Core.rotate(rgba, rgba, Core.ROTATE_90_CLOCKWISE)
                    180 -> Core.rotate(rgba, rgba, Core.ROTATE_180)
                    270 -> Core.rotate(rgba, rgba, Core.ROTATE_90_COUNTERCLOCKWISE)
                }
                if (scale != 1.0) {
                    Imgproc.resize(rgba, rgba, Size(), scale, scale, Imgproc.INTER_LINEAR)
                }
                // Sized from the rotated Mat, so a 90 or 270 rotation swaps width and height.
                val result = Bitmap.createBitmap(rgba.cols(), rgba.rows(), Bitmap.Config.ARGB_8888)
                Utils.matToBitmap(rgba, result)
                rgba.release()
                handleImage(result)
            }
            // One new thread per accepted frame; the throttle and the processing flag keep these
            // threads from overlapping in most cases.
            var thread = Thread(tt)
            thread.start()
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        logFirst("startActivityForResult: $resultCode")
        // When the result is OK and the request code is 40001, this activity reports RESULT_OK to
        // its caller and closes. A result that is not OK returns before super is called.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 40001) {
                logFirst("requestCode == REQUEST_CODE_EDITOR$requestCode")

                setResult(RESULT_OK)
                finish()
            } else {
                logFirst("requestCode != REQUEST_CODE_EDITOR$requestCode")

            }
        } else {
            logFirst(" resultCode != Activity.RESULT_OK ")
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    class ResultDialog : DialogFragment() {


        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

            val binding: CarNumberResultBindingBase = DataBindingUtil.inflate(inflater, R.layout.fragment_car_number_result, container, false)
            val resultBinding = binding

            resultBinding.thumbnailView.setImageBitmap(null)
            resultBinding.carNumberEdit.setText(null)
            // The visible text is the current time formatted for display, and the tag keeps the
            // same moment as epoch milliseconds read from a second Calendar call.
            resultBinding.dateView.text = SimpleDateFormat("yyyy-MM-dd  HH시 mm분 ss초").format(Calendar.getInstance().time)
            resultBinding.dateView.tag = Calendar.getInstance().timeInMillis

            // Cancel and delete both only dismiss the dialog.
            resultBinding.cancelButton.setOnClickListener{
                dismiss()
            }

            resultBinding.deleteButton.setOnClickListener{
                dismiss()
            }

            resultBinding.submitButton.setOnClickListener {
                // the entered number and date are read, but submitting always fails
                ImageUtils
                resultBinding.carNumberEdit.text.toString()
                resultBinding.dateView.tag.toString()
                activity!!
                throw NullPointerException()
            }

            return resultBinding.root
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

    }

    fun getCachedView(id: Int): View? = findViewById(id)

    /**
     * The camera is closed on every pause; onResume reopens it through the same controller.
     */
    override fun onPause() {
        super.onPause()
        kamera.closeCamera()
    }

}
