// Stand-in for androidx.activity.compose.setContent: hosts the content in desktop Compose's ImageComposeScene,
// with LocalContext set to the activity.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    scene = ImageComposeScene(420, 900, Density(1f)) { CompositionLocalProvider(LocalContext provides this) { content() } }
}
