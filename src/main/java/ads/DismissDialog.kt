package ads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.functions.ActionCallback
import coil.compose.AsyncImage
import live.cricgoal.app.data.models.AdSlot

/**
 * The splash ad: loads the android_splash ad and shows it while a 5 s countdown runs, then
 * closes. Without an ad it closes at once; its close control passes only at zero.
 */
@Composable
fun DismissDialog(onDismiss: ActionCallback) {
    val ad = remember { mutableStateOf<AdSlot?>(null) }
    val loaded = remember { mutableStateOf(false) }
    val secondsLeft = remember { mutableStateOf(5) }
    LaunchedEffect(Unit) {
        LoadSplashAdCoroutine(ad, loaded)
        if (ad.value == null) onDismiss() else CountdownCoroutine(onDismiss, secondsLeft)
    }
    val slot = ad.value ?: return
    val close = { CallbackAction(0, onDismiss, secondsLeft)() }
    Dialog(onDismissRequest = close, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            AsyncImage(slot.imageUrl, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
            TextButton(onClick = close, modifier = Modifier.align(Alignment.TopEnd)) {
                Text(if (secondsLeft.value > 0) "${secondsLeft.value}" else "Close", color = Color.White)
            }
        }
    }
}
