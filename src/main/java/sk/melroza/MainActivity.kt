/*
 * Shows the main screen from the main_activity layout with the action bar hidden, and passes a
 * chat_url extra from an incoming intent to the current MainFragment. onNewIntent acts only when
 * App.fragment is set, and it casts that fragment to MainFragment before calling loadUrl.
 */
package sk.melroza

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.config.ImageUtils
import app.core.ui.base.BaseActivity
import app.log.LogForest
import sk.melroza.ui.main.MainFragment

class MainActivity : BaseActivity() {
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.main_activity)
		
		// ActionBar 숨기기
		@Suppress("DEPRECATION")
		if (supportActionBar != null) supportActionBar!!.hide()
		
		ImageUtils.printKeyHash( this , "sk.melroza")
		
	}
	
	
	/**
	 * The messaging service's tap intents use FLAG_ACTIVITY_SINGLE_TOP, so a tap on a notification
	 * arrives here when this activity is already on top.
	 */
	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		
		if (App.fragment != null && intent != null) {
			val bundle = intent.extras
			if (bundle != null && bundle.containsKey("chat_url")) {
				var chatUrl = intent.getStringExtra("chat_url")
				LogForest.logFirst("onNewIntent: %s" , chatUrl)
				(App.fragment as MainFragment).loadUrl(chatUrl!!)
			}
		}
	}
	
	override fun onResume() {
		super.onResume()

	}
	
	override fun getIntent(): Intent {
		var intent = super.getIntent()
		
		return intent
	}


	
}
