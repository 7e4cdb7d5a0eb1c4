/*
 * Turns incoming FCM messages into system notifications that open MainActivity. onMessageReceived
 * first drops a chat message whose chat_idx matches AppConfig.noIndex while the app is in the
 * foreground. If the message has no badge key, it goes to sendPlainNotification. Otherwise the
 * badge counts, chat index and chat URL are parsed and passed to sendNotification. Both senders
 * register the same high-importance channel with a bundled sound on Android O and later, then post
 * through NotificationManager. Token refreshes are only logged.
 */
package sk.melroza.fcm

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.config.AppConfig
import app.config.ImageUtils
import app.log.LogForest
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import me.leolin.shortcutbadger.ShortcutBadger
import kotlin.random.Random
import sk.melroza.App
import sk.melroza.MainActivity
import sk.melroza.R

class MyFirebaseMessagingService : FirebaseMessagingService() {

	/**
	 * FCM message 수신시 실행
	 * !!] OS로부터 수신했을때 이며, 현재 App 상태에 따라서 알림 처리 [!!
	 *	1-1] 수신시 현재 App foreground, 해당 페이지에 있으면 알림을 표시하지 않음
	 *	1-2] CHAT_INDEX 를 확인한다.
	 *
	 */
	override fun onMessageReceived(remoteMessage: RemoteMessage) {
		
		LogForest.logFirst("MyFirebaseMsgService: FORE ${ImageUtils.isAppInForeground()}")

		// Sets appStatus when any running process carries this package's name. The result is only
		// logged.
		val ctx = App.getContext()!!
		val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
		val processes = am.runningAppProcesses
		var appStatus = false
		for (app in processes) {
			LogForest.logFirst("LOG:"+app.processName+", "+ctx.packageName)
			if (app.processName.equals(ctx.packageName)) {
				appStatus = true
				break
			}
		}
		
		LogForest.logFirst("MyFirebaseMsgService: RUNN $appStatus")
		
		if (ImageUtils.isAppInForeground()) {
			//foreground 에서 받으면서, 현재 채팅방, 아니면 표시해야지.
			val data = remoteMessage.data
			val idx: String? = data["chat_idx"]
			LogForest.logFirst("MyFirebaseMsgService idx: $idx")
			LogForest.logFirst("MyFirebaseMsgService CHAT_INDEX: ${AppConfig.noIndex}")
			// Suppression happens only in the foreground. For example, a chat_idx of "42" while
			// AppConfig.noIndex is 42 returns early and shows no notification.
			if (data.containsKey("chat_idx")) {
				//띄워야하는 chat_idx값과, 현재 foregorund 에서 보이는 값이 일치 한다. => NO Push
				if (idx != null && idx!!.toInt() == AppConfig.noIndex) {
					LogForest.logFirst("MyFirebaseMsgService NOT Push ")
					return
				}
			}
		}
		
		LogForest.logFirst(remoteMessage.data.toString())
		
		// If parsing fails, for example a non-numeric badge or a missing badge2 or chat_idx when
		// badge is present, the exception is caught below. The error is logged and no notification
		// is shown.
		try {
			// Only "Y" or "y" turns vibration on. A missing key gives null, which compares as
			// false.
			val isVibrate = remoteMessage.data["vibrate"].equals("Y" , ignoreCase = true)
			
			
			// badge 정보가 없으면 일반 알림
			if (!remoteMessage.data.containsKey("badge")) {
				sendPlainNotification(
					remoteMessage.data["title"],
					remoteMessage.data["body"],
					isVibrate
				)
			} else {
				val badge: Int = remoteMessage.data["badge"]!!.toInt()
				val badge2: Int = remoteMessage.data["badge2"]!!.toInt()
				val chat_idx: Int = remoteMessage.data["chat_idx"]!!.toInt()
				// If chat_url is missing, toString on the null value gives the text "null" rather
				// than throwing.
				val chat_url = remoteMessage.data["chat_url"].toString()
				
				sendNotification(
					remoteMessage.data["title"],
					remoteMessage.data["body"],
					chat_idx,
					isVibrate,
					chat_url,
					badge,
					badge2
				)
			}
		} catch (e: Exception) {
			LogForest.logSecond(e.toString())
		}
	}
	
	
	/**
	 * FCM push token 갱신시 호출된다.
	 * @param token FCM 토큰
	 */
	override fun onNewToken(token: String) {
		Log.d(TAG , "Refreshed token: $token")
		sendRegistrationTokenToServer(token)
	}
	
	/**
	 * FCM push token 을 로그로 남긴다.
	 * @param token FCM 토큰
	 */
	private fun sendRegistrationTokenToServer(token: String) {
		// Only writes the token to the debug log. No network call is made here.
		Log.d(TAG , "sendRegistrationTokenToServer($token)")
	}
	
	
	
	/**
	 * 채팅 message -> data 정보(badge, chat_idx, chat_url 등)가 있는 알림
	 */
	fun sendNotification(title: String?, body: String?, chat_idx: Int, isVibrate: Boolean, chat_url: String, badge: Int, badge2: Int) {
		

		LogForest.logFirst("MyFirebaseMsgService sendNotification: $chat_idx$isVibrate$chat_url, badge: $badge, $badge2")
		var notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

		// Refers to the bundled car_alarm_tone raw resource. On O and later it is attached to the
		// channel; below O it is set on the builder.
		var soundUri = Uri.parse(
			"android.resource://" + applicationContext.packageName + "/" + R.raw.car_alarm_tone
		)
		// If a channel with this id already exists, the system keeps that channel's existing sound
		// and vibration settings. These values therefore take effect only when the channel is
		// first created.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			val name = getString(R.string.default_notification_channel_name)
			val description = "carpet chat"
			val importance = NotificationManager.IMPORTANCE_HIGH
			val mChannel = NotificationChannel(getString(R.string.default_notification_channel_id), name, importance)
			mChannel.description = description
			mChannel.enableLights(true)
			mChannel.lightColor = Color.GREEN
			mChannel.enableVibration(true)
			mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
			
			val audioAttributes: AudioAttributes = AudioAttributes.Builder()
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.setUsage(AudioAttributes.USAGE_NOTIFICATION)
				.build()
			mChannel.setSound(soundUri , audioAttributes)
			mChannel.setShowBadge(true)
			notificationManager.createNotificationChannel(mChannel)
			LogForest.logFirst("notificationManager setSound")
		}
		val notificationBuilder: NotificationCompat.Builder
		// With SINGLE_TOP, an existing MainActivity on top of the stack receives chat_url through
		// onNewIntent instead of a new instance starting.
		val `in` = Intent().setClass(this , MainActivity::class.java)
		`in`.action = Intent.ACTION_MAIN
		`in`.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
		`in`.putExtra("chat_url" , chat_url)
		LogForest.logFirst("MyFirebaseMsgService sendNotifications: $chat_url")
		// A random request code makes each PendingIntent distinct, so FLAG_UPDATE_CURRENT does not
		// overwrite the chat_url of an earlier notification that is still showing.
		val contentIntent = PendingIntent.getActivity(this , Random.nextInt() , `in` , PendingIntent.FLAG_UPDATE_CURRENT)
		notificationBuilder = NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
		notificationBuilder.setSmallIcon(R.drawable.notiicon)
			.setContentTitle(title)
			.setContentText(body)
			.setAutoCancel(true)
			.setContentIntent(contentIntent)
			.setPriority(NotificationCompat.PRIORITY_MAX)
		
		
		// badge 값이 1000 을 넘으면 999 로 표시
		if(badge > 0) {
			// badge sets the launcher icon count and is capped above 1000. For example, a badge of
			// 1500 shows 999, while a badge of 1000 shows 1000.
			if (badge > 1000) {
				ShortcutBadger.applyCount(App.getContext(), 999)
			} else {
				ShortcutBadger.applyCount(App.getContext(), badge)
			}
			
			// When the launcher has no badge counter, badge2 becomes the notification number
			// instead, with the same cap.
			if(!ShortcutBadger.isBadgeCounterSupported( App.getContext() ) ) {
				LogForest.logFirst("setBadge "+Build.VERSION.SDK_INT+": " + badge)
				if(badge2 >1000) {
					notificationBuilder.setNumber(999)
				}else{
					notificationBuilder.setNumber(badge2)
				}
				
				LogForest.logFirst("setBadge setNumber $badge ")
			}
		}else{
			// A badge of zero or less clears the launcher count.
			LogForest.logFirst("setBadge remove "+ShortcutBadger.applyCount(App.getContext(), 0))
		}
		
		
		if (isVibrate) {
			// The pattern waits 0 ms, vibrates for 500 ms, then pauses 100 ms. On O and later the
			// channel's settings govern vibration instead.
			notificationBuilder.setVibrate(longArrayOf(0 , 500 , 100))
		}
		// Android O 이상은 채널에서 사운드를 설정
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
			notificationBuilder.setSound(soundUri)
		}
		
		
		val noti = notificationBuilder.build()
		
		
		// The built notification is handed to ShortcutBadger together with badge2, capped at 999
		// above 1000.
		if (badge2 > 1000) {
			ShortcutBadger.applyNotification(App.getContext(), noti , 999)
		} else {
			ShortcutBadger.applyNotification(App.getContext(), noti , badge2)
		}
		
		// Using chat_idx as the notification id means a new message for the same chat replaces its
		// earlier notification, while different chats stay separate.
		notificationManager.notify(chat_idx , noti)
	}
	
	
	/**
	 * 일반적은 message -> data 없는 형태 , 채팅이 아닌 일반 대응
	 */
	fun sendPlainNotification(title: String?, body: String?, isVibrate: Boolean) {
		LogForest.logFirst("MyFirebaseMsgService sendNotificationWithNoti")
		// Registers the same channel and opens the same activity as sendNotification, but adds no
		// chat_url and does no badge handling.
		var notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		
		

		var soundUri = Uri.parse(
			"android.resource://" + applicationContext.packageName + "/" + R.raw.car_alarm_tone
		)
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			val name = getString(R.string.default_notification_channel_name)
			val description = "carpet chat"
			val importance = NotificationManager.IMPORTANCE_HIGH
			val mChannel = NotificationChannel(getString(R.string.default_notification_channel_id), name, importance)
			mChannel.description = description
			mChannel.enableLights(true)
			mChannel.lightColor = Color.GREEN
			mChannel.enableVibration(true)
			mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
			
			val audioAttributes: AudioAttributes = AudioAttributes.Builder()
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.setUsage(AudioAttributes.USAGE_NOTIFICATION)
				.build()
			mChannel.setSound(soundUri , audioAttributes)
			mChannel.setShowBadge(true)
			notificationManager.createNotificationChannel(mChannel)
		}


		val notificationBuilder: NotificationCompat.Builder
		val `in` = Intent().setClass(this, MainActivity::class.java)
		`in`.action = Intent.ACTION_MAIN
		// No chat_url extra is added, so MainActivity.onNewIntent leaves the current page
		// unchanged when this opens an existing instance.
		`in`.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
		val contentIntent = PendingIntent.getActivity(this, Random.nextInt(), `in`, PendingIntent.FLAG_UPDATE_CURRENT)
		
		notificationBuilder = NotificationCompat.Builder(this , getString(R.string.default_notification_channel_id))
		notificationBuilder.setSmallIcon(R.drawable.notiicon)
			.setContentTitle(title)
			.setContentText(body)
			.setAutoCancel(true)
			.setContentIntent(contentIntent)
			.setPriority(NotificationCompat.PRIORITY_MAX)
		
		if (isVibrate) {
			notificationBuilder.setVibrate(longArrayOf(0 , 500 , 100))
		}
		// Android O 이상은 채널에서 사운드를 설정
		if (android.os.Build.VERSION.SDK_INT  < android.os.Build.VERSION_CODES.O) {
			notificationBuilder.setSound(soundUri)
		}
		// With the fixed id 0, each plain notification replaces the previous one. A chat
		// notification whose chat_idx is 0 would also replace it.
		notificationManager.notify(0, notificationBuilder.build())
	}

	
	companion object {
		private const val TAG = "MyFirebaseMsgService"
	}
}
