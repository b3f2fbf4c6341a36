package app.player2

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.constants.NavCallbacks
import app.player.StreamPlayer
import app.ui.ActionRunner

/** The controls over the video: back, title, viewer count, channel and server chips, play/pause. */
@Composable
fun PlayerOverlayContent(
    activity: Activity?, navCallbacks: NavCallbacks, defaultTitle: String,
    vm: StreamViewModel, player: StreamPlayer, isPlaying: MutableState<Boolean>,
) {
    Box(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Like the back button: the orientation and system bars are restored, then back.
            IconButton(onClick = { OrientationEffect(activity, navCallbacks, 0)() }) {
                ArrowBackIcon.instance(currentComposer, 0)
            }
            Text(
                vm.detail.value?.name ?: defaultTitle, Modifier.weight(1f), color = Color.White,
                fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis,
            )
            Icon(Icons.Default.Visibility, null, Modifier.size(16.dp), tint = Color.White)
            Spacer(Modifier.width(4.dp))
            Text("${vm.viewerCount.value}", color = Color.White, fontSize = 12.sp)
        }
        // Channel chips change the channel (and its first server), server chips the server; the
        // server row marks the server playing.
        Column(Modifier.align(Alignment.BottomStart).padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            IconButton(onClick = { ActionRunner(player, 2)() }, modifier = Modifier.size(48.dp)) {
                PlayPauseIcon(isPlaying)(currentComposer, 0)
            }
            val channels = vm.detail.value?.channels.orEmpty()
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { LazyListBuilder(channels, vm.channel, vm, 1)(this) }
            vm.channel.value?.let { channel ->
                LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) { LazyListBuilder(channel, vm.selectedServer, vm, 0)(this) }
            }
        }
    }
}

/** Bridge for the Java icon lambdas (ArrowBackIcon, PlayPauseIcon): a white icon, sized if size > 0. */
fun whiteIcon(image: ImageVector, size: Int, composer: Composer, flags: Int) {
    val content: @Composable () -> Unit = {
        Icon(image, null, if (size > 0) Modifier.size(size.dp) else Modifier, tint = Color.White)
    }
    (content as (Composer, Int) -> Unit)(composer, flags)
}
