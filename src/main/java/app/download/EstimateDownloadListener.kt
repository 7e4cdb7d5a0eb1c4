/*
 * Starts a system download of an image on the estimate screen once a permission request returns.
 * The RxJava permission stream hands its result to accept. On a grant, accept derives a file name
 * and MIME type from the URI and queues a DownloadManager request into Pictures/CARPET. It also
 * registers a completion receiver on the activity, which shares a LongRef with this code that
 * receives the download id. On denial or any exception, the activity's loading dialog is dismissed
 * and a toast is shown.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import android.widget.Toast
import app.config.ImageUtils
import java.util.Locale
import kotlin.jvm.internal.Ref
import sk.melroza.ui.imageview.EstimateActivity
import timber.log.Timber

class EstimateDownloadListener<T>(
    val activity: EstimateActivity,
    val downloadUri: Uri,
    val flag: Boolean
) : io.reactivex.functions.Consumer<T> {
    override fun accept(result: T) {
        // The generic result is cast to TedPermissionResult outside the try block, so any other
        // type throws ClassCastException here.
        if ((result as com.gun0912.tedpermission.TedPermissionResult).isGranted) {
            Timber.d("onDownLoadStartV2: $downloadUri")
            // 다운로드 관리자를 생성한다.
            try {
                // 폴더 경로 설정
                val folderPath = ImageUtils.getSaveDirectory()
                Timber.d("folderPath: $folderPath")

                // mimeType 설정을 위해 mime 설정
                // 외부 저장소에 사진 쓰기(사진 다운로드)를 위해 downloadManager 설정
                val mimeTypeMap = MimeTypeMap.getSingleton()
                val downloadManager =
                    activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                // URL의 마지막 경로를 파일명으로 사용
                var saveFile = ""
                try {
                    val str = downloadUri.toString()
                    val strArr = str.split("/")
                    val size = strArr.size
                    saveFile = strArr[size - 1]
                } catch (e: Exception) {
                    Timber.e(e.toString())
                }
                Timber.d("saveFile: $saveFile")

                // 확장자로 mimeType을 구한다
                val ext = saveFile.substringBefore("?").substringAfterLast(".")
                val mimeType: String? = mimeTypeMap.getMimeTypeFromExtension(ext.lowercase(Locale.getDefault()))
                Timber.d("saveFile: $mimeType")

                var mime = mimeType
                // mimeType을 알 수 없으면 jpg로 저장
                if (mimeType == null) {
                    mime = "image/jpeg"
                    // Only this branch changes the name, so "photo" becomes "photo.jpg". A
                    // recognised extension leaves the name as it is, query included.
                    saveFile += ".jpg"
                }

                // DownloadManager에 다운로드할 url, mime 타입 설정
                val request = DownloadManager.Request(downloadUri)
                request.setTitle(saveFile)
                    .setDescription(downloadUri.toString())
                    .setMimeType(mime)
                    .setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_PICTURES,
                        "/CARPET/$saveFile"
                    )
                // folderPath is only logged; the real destination is the public Pictures directory
                // under /CARPET.
                Timber.d("saveFile: $folderPath$saveFile")

                // 다운로드 완료 수신기 등록
                val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                val downloadValue = Ref.LongRef()
                downloadValue.element = 0
                // The receiver is stored on the activity and registered before enqueue, so it is
                // in place before the download can finish. The shared id reads 0 until enqueue
                // returns.
                activity.receiver = EstimateDownloadReceiver(activity, downloadValue)
                activity.registerReceiver(activity.receiver, filter)
                // The receiver holds the same LongRef object, so it sees the id written here.
                downloadValue.element = downloadManager.enqueue(request)
                Timber.d("saveFile: downloadManager.enqueue( request )")
            } catch (e: Exception) {
                activity.loadingDialog.dismiss()
                val toast = Toast.makeText(activity, "파일 저장에 실패했습니다.", Toast.LENGTH_SHORT)
                toast.show()
                Timber.e(
                    e.toString()
                )
            }
        } else {
            activity.loadingDialog.dismiss()
            val toast = Toast.makeText(
                activity,
                "권한이 거부되었습니다.\n ${(result as com.gun0912.tedpermission.TedPermissionResult).deniedPermissions}",
                Toast.LENGTH_SHORT
            )
            toast.show()
        }
    }
}
