/*
 * Hosts the web app in the wvMain WebView and answers its requests with native work: Kakao or
 * Firebase logins, downloads, camera and gallery pictures, and the VIN popups. Results go back to
 * the page as javascript: URLs sent through loadUrl. Picture flows end in onActivityResult or
 * handlePickedUris, which both call sendImages. sendImages reads ReqCamera's type, resName and
 * upload settings, uploads with Retrofit when asked, and replies to the page's resName function.
 * The companion's @JvmStatic functions let the Java handlers drive the fragment, and the popups
 * live under their tags in parentFragmentManager.
 */
package sk.melroza.ui.main

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Process
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import app.config.AppConfig
import app.config.ImageUtils
import app.converter.gson.GsonConverterFactory
import app.log.LogForest
import app.main.handlers.AuthFailureListener
import app.main.handlers.AuthSuccessListener
import app.main.handlers.CarNumberClickListener
import app.main.handlers.CarpetWebViewClient
import app.main.handlers.InputPopupClickListener
import app.main.handlers.KakaoMeCallback
import app.main.handlers.MainBackPressedCallback
import app.main.handlers.MainDownloadReceiver
import app.main.handlers.ProgressWebChromeClient
import app.main.handlers.UriListCallback
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.gun0912.tedpermission.TedPermissionResult
import com.kakao.auth.AuthService
import gun0912.tedimagepicker.builder.TedImagePicker
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import sk.melroza.App
import sk.melroza.R
import sk.melroza.network.UploadApi
import sk.melroza.network.data.DtoQtimages
import sk.melroza.network.request.ReqCamera
import sk.melroza.ui.base.BaseFragment
import sk.melroza.ui.dialog.ChatImageDialog
import sk.melroza.ui.dialog.InputNumberDialog
import sk.melroza.ui.dialog.VinDirectPopupDialog
import sk.melroza.ui.dialog.VinPopupDialog
import unnamed.MainClickListener
import unnamed.MainFragmentClickListener
import unnamed.MainWebClickListener
import unnamed.PermissionRequestLambda
import java.io.File
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * 메인 화면: the web app in wvMain and the native parts the page asks for through carpet:// commands.
 * The start page is the system property "melroza.startUrl", else AppConfig.loginUrl.
 */
class MainFragment : BaseFragment() {

    /** JS function that receives the push token (reqPushToken resName) */
    @JvmField var pushTokenFunction = ""
    /** id of the open web layer; "" when none is open */
    @JvmField var layerId = ""
    /** home-page paths (after the host, without the leading "/") */
    @JvmField var mainUrls: List<String> = emptyList()
    @JvmField var lastActionTime = 0L
    /**
     * Replaced on each startDownload, which registers the new receiver with the activity.
     */
    lateinit var downloadReceiver: BroadcastReceiver
    @JvmField var maxSelectCount = 0
    val tedPermission: Single<TedPermissionResult> by lazy(PermissionRequestLambda(1, this))
    /**
     * Built once on first use; each startDownload subscribes to it again.
     */
    val storagePermission: Single<TedPermissionResult> by lazy(PermissionRequestLambda(0, this))
    /**
     * Everything added here is disposed in onDestroy, so a pending permission result no longer
     * reaches the fragment.
     */
    @JvmField val compositeDisposable = CompositeDisposable()
    val loginTypeKakao = "kakao"
    val loginTypeApple = "apple"
    val kakaoLinkScheme = "intent:kakaolink://"
    val marketUrl = "market://details?id="
    lateinit var inputPopup: InputNumberDialog
    /**
     * Set by launchCamera; onActivityResult for 10003, 10004 and 10021 requires it to be non-null.
     */
    @JvmField var cameraFilePath: String? = null
    @JvmField var chatImageDialog: ChatImageDialog? = null
    @JvmField var pendingUris: List<Uri>? = null
    /**
     * One-shot flag: the next handlePickedUris clears it and closes vin_direct_popup.
     */
    @JvmField var closeDirectVinOnResult = false

    /**
     * The hardware address of wlan0 as upper-case hex pairs joined by colons, so bytes 0A and 1B
     * give "0A:1B"; empty when there is no such interface or address.
     */
    val macAddress: String
        get() = NetworkInterface.getByName("wlan0")?.hardwareAddress?.joinToString(":") { "%02X".format(it) } ?: ""

    /**
     * The first non-loopback IPv4 address across all interfaces, in their listed order; empty when
     * there is none.
     */
    val ipAddress: String
        get() = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty().flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assigned before the view exists, so App.fragment refers to this instance from the start.
        App.fragment = this
        return inflater.inflate(R.layout.main_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view.findViewById<WebView>(R.id.wvMain)!!
        // JavaScript must be on for the javascript: URLs that loadUrl sends to run; DOM storage
        // gives the page its localStorage.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = CarpetWebViewClient(this)
        webView.webChromeClient = ProgressWebChromeClient()
        view.findViewById<View>(R.id.btnLoginApple)?.setOnClickListener(MainClickListener(0, this))
        view.findViewById<View>(R.id.vPageBlock)?.setOnClickListener(MainClickListener(1, this))
        view.findViewById<View>(R.id.btnRetry)?.setOnClickListener(MainWebClickListener(0, this))
        view.findViewById<View>(R.id.btnClose)?.setOnClickListener(MainWebClickListener(1, this))
        // Tied to viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, MainBackPressedCallback(this, true))
        loadMainUrls()
        // a tapped push notification starts the app with the chat room to open
        webView.loadUrl(requireActivity().intent?.getStringExtra("chat_url") ?: startUrl())
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Returns null once the view is gone.
     */
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Needs the view: without one, casting null to WebView throws. The upload callbacks in
     * sendImages check isAdded before calling.
     */
    fun loadUrl(url: String) {
        LogForest.logFirst("loadUrl: $url")
        (getCachedView(R.id.wvMain) as WebView).loadUrl(url)
    }

    /** the home pages: the start page's path */
    fun loadMainUrls() {
        // A start page with path /app/main gives ["app/main"]; for a bare host, trimming leaves an
        // empty path, which the filter drops, so the list is empty.
        mainUrls = listOf(Uri.parse(startUrl()).path.orEmpty().trimStart('/')).filter { it.isNotEmpty() }
        LogForest.logFirst("isMainUrl: $mainUrls")
    }

    fun showErrorView(show: Boolean) {
        getCachedView(R.id.lyError)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun dismissProgress() {
        getCachedView(R.id.pbLoading)?.visibility = View.GONE
    }

    /**
     * Does nothing when no fragment has that tag or it is not a dialog; it searches
     * parentFragmentManager, where showPopup adds the popups.
     */
    fun dismissPopup(tag: String) {
        (parentFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()
    }

    /** reqIsKaKaoID / reqIsAppleID: the existing login of that kind goes to the page */
    fun login(type: String) {
        // Any type other than loginTypeKakao takes the Apple path.
        if (type == loginTypeKakao) AuthService.getInstance().requestAccessTokenInfo(KakaoMeCallback(this))
        else sendAppleLoginInfo()
    }

    /** Sign in with Apple through Firebase Auth, with the progress shown until it ends */
    fun checkAppleLogin() {
        getCachedView(R.id.pbLoading)?.visibility = View.VISIBLE
        val provider = OAuthProvider.newBuilder("apple.com").build()
        FirebaseAuth.getInstance().startActivityForSignInWithProvider(requireActivity(), provider)
            .addOnSuccessListener(AuthSuccessListener<AuthResult>(this, provider))
            .addOnFailureListener(AuthFailureListener(this, provider))
    }

    /** the Kakao user id to the page ("" when there is no Kakao login) */
    fun requestKakaoUserInfo(userId: String) {
        loadUrl("javascript:bridge.resKaKaoID('$userId')")
    }

    /** the Firebase (Apple) user to the page: uid, e-mail, name ("" each when nobody is signed in) */
    fun sendAppleLoginInfo() {
        val user = FirebaseAuth.getInstance().currentUser
        loadUrl("javascript:bridge.resAppleID('" + user?.uid.orEmpty() + "', '" + user?.email.orEmpty() + "', '" +
            user?.displayName.orEmpty() + "')")
    }

    /** saveFile / shareImgWithKaKao: DownloadManager into Pictures/CARPET, MainDownloadReceiver on completion */
    fun startDownload(uri: Uri, shareToKakao: Boolean) {
        // Nothing happens when the permission is refused; errors go to ErrorLogger.
        compositeDisposable.add(storagePermission.subscribe({ result ->
            if (!result.isGranted) return@subscribe
            // Ref holders let MainDownloadReceiver, built before enqueue, see the download id that
            // is written into downloadId afterwards.
            val fileName = Ref.ObjectRef<String>()
            fileName.element = uri.lastPathSegment.orEmpty()
            val downloadId = Ref.LongRef()
            // Saved under Pictures/CARPET with the uri's last path segment as its name, so a uri
            // ending in a.jpg becomes Pictures/CARPET/a.jpg.
            val request = DownloadManager.Request(uri).setTitle(fileName.element)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "/CARPET/" + fileName.element)
            downloadReceiver = MainDownloadReceiver(this, downloadId, fileName, shareToKakao, ImageUtils.getSaveDirectory())
            // Registered before enqueue, so the completion broadcast cannot arrive before the
            // receiver exists.
            requireActivity().registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            val manager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadId.element = manager.enqueue(request)
        }, ErrorLogger))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogForest.logFirst("onActivityResult: $requestCode $resultCode")
        // Every result other than OK cancels the page's request, except 50001, which ends without
        // a call.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode != 50001) loadUrl("javascript:bridge.cancel()")
            return
        }
        when (requestCode) {
            // An OK 50001 result must carry data. Missing extras default to 0 and an empty status,
            // and the JSON is placed inside the single quotes of bridge.resQtImages.
            50001 -> loadUrl("javascript:bridge.resQtImages('" + Gson().toJson(DtoQtimages(data!!.getIntExtra("chat_idx", 0),
                data.getIntExtra("qt_idx", 0), data.getIntExtra("qt_de_idx", 0), data.getStringExtra("status").orEmpty())) + "')")
            // ReqCamera holds the number and any picture. When fileUri is null the list is empty,
            // and sendImages replies "{}" without uploading.
            10001, 10020 -> {
                dismissPopup("vin_popup")
                // a manual entry (InputActivity) has no picture: the typed number goes alone
                sendImages(listOfNotNull(ReqCamera.fileUri).map { Uri.fromFile(File(it)) }, ReqCamera.carNum.orEmpty(), null)
            }
            // A camera capture: the photo at cameraFilePath is sent with no number, and passing
            // the path as cameraFile makes done delete the file after the reply.
            10003, 10004, 10021 -> {
                dismissPopup("vin_popup")
                dismissPopup("vin_direct_popup")
                sendImages(listOf(Uri.fromFile(File(cameraFilePath!!))), "", cameraFilePath)
            }
        }
    }

    /** upload the images when the page asked for it and there are any, then hand the reply ('{}' without one) to the page's resName function */
    private fun sendImages(uris: List<Uri>, carNum: String, cameraFile: String?) {
        // type and resName are read now, so changes to ReqCamera during the upload do not alter
        // the reply.
        val type = ReqCamera.type
        val resName = ReqCamera.resName
        // With resName f, type t, carNum 123 and no upload, the page gets javascript:f( 't',
        // '123',  '{}').
        val done = { json: String ->
            loadUrl("javascript:" + resName + "( '" + type + "',  '" + carNum + "',  '" + json + "')")
            if (cameraFile != null) ImageUtils.deleteCameraFile(cameraFile, context)
        }
        // No network call is made when the page did not ask for an upload or there is nothing to
        // send; the page still gets "{}".
        if (!ReqCamera.INSTANCE.isUpload() || uris.isEmpty()) {
            done("{}")
            return
        }
        // toHttpUrl throws IllegalArgumentException on a malformed upload url.
        val uploadUrl = ReqCamera.uploadUrl.toHttpUrl()
        // Retrofit needs a base ending in "/". resolve("/") keeps the scheme, host and port, and
        // subUrl below is everything after it: a path of /api/upload gives subUrl api/upload, plus
        // any query.
        val baseUrl = uploadUrl.resolve("/").toString()
        // Callbacks run on the main thread, where WebView calls must happen.
        val api = Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory(Gson()))
            .callbackExecutor(ContextCompat.getMainExecutor(requireContext())).build()
            .create(UploadApi::class.java)
        val parts = uris.map { uri ->
            val bytes = requireContext().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            MultipartBody.Part.createFormData("image", uri.lastPathSegment, bytes.toRequestBody("image/jpeg".toMediaTypeOrNull()))
        }
        val subUrl = uploadUrl.toString().substring(baseUrl.length)
        // A single picture goes through uploadImage with type as an extra body; two or more go
        // through uploadImages.
        val call: Call<*> = if (uris.size == 1) api.uploadImage(subUrl, parts[0], type.toRequestBody())
        else api.uploadImages(subUrl, parts)
        @Suppress("UNCHECKED_CAST")
        (call as Call<Any>).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // Replies outside 2xx take the failure path, so the page gets bridge.cancel()
                // instead of a result; the isAdded check keeps a reply from reaching a detached
                // fragment.
                if (response.isSuccessful && isAdded) done(Gson().toJson(response.body()))
                else onFailure(call, RuntimeException("upload: HTTP " + response.code()))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                LogForest.logSecond("upload: $t")
                if (isAdded) loadUrl("javascript:bridge.cancel()")
            }
        })
    }

    private fun showPopup(dialog: DialogFragment, tag: String) {
        val transaction = parentFragmentManager.beginTransaction()
        // Any dialog already under this tag is removed in the same transaction, so two popups
        // never share a tag.
        parentFragmentManager.findFragmentByTag(tag)?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        // Not cancelable, so the back key and taps outside do not close it.
        dialog.isCancelable = false
        dialog.show(transaction, tag)
    }

    private fun startUrl(): String = System.getProperty("melroza.startUrl") ?: AppConfig.loginUrl

    companion object {
        @JvmStatic
        fun dismissPopupBridge(fragment: MainFragment, tag: String) = fragment.dismissPopup(tag)

        @JvmStatic
        fun showVinPopup(fragment: MainFragment) {
            // The click events are static on the dialog classes, so each show rebinds them to this
            // fragment, passing indexes 5 to 8, or 9 to 12 for the direct popup, to
            // MainFragmentClickListener.
            VinPopupDialog.ocrClickEvent = MainFragmentClickListener(5, fragment)
            VinPopupDialog.camClickEvent = MainFragmentClickListener(6, fragment)
            VinPopupDialog.wriClickEvent = MainFragmentClickListener(7, fragment)
            VinPopupDialog.canClickEvent = MainFragmentClickListener(8, fragment)
            VinPopupDialog.hidden = false
            fragment.showPopup(VinPopupDialog(), "vin_popup")
        }

        @JvmStatic
        fun showVinDirectPopup(fragment: MainFragment) {
            VinDirectPopupDialog.galleryClickEvent = MainFragmentClickListener(9, fragment)
            VinDirectPopupDialog.camClickEvent = MainFragmentClickListener(10, fragment)
            VinDirectPopupDialog.wriClickEvent = MainFragmentClickListener(11, fragment)
            VinDirectPopupDialog.canClickEvent = MainFragmentClickListener(12, fragment)
            VinDirectPopupDialog.hidden = false
            fragment.showPopup(VinDirectPopupDialog(), "vin_direct_popup")
        }

        /** the VIN input dialog (mode 2) */
        @JvmStatic
        fun showInputPopup(fragment: MainFragment, vinDirect: Boolean) {
            fragment.inputPopup = InputNumberDialog.withClickListeners(
                InputPopupClickListener(fragment, vinDirect), CarNumberClickListener(fragment, vinDirect))
            // mode is static on InputNumberDialog and is shared with InputActivity, so it is set
            // again before each show.
            InputNumberDialog.mode = 2
            fragment.inputPopup.setMessage("")
            fragment.showPopup(fragment.inputPopup, "input_popup")
        }

        /** ACTION_IMAGE_CAPTURE into a new file (cameraFilePath); the result comes back under requestCode */
        @JvmStatic
        fun launchCamera(fragment: MainFragment, requestCode: Int) {
            val context = fragment.requireContext()
            // A uniquely named camera_*.jpg in the app's external Pictures directory; its absolute
            // path is what onActivityResult sends and then deletes.
            val file = File.createTempFile("camera_", ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
            fragment.cameraFilePath = file.absolutePath
            ReqCamera.fromCamera = true
            // getUriForFile throws IllegalArgumentException unless a FileProvider with authority
            // <package>.provider covers this directory.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            // The write grant lets the camera app fill the file through the content uri.
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            fragment.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun openGallery(fragment: MainFragment) {
            ReqCamera.fromCamera = false
            val picker = TedImagePicker.with(fragment.requireContext())
            // A count of 0 or less leaves the picker's own limit in place.
            if (fragment.maxSelectCount > 0) picker.max(fragment.maxSelectCount, fragment.maxSelectCount.toString())
            picker.startMultiImage(UriListCallback(fragment))
        }

        @JvmStatic
        fun handlePickedUris(fragment: MainFragment, uris: List<Uri>) {
            if (fragment.closeDirectVinOnResult) {
                fragment.closeDirectVinOnResult = false
                fragment.dismissPopup("vin_direct_popup")
            }
            fragment.sendImages(uris, "", null)
        }

        /** VIN prefixes from the config server's "vinPatterns" list (ImageUtils.dynamicVinPrefixes) */
        @JvmStatic
        fun loadVinPatternsBridge(fragment: MainFragment) {
            FirebaseDatabase.getInstance().reference.child("vinPatterns").addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // A value that is not a list becomes an empty list. Entries are turned into
                    // strings, so [A, 5] gives ["A", "5"], and the result replaces
                    // dynamicVinPrefixes whole.
                    val patterns = (snapshot.value as? List<*>).orEmpty().map { it.toString() }
                    ImageUtils.dynamicVinPrefixes = patterns.toMutableList()
                }

                override fun onCancelled(error: DatabaseError) {
                    // On failure the previous prefixes stay.
                    LogForest.logSecond("vinPatterns: $error")
                }
            })
        }

        @JvmStatic
        fun exitApp(fragment: MainFragment) {
            // A detached fragment has no activity, and then nothing happens.
            val activity = fragment.activity ?: return
            activity.moveTaskToBack(true)
            activity.finishAndRemoveTask()
            // Killing this process after finishAndRemoveTask ends anything still running in it.
            Process.killProcess(Process.myPid())
        }
    }
}
