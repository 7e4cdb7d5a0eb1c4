package app.core.ui.base

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's activities (MainActivity); its action bar is hidden by the activity itself. */
open class BaseActivity : AppCompatActivity()
