/*
 * Entry activity that hands all of its content to the FocusDiceApp composable when created.
 */
package art.dinkel.focusdice

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class MainActivity : ComponentActivity() { override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState); setContent { FocusDiceApp() } } }
