package app.listener

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's current activities (LaunchAppActivity, the lock-screen activities). */
open class BaseActivity : AppCompatActivity()
