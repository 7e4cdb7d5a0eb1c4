package app.main.handlers

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.config.AppConfig
import app.config.ImageUtils
import app.log.LogForest
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.kakao.usermgmt.UserManagement
import me.leolin.shortcutbadger.ShortcutBadger
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.startActivity
import sk.melroza.R
import sk.melroza.network.data.DtoNetWorkInfo
import sk.melroza.network.request.ReqCamera
import sk.melroza.ui.imageview.EstimateActivity
import sk.melroza.ui.imageview.PinchZoomActivity
import sk.melroza.ui.main.MainFragment

class CarpetWebViewClient(@JvmField val mainFragment: MainFragment) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null) {
            LogForest.logFirst("test url : $url")
        }
        // A null URL goes straight to default handling and skips the allowlist check.
        if (url == null) return super.shouldOverrideUrlLoading(view, url as String?)
        // reqQtImages
        if (url.startsWith("carpet://reqQtImages")) {
            val uri = Uri.parse(url)
            // The p parameter is passed on unparsed as the "data" extra, and the result comes back
            // to the fragment under request code 50001.
            val json = uri.getQueryParameter("p")
            mainFragment.startActivityForResult(
                AnkoInternals.createIntent(
                    mainFragment.requireActivity(),
                    EstimateActivity::class.java,
                    arrayOf(
                        Pair("data", json)
                    )
                ), 50001
            )

            return true
        }

        // reqNetworkInfo
        if (url.startsWith("carpet://reqNetworkInfo")) {
            // Gson serializes the fragment's MAC and IP addresses, and the JSON becomes the
            // single-quoted argument of bridge.resNetworkInfo.
            val jsonParam =
                ("bridge.resNetworkInfo" + "('" + Gson().toJson(
                    DtoNetWorkInfo(
                        mainFragment.macAddress,
                        mainFragment.ipAddress
                    )
                ) + "')")
            val resNetworkUrl = "javascript:$jsonParam"
            mainFragment.loadUrl(resNetworkUrl)
            return true
        }

        // imageList
        if (url.startsWith("carpet://imageList")) {
            val webview = mainFragment.requireView().findViewById<WebView>(R.id.wvMain)!!
            // Asks the page for its image list, and ImageZoomValueCallback receives the script's
            // result together with this client and the original URL.
            webview.evaluateJavascript("javascript:bridge.reqImageList()", ImageZoomValueCallback(this, url))
            return true
        }


        // OCR Start
        if (url.startsWith("carpet://reqCamera")) {
            LogForest.logFirst("runOcrLib reqCamera")
            LogForest.logFirst("reqCamera: $url")

            val startUri = Uri.parse(url)
            if (startUri != null) {
                // A missing parameter becomes the text "null" here, because toString() on a null
                // String? returns "null" rather than failing.
                ReqCamera.INSTANCE.setData(
                    startUri.getQueryParameter("type").toString(),
                    startUri.getQueryParameter("bEdit").toString(),
                    startUri.getQueryParameter("bUpload").toString(),
                    startUri.getQueryParameter("uploadUrl").toString(),
                    startUri.getQueryParameter("resName").toString(),
                    startUri.getQueryParameter("bOption").toString()
                )

                // Reset first, so an absent or non-numeric uploadAvailableCount such as "abc"
                // leaves 0 rather than the previous request's value.
                mainFragment.maxSelectCount = 0
                val maxSelectCount: String? = startUri.getQueryParameter("uploadAvailableCount")
                if (maxSelectCount != null) {
                    mainFragment.maxSelectCount = maxSelectCount.toIntOrNull() ?: 0
                }

                LogForest.logFirst("runOcrLib runOcrLib")
                // The permission result is handled by PermissionResultConsumer, and the
                // subscription joins the fragment's composite disposable so it is disposed along
                // with the others.
                val disposable = mainFragment.tedPermission.subscribe(
                    PermissionResultConsumer(mainFragment),
                    ErrorLogConsumer.INSTANCE
                )

                mainFragment.compositeDisposable.add(disposable)
            }

            return true
        }
        // OCR End

        // getPushToken
        if (url.startsWith("carpet://reqPushToken")) {
            LogForest.logFirst("reqPushToken")
            val uri = Uri.parse(url)
            // The callback name is kept on the fragment for the token listeners, and a missing
            // resName stores the text "null".
            mainFragment.pushTokenFunction = uri.getQueryParameter("resName").toString()
            val instanceId = FirebaseInstanceId.getInstance()
            // Token success and failure go to separate listeners, each given this client.
            instanceId.instanceId.addOnCompleteListener(FcmTokenCompleteListener(this))
                .addOnFailureListener(GooglePlayErrorListener(this))
            return true
        }


        // tel
        if (url.startsWith("tel:")) {
            LogForest.logFirst("tel: $url")
            // ACTION_DIAL only opens the dialer with the number filled in. Failures such as no
            // dialer app are logged, and the URL is consumed either way.
            try {
                val uri: Uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_DIAL, uri)
                mainFragment.startActivity(intent)
            } catch (e: Exception) {
                LogForest.logSecond(e.toString())
            }
            return true
        }

        // mailto
        if (url.startsWith("mailto:")) {
            LogForest.logFirst("mailto: $url")
            try {
                val uri: Uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_SENDTO, uri)
                mainFragment.startActivity(intent)
            } catch (e: Exception) {
                LogForest.logSecond(e.toString())
            }
            return true
        }

        // outLink
        if (url.startsWith("carpet://outLink")) {
            LogForest.logFirst("outLink: $url")
            try {
                // Only URLs that carry url= are opened. The inner value is parsed as its own URI
                // and handed to an outside app through ACTION_VIEW.
                if (url.indexOf("url=") > -1) {
                    val firstUri: Uri = Uri.parse(url)
                    val uri: Uri = Uri.parse(firstUri.getQueryParameter("url"))
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    mainFragment.startActivity(intent)
                }
            } catch (e: Exception) {
                LogForest.logSecond(e.toString())
            }
            return true
        }

        // saveFile
        if (url.startsWith("carpet://saveFile")) {
            LogForest.logFirst("saveFile: $url")
            try {
                if (url.indexOf("downUrl=") > -1) {
                    val firstUri: Uri = Uri.parse(url)
                    val uri: Uri = Uri.parse(firstUri.getQueryParameter("downUrl"))
                    // Uses the same path as shareImgWithKaKao and differs only in the false flag
                    // passed to startDownload.
                    mainFragment.startDownload(uri, false)
                }
            } catch (e: Exception) {
                LogForest.logSecond(e.toString())
            }
            return true
        }
        // shareImgWithKaKao
        if (url.startsWith("carpet://shareImgWithKaKao")) {
            LogForest.logFirst("shareImgWithKaKao: $url")
            try {
                if (url.indexOf("downUrl=") > -1) {
                    val firstUri: Uri = Uri.parse(url)
                    val uri: Uri = Uri.parse(firstUri.getQueryParameter("downUrl"))
                    mainFragment.startDownload(uri, true)
                }
            } catch (e: Exception) {
                LogForest.logSecond(e.toString())
            }
            return true
        }

        // hideKeyboard
        if (url.startsWith("carpet://hideKeyboard")) {
            LogForest.logFirst("hideKeyboard: $url")
            // With no attached activity, imm is null and nothing is hidden, but the URL is still
            // consumed.
            val imm =
                mainFragment.activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view?.windowToken, 0)
            return true
        }

        // putLayerID
        if (url.startsWith("carpet://putLayerID")) {
            LogForest.logFirst("putLayerID: $url")
            try {
                if (url.indexOf("id=") > -1) {
                    val firstUri: Uri = Uri.parse(url)
                    // The id value is parsed and turned back into text before it is stored as the
                    // fragment's layer id.
                    val uri: Uri = Uri.parse(firstUri.getQueryParameter("id"))
                    mainFragment.layerId = uri.toString()
                }
            } catch (e: Exception) {
                LogForest.logSecond(e.toString())
            }
            return true
        }

        // saveChatIndex
        if (url.startsWith("carpet://saveChatIndex")) {
            LogForest.logFirst("saveChatIndex: $url")
            // The main URLs are reloaded before idx is read, so this happens even when idx is
            // missing or invalid.
            mainFragment.loadMainUrls()

            try {
                if (url.indexOf("idx=") > -1) {
                    val firstUri: Uri = Uri.parse(url)
                    val uri: Uri = Uri.parse(firstUri.getQueryParameter("idx"))
                    // A non-numeric idx throws NumberFormatException, which is caught below, and
                    // then neither the badge request nor the notification cancel runs.
                    AppConfig.noIndex = uri.toString().toInt()
                    if (ShortcutBadger.isBadgeCounterSupported(mainFragment.context)) {
                        mainFragment.loadUrl("javascript:bridge.reqBadge()")
                    }
                    (mainFragment.activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                        AppConfig.noIndex
                    )
                }
            } catch (e: Exception) {
                LogForest.logSecond(e.toString())
            }
            return true
        }

        // setBadge
        if (url.startsWith("carpet://setBadge")) {
            LogForest.logFirst("setBadge: $url")
            try {
                if (url.indexOf("count=") > -1) {
                    val firstUri: Uri = Uri.parse(url)
                    val uri: Uri = Uri.parse(firstUri.getQueryParameter("count"))

                    // The count is clamped before it is applied: 1500 shows 999, 12 shows 12, and
                    // 0 or a negative count clears the badge.
                    val badgeCount = uri.toString().toInt()

                    if (badgeCount > 0) {
                        if (badgeCount > 999) {
                            ShortcutBadger.applyCount(mainFragment.context, 999)
                        } else {
                            ShortcutBadger.applyCount(mainFragment.context, badgeCount)
                        }
                    } else {
                        LogForest.logFirst("setBadge remove")
                        ShortcutBadger.applyCount(mainFragment.context, 0)
                    }
                }
            } catch (e: Exception) {
                LogForest.logSecond(e.toString())
            }
            return true
        }

        // viewImage
        if (url.startsWith("carpet://viewImage")) {
            LogForest.logFirst("viewImage: $url")
            try {
                if (url.indexOf("url=") > -1) {
                    val firstUri: Uri = Uri.parse(url)
                    val uri: Uri = Uri.parse(firstUri.getQueryParameter("url"))

                    val imgUrl: String = uri.toString()

                    // The Anko helper starts PinchZoomActivity with the address in the "imgUrl"
                    // extra.
                    mainFragment.requireActivity().startActivity<PinchZoomActivity>(
                        "imgUrl" to imgUrl
                    )
                }
            } catch (e: Exception) {
                LogForest.logSecond(e.toString())
            }
            return true
        }

        // reqIsKaKaoID
        if (url.startsWith("carpet://reqIsKaKaoID")) {
            LogForest.logFirst("reqIsKaKaoID")
            // The Kakao and Apple checks share the fragment's login method and differ only in the
            // login type constant passed.
            mainFragment.login(mainFragment.loginTypeKakao)
            return true
        }

        // hideLoading
        if (url.startsWith("carpet://hideLoading")) {
            LogForest.logFirst("hideLoading")
            mainFragment.dismissProgress()
            return true
        }


        // reqIsAppleID
        if (url.startsWith("carpet://reqIsAppleID")) {
            LogForest.logFirst("reqIsAppleID")
            mainFragment.login(mainFragment.loginTypeApple)
            return true
        }

        // loginKakao
        if (url.startsWith("carpet://loginKaKao")) {
            LogForest.logFirst("loginKakao")
            // queue a Kakao SDK request whose result goes to the session callback
            com.kakao.auth.AuthService.getInstance().requestAccessTokenInfo(KakaoSessionCallback(mainFragment))
            return true
        }

        // logoutKakao
        if (url.startsWith("carpet://logoutKaKao")) {
            LogForest.logFirst("logoutKakao")
            // The logout result is delivered to MainFragmentListener.
            UserManagement.getInstance().requestLogout(MainFragmentListener(mainFragment))
            return true
        }

        // unlinkKakao
        if (url.startsWith("carpet://unlinkKaKao")) {
            LogForest.logFirst("unlinkKakao")
            UserManagement.getInstance().requestUnlink(KakaoLinkCallback(mainFragment))
            return true
        }

        // loginApple
        if (url.startsWith("carpet://loginApple")) {
            LogForest.logFirst("loginApple")
            mainFragment.checkAppleLogin()
            return true
        }

        // logoutApple
        if (url.startsWith("carpet://logoutApple")) {
            LogForest.logFirst("logoutApple")
            FirebaseAuth.getInstance().signOut()
            return true
        }


        // Link URLs have "intent:" removed and are opened directly. If that fails, the Play
        // listing for com.kakao.talk is opened through the fragment's market URL instead.
        if (url.startsWith(mainFragment.kakaoLinkScheme)) {
            if (url.replace("intent:", "").length >= 0) {
                try {
                    mainFragment.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url.replace("intent:", ""))
                        )
                    )
                } catch (ex: Exception) {
                    try {
                        mainFragment.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(mainFragment.marketUrl + "com.kakao.talk")
                            )
                        )
                    } catch (e: Exception) {
                        LogForest.logSecond(e.toString())
                    }
                }
            }
            return true
        }

        // url check
        var checkUrl = false
        // Entries are matched as prefixes, and the loop stops at the first one that fits.
        for (domainHeader in ImageUtils.allowedUrls) {
            LogForest.logFirst("checkurl: $url , domainHeader: $domainHeader")
            if (url.startsWith(domainHeader)) {
                LogForest.logFirst("checkurl: trust url")
                checkUrl = true
                break
            }
        }
        // A URL with no matching entry shows a toast naming it and is consumed, so the web view
        // does not navigate.
        if (!checkUrl) {
            Toast.makeText(
                mainFragment.requireActivity(),
                "$url 은 신뢰할 수 없는 사이트입니다.",
                Toast.LENGTH_SHORT
            ).show()
            return true
        }

        LogForest.logFirst("shouldOverrideUrlLoading url:$url")
        // The default WebViewClient returns false, which lets the web view load an allowed URL
        // itself.
        return super.shouldOverrideUrlLoading(view, url)
    }

    /**
     * 페이지 로딩이 완성되었을 때 호출된다.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        LogForest.logFirst("isMainUrl: onPageFinished: $url")
        // The main URLs are reloaded after every finished page. flush() writes the in-memory
        // cookies to storage so they outlast the process.
        mainFragment.loadMainUrls()
        CookieManager.getInstance().flush()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // The error view is shown only when the context exists and no network is connected;
        // otherwise the error falls to default handling.
        if (mainFragment.context != null && !ImageUtils
                .isNetworkConnected(mainFragment.context!!)
        ) {
            mainFragment.showErrorView(true)
        } else {
            super.onReceivedError(view, request, error)
        }

    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Only a 500 response switches to the error view, so other statuses such as 404 leave the
        // page as it is.
        if (errorResponse != null && errorResponse.statusCode == 500) {
            mainFragment.showErrorView(true)
        }
    }
}
