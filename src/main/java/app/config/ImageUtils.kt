/*
 * Gathers Android helpers on one singleton. They decode a picture from a content Uri at reduced
 * size and turn it upright from its EXIF tag, write bitmaps as JPEG files, and resolve document
 * and media Uris to file paths. They also check for root files, network, foreground state and
 * vehicle identification numbers. Images flow loadScaledBitmap → fixImageOrientation →
 * rotateBitmap, and the rotation recycles its input. The mutable fields are shared process-wide:
 * hasRootBinary writes AppConfig.enabled on every call, and isValidVin reads dynamicVinPrefixes,
 * falling back to vinPrefixes only while the dynamic list is empty.
 */
package app.config

import android.app.Activity
import android.app.ActivityManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.dto.DtoCheckUpdate
import app.log.LogForest
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.ArrayList
import sk.melroza.R
import sk.melroza.network.request.ReqCamera

object ImageUtils {

    /**
     * Exposes the object itself as a static field so Java callers can write ImageUtils.instance.
     */
    @JvmField
    val instance = this

    @JvmField
    var state: DtoCheckUpdate? = null

    @JvmField
    var rootCheckCommands = arrayOf("su", "busybox", "/system/xbin/which")

    /**
     * hasRootBinary checks these in order, and the first entry that matches ends the search.
     */
    @JvmField
    var rootSearchPaths = arrayOf(
        "/data/local/",
        "/data/local/bin/",
        "/data/local/xbin/",
        "/sbin/",
        "/su/bin/",
        "/system/bin/",
        "/system/bin/.ext/",
        "/system/bin/failsafe/",
        "/system/sd/xbin/",
        "/system/usr/we-need-root/",
        "/system/xbin/",
        "/system/app/Superuser.apk",
        "/cache",
        "/data",
        "/dev"
    )

    // 스태틱 배열로 정의
    @JvmField
    val vinPrefixes = arrayOf(
        "2LN", "5KB", "K", "55", "4J", "8AC", "9BM", "WDB", "WDC", "WDD", "WMX", "4US", "5U", "98M", "LBV", "PM1",
        "WBA", "WBS", "WBX", "WBY", "99A", "TRU", "WA1", "WAU", "WUA", "1VW", "3VW", "8AW", "9BW", "AAV", "WV1",
        "WV2", "WVG", "WVW", "WMW", "WP0", "WP1", "2T2", "JT8", "JTB", "JTDBS", "JTH", "JTJ", "2T1", "2T3", "3TM",
        "4T", "5T", "6T1", "7A4", "8AJ", "9BR", "AHT", "JT2", "JTD", "JTE", "JTF", "JTM", "JTN", "MHF", "MR1",
        "NMT", "PN1", "SB1", "VNK", "1F", "1ZV", "2F", "3F", "6F", "7A5", "8AF", "9BF", "AFA", "NM0", "PR8", "WF0",
        "1A8", "1C3", "1C8", "2A4", "2C", "3A4", "1B", "1D3", "1D4", "1D7", "1D8", "988", "1C4", "1J", "3C3", "3C4",
        "3C7", "8AP", "93W", "9BD", "JC1", "ZFA", "1HG", "2HG", "2HJ", "2HK", "3CZ", "3HG", "3HM", "4S6", "5FN",
        "5J6", "7A3", "8C3", "93H", "9C2", "JHL", "JHM", "MRH", "PMH", "PMK", "SHH", "SHS", "5N1AL", "5N2", "5N3",
        "1N", "3N", "5N1AR", "94D", "IN", "JN", "MNT", "PN8", "SJN", "PNV", "YV1", "YV3", "YV4", "99J", "SAJ", "SAL",
        "1G", "1GD", "2G", "3G", "6G", "8AG", "9BG", "1L", "2LN", "3LN", "5L", "936", "8AD", "PNA", "VF3", "VF6",
        "935", "8BC", "VF7", "VS7", "JF4", "YK1", "YS3", "YTN", "ZAM", "ZHW", "5YJ", "WME", "ZFF"
    )

    /**
     * When non-empty, this list alone decides isValidVin in place of vinPrefixes. Entries match as
     * prefixes, so a one-letter entry accepts every VIN that starts with that letter.
     */
    @JvmField
    var dynamicVinPrefixes: MutableList<String> = ArrayList()

    // 스태틱 배열로 정의
    @JvmField
    val allowedUrls = arrayOf(
        "http://203.0.113.14",
        "https://www.app-service.example/",
        "https://www.app-service.example:8443/",

        "http://backend-a.example/",
        "http://backend-b.example/",

        "https://backend-a.example/",
        "https://backend-b.example/",

        "carpet://",
        "https://play.google.com",
        "https://market.android.com",
        "market://"
    )


    // deleteCameraFile
    @JvmStatic
    fun deleteCameraFile(path: String, context: Context?) {

        // Nothing is deleted unless ReqCamera.fromCamera is true.
        if (ReqCamera.fromCamera) {
            try {
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                    if (context != null) {
                        // The scan broadcast on the deleted path lets the media index drop its
                        // entry. It is skipped when context is null, but the file is still
                        // deleted.
                        context.sendBroadcast(
                            Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(file)
                            )
                        )
                    }
                    Log.d("test:: ", "image delete success")
                }
            } catch (e: Exception) {
                // Any failure, including a SecurityException from delete, is logged and swallowed,
                // so the caller learns nothing of it.
                LogForest.logSecond(e.localizedMessage)

                Log.d("test:: ", "image delete fail")
            }

        }
    }


    //if self path is null, convert from uri
    @JvmStatic
    fun getPathFromUri(context: Context?, uri: Uri): String? {
        var selection: String?
        var selectionArgs: Array<String>
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                // A document id has the form volume:relative path, e.g. "primary:DCIM/a.jpg" gives
                // type "primary" and split[1] "DCIM/a.jpg".
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    // For primary storage the example resolves to the external storage root
                    // followed by "/DCIM/a.jpg".
                    return Environment.getExternalStorageDirectory()
                        .toString() + "/" + split[1]
                } else {
                    // Other volumes require a non-null context. Index 1 of the app's external
                    // files dirs is taken as the second volume, and its path is cut at "/Android"
                    // to get that volume's root. With no second volume, temp is empty and the
                    // result is "/" followed by the relative path.
                    val files = ContextCompat.getExternalFilesDirs(context!!, null)
                    val temp: String =
                        if (files.size > 1 && files[0] != null && files[1] != null) files[1].toString() else ""
                    val parts = temp.split("/Android")
                    return "${parts[0]}/${split[1]}"

                }
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                val id = DocumentsContract.getDocumentId(uri)
                // Newer providers prefix the id: "raw:" carries the file's path, and other prefixed
                // ids name no row of public_downloads.
                if (id.startsWith("raw:")) return id.substring(4)
                // Plain numeric ids are looked up in the public downloads table. An id that is not
                // a number returns null before any query.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    id.toLongOrNull() ?: return null
                )
                var path: String? = null
                val projection = arrayOf(MediaStore.Downloads.DATA)
                // A null context skips the query, leaving path null.
                val cursor = context?.contentResolver
                    ?.query(contentUri, projection, null, null, null)
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        val column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Downloads.DATA)
                        path = cursor.getString(column_index)
                    }
                } finally {
                    cursor?.close()
                }
                return path
            } else if ("com.android.providers.media.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                // Only image, video and audio ids get a table. Any other type leaves contentUri
                // null, and the method returns null.
                when (type) {
                    "image" -> {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    "video" -> {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                    "audio" -> {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                }
                selection = "_id=?"
                // For the id "image:42" this queries the Images table with _id=42 and reads its
                // data column.
                selectionArgs = arrayOf(split[1])
                var path: String? = null
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                if (contentUri != null) {
                    val cursor = context?.contentResolver
                        ?.query(contentUri, projection, selection, selectionArgs, null)
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            val column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                            path = cursor.getString(column_index)
                        }
                    } finally {
                        cursor?.close()
                    }
                }
                return path
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // For this photos provider the last path segment is returned as is, with no query.
            if ("com.google.android.apps.photos.content" == uri.authority) {
                return uri.lastPathSegment
            }
            var path: String? = null
            //MediaStore (and general)
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            // Any other content Uri is queried directly for its data column. An empty result or a
            // null context yields null.
            val cursor = context?.contentResolver
                ?.query(uri, projection, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    val column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    path = cursor.getString(column_index)
                }
            } finally {
                cursor?.close()
            }
            return path
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            // File Uris already carry the path.
            return uri.path
        }
        return null
    }

    @JvmStatic
    fun loadScaledBitmap(context: Context, uri: Uri?): Bitmap? {
        // The longer side aims at about 1024 pixels, and the decoded pixel count is capped at
        // 1024*1024*2 = 2,097,152.
        val MAX_IMAGE_SIZE = 1024 //max size of the image
        val MAX_BITMAP_SIZE = MAX_IMAGE_SIZE * MAX_IMAGE_SIZE * 2 //buffer depends on the image

        val bounds = BitmapFactory.Options()
        val opts = BitmapFactory.Options()
        // The first pass reads only the dimensions, so no pixels are allocated before the sample
        // size is known.
        bounds.inJustDecodeBounds = true

        val cr = context.contentResolver
        // uri must be non-null. The stream is opened twice because the bounds decode consumes the
        // first one.
        var inputStream = cr.openInputStream(uri!!)
        BitmapFactory.decodeStream(inputStream, null, bounds)
        inputStream!!.close()

        //check if we need to scale/resize
        val h = bounds.outHeight
        val w = bounds.outWidth
        var scale = 1

        if (h > MAX_IMAGE_SIZE || w > MAX_IMAGE_SIZE) {

            // The starting sample size rounds each side's ratio and takes the smaller. E.g.
            // 4000x3000 gives min(round(3.91)=4, round(2.93)=3) = 3, and 12,000,000/9 ≈ 1,333,333
            // is under the cap, so 3 stays. A 1200x1100 image rounds both ratios to 1 and decodes
            // at full size.
            scale = Math.min(Math.round(h.toFloat() / MAX_IMAGE_SIZE), Math.round(w.toFloat() / MAX_IMAGE_SIZE))

            // grow the sample size until the decoded pixel count fits the buffer
            while (w.toFloat() * h / (scale * scale) > MAX_BITMAP_SIZE) {
                scale++
            }
        }

        //get scale to use on 'opts'
        opts.inSampleSize = scale

        opts.inJustDecodeBounds = false
        var bmp = context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, opts) }

        return try {
            // If the decode yielded null or reading EXIF fails, the exception is printed and the
            // unrotated bitmap, possibly null, is returned.
            fixImageOrientation(context, bmp!!, uri)
        } catch (e: Exception) {
            e.printStackTrace()
            bmp
        }
    }


    @JvmStatic
    fun saveBitmapToFile(bmp: Bitmap, filePath: String, fileName: String) {
        LogForest.logFirst("save!! saveFileFromCamera: $filePath $fileName")

        val file = File(filePath, fileName)
        // createNewFile runs outside the try, so its IOException reaches the caller; only write
        // failures are logged. An existing file is overwritten by the stream.
        file.createNewFile()
        try {
            // Quality 100 is the highest JPEG quality. use closes the stream even when compress
            // throws.
            FileOutputStream(file).use { out ->
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
            LogForest.logFirst("TIMBER success")
        } catch (e: IOException) {
            LogForest.logSecond("TIMBER %s", e.toString())
        }


    }

    // 서명 인증서의 키 해시(Base64 SHA)를 로그로 남김
    @JvmStatic
    fun printKeyHash(activity: Activity, packageName: String) {
        try {
            @Suppress("DEPRECATION")
            val signatures = activity.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            for (signature in signatures ?: emptyArray()) {
                val digest = MessageDigest.getInstance("SHA")
                digest.update(signature.toByteArray())
                LogForest.logFirst("keyHash: %s", Base64.encodeToString(digest.digest(), Base64.NO_WRAP))
            }
        } catch (e: Exception) {
            LogForest.logSecond(e.toString())
        }
    }

    // ========== Helper 함수 ==========

    fun hasRootBinary(name: String?): Boolean {
        // As a side effect, every call sets AppConfig.enabled to the result: true at the first
        // match, false otherwise.
        for (searchPath in rootSearchPaths) {
            // Directories such as "/cache", "/data" and "/dev" are joined with name; a file such as
            // Superuser.apk is an indicator itself.
            if (File(searchPath).isFile || File(searchPath, name).exists()) {
                AppConfig.enabled = true
                return true
            }
        }
        AppConfig.enabled = false
        return false
    }


    fun saveCarImage(bmp: Bitmap, carNumber: String, timeMill: String, activity: Activity): Uri? {
        LogForest.logFirst("TIMBER h: ${bmp.height} carNumber: $carNumber timeMill: $timeMill")
        // timeMill must be decimal epoch milliseconds, or toLong throws. The file name is the
        // local time as yyyyMMddHHmmss, an underscore and carNumber, saved as .jpg under
        // getSaveDirectory.
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
        val date = dateFormat.format(timeMill.toLong())

        val fileName = date + "_" + carNumber
        LogForest.logFirst("TIMBER fileName : $fileName")

        var mPath = getSaveDirectory()
        // A second save of the same carNumber within the same second overwrites the earlier file.
        val file = File(mPath, "$fileName.jpg")
        try {
            FileOutputStream(file).use { fouts ->
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fouts)
                fouts.flush()
            }
        } catch (e: IOException) {
            LogForest.logSecond("TIMBER %s", e.toString())
            return null
        }

        // The result is a plain absolute path parsed as a Uri, with no "file" scheme; null when
        // the write failed, as for a number typed without a picture.
        return Uri.parse(file.absolutePath)
    }

    /** true when every OCR tuning field (distance, min/max width and height) holds a whole number */
    @JvmStatic
    fun tuningFieldsAreNumbers(activity: Activity): Boolean =
        listOf(R.id.edt_dist, R.id.edt_min_w, R.id.edt_max_w, R.id.edt_min_h, R.id.edt_max_h)
            .all { activity.findViewById<EditText>(it)!!.text.toString().toIntOrNull() != null }

    @JvmStatic
    fun getSaveDirectory(): String {
        // Builds the public Pictures directory plus "/CARPET" and creates it when missing, so
        // callers can write into it directly.
        val path = StringBuilder(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ).absolutePath
        )
            .append(File.separator)
            .append("CARPET").toString()
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    fun isAppInForeground(): Boolean {
        // getMyMemoryState fills the info for this process, so the check needs no Context.
        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(appProcessInfo)

        // Visible importance also counts, so a process whose UI is shown but not focused returns
        // true.
        return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    }

    //차대번호 유효성 체크
    fun isValidVin(vin: String): Boolean {
        if (vin.length == 0) return false
        if (vin.length < 17) return false

        // Only the last 17 characters count, uppercased. E.g. while dynamicVinPrefixes is empty,
        // "xwdb1234567890abcd" (18 chars) becomes "WDB1234567890ABCD" and matches "WDB" in
        // vinPrefixes.
        val last17 = vin.substring(vin.length - 17)
        val value = last17.toUpperCase()
        val source = listOf(value)

        // A non-empty dynamic list is used alone. vinPrefixes is consulted only when the dynamic
        // list is empty, and that fallback is logged.
        if (dynamicVinPrefixes.size > 0) {
            for (c in dynamicVinPrefixes) {
                source.forEach {
                    // Each entry is a prefix: it must stand at the start of the 17 characters.
                    if (it.startsWith(c)) {
                        return true
                    }
                }
            }
        } else {
            LogForest.logFirst("차대번호패턴 조회 실패")
            for (c in vinPrefixes) {
                source.forEach {
                    if (it.startsWith(c)) {
                        return true
                    }
                }
            }
        }

        return false
    }



    //네트웍 연결 상태 체크
    fun isNetworkConnected(context: Context): Boolean {
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A network that is still connecting counts as connected. Any exception, such as a
            // missing permission, yields false.
            val activeNetwork = connectivityManager.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnectedOrConnecting
        } catch (e: Exception) {
            LogForest.logSecond(e.localizedMessage)
            false
        }
    }

    fun rotateBitmap(bitmap: Bitmap, angleDegrees: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angleDegrees.toFloat())
        // With filter true the rotated copy is smoothed. A 90 or 270 degree turn swaps the
        // dimensions, e.g. 4000x3000 becomes 3000x4000.
        val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        // Recycle the original bitmap to free up memory
        bitmap.recycle()

        // Callers must keep only the returned bitmap, because the input is recycled and can no
        // longer be drawn.
        return rotatedBitmap
    }

    fun fixImageOrientation(context: Context, bitmap: Bitmap, uri : Uri): Bitmap {
        val stream = context.contentResolver.openInputStream(uri)

        var ei: ExifInterface
        // Above API 23 the EXIF data is read from the content stream. On older versions the Uri's
        // path is opened as a file, which works only when that path is a real file path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            ei = ExifInterface(stream!!)
        } else {
            ei = ExifInterface(uri.path!!)
        }
        stream?.close()

        // A missing tag reads as normal and returns the bitmap untouched. Flipped and transposed
        // orientations also fall to the else branch and stay unrotated.
        val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL)

        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                return rotateBitmap(bitmap, 90)
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                return rotateBitmap(bitmap, 180)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                return rotateBitmap(bitmap, 270)
            }
            else -> {
                return bitmap
            }
        }
    }
}
