// Stand-in for androidx.activity.ComponentActivity, which no registry here serves: an Activity holding the Compose scene.
package androidx.activity

import android.app.Activity
import androidx.compose.ui.ImageComposeScene

open class ComponentActivity : Activity() { lateinit var scene: ImageComposeScene }
