/*
 * Shows a full-screen stream player that loads media through a view model, turns the player's
 * callbacks into Compose state and picks between a spinner, a playback-error panel or a load-error
 * panel over the video. Playback starts automatically once a channel and a server with a non-blank
 * URL exist, unless a reward ad is pending. Tapping the screen toggles the overlay and the system
 * bars together, and leaving the screen restores the bars. Two chip composables draw the
 * selectable channel and server pills.
 */
package app.player2

import ads.AdsHost
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color as AColor
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.constants.NavCallbacks
import app.socket.ViewerSession
import app.stream.ui.CallbackLambda
import app.ui.StateSetterLambda
import app.player.StreamPlayer
import live.cricgoal.app.R
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.Server
import app.theme.ThemeColors

/**
 * The effects below launch after the first composition: the load on each id change, the rotation
 * unlock once, and the listener wiring once.
 */
@Composable
fun PlayerScreen(mediaId: String, defaultTitle: String, navCallbacks: NavCallbacks) {
    val context = LocalContext.current
    // When the context is not an Activity, this is null and every orientation and window call
    // below is skipped through safe calls.
    val activity = context as? Activity
    val vm: StreamViewModel = viewModel()

    // Keyed on mediaId, so recompositions do not reload and only a new id does.
    LaunchedEffect(mediaId) { vm.load(mediaId) }

    LaunchedEffect(Unit) {
        // Lets the screen follow the device sensor while the player is shown; the back handler and
        // the ad dismissal set portrait again.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    BackHandler {
        // Portrait is requested before navigating so the previous screen does not come back in
        // landscape.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        navCallbacks.goBack()
    }

    DisposableEffect(Unit) {
        // Tapping can hide the system bars, so they are shown again whenever the screen leaves
        // composition, by any route.
        onDispose {
            activity?.window?.let { w ->
                @Suppress("DEPRECATION")
                WindowCompat.getInsetsController(w, w.decorView).show(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    // Built once per composition and kept across recompositions, so every effect and handler below
    // shares the same player.
    val player = remember { StreamPlayer(context) }
    // The block must return a disposal result, so EffectDisposer is what runs when the screen
    // leaves composition.
    DisposableEffect(Unit) { EffectDisposer(player, 0) }

    val isPlaying = remember { mutableStateOf(false) }
    // Starts idle so the spinner shows until the player reports its first state change.
    val playbackStateHolder = remember { mutableStateOf(Player.STATE_IDLE) }
    val playbackState by playbackStateHolder
    // Null means no playback error. A non-null message switches the screen to the error panel and
    // turns off the spinner.
    val playbackErrorHolder = remember { mutableStateOf<String?>(null) }
    val playbackError by playbackErrorHolder
    // Replays the chosen server of the channel, clearing the error first.
    val replay = remember {
        // Built once, since remember has no keys. It receives the state objects themselves rather
        // than their current values, and it is used both as replay() and as a button's onClick.
        StreamClickHandler(player, playbackErrorHolder as MutableState<Any?>, vm.channel as MutableState<Any?>, vm.server as MutableState<Any?>, 0)
    }

    // The player never changes, so this runs once and routes the playing flag, playback state,
    // error text and server events into state.
    LaunchedEffect(player) {
        player.playingListener = StateSetterLambda(isPlaying as MutableState<Any?>, 5)
        player.stateListener = StateSetterLambda(playbackStateHolder as MutableState<Any?>, 6)
        player.errorListener = StateSetterLambda(playbackErrorHolder as MutableState<Any?>, 7)
        player.serverListener = CallbackLambda(vm, 3)
    }

    // Starts false so nothing is blocked until the ad host has answered.
    var showReward by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        // Checked once per screen. A true result holds back auto-play at the effect below and
        // shows the reward ad.
        showReward = AdsHost.isRewardRequired(context)
    }

    // Reruns when the channel, the server or the reward flag changes. Clearing the flag after a
    // reward also reruns it, so a ready server is played then.
    LaunchedEffect(vm.channel.value, vm.server.value, showReward) {
        val ch = vm.channel.value
        val s = vm.server.value
        // Example: a channel is set, the server URL is "   " and showReward is false; the URL is
        // blank, so nothing plays.
        if (ch != null && s != null && s.streamUrl.isNotBlank() && !showReward) replay()
    }

    if (showReward) {
        // Dismissing the reward ad leaves the screen in portrait, as the back handler does. Earning
        // the reward replays the current server only if a playback error was recorded.
        AdsHost.showRewarded(
            onReward = {
                showReward = false
                if (playbackError != null) replay()
            },
            onDismiss = {
                showReward = false
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                navCallbacks.goBack()
            },
        )
    }

    // One viewer session per screen, kept across detail changes and disconnected only when the
    // screen is disposed.
    val viewerSession = remember { ViewerSession(context) }

    // Rerun whenever the detail changes. A detail with an id connects and publishes the socket's
    // count every five seconds; id -1 opens nothing.
    LaunchedEffect(vm.detail.value) {
        // LaunchedEffect cancels the previous run when the detail changes, so only one socket loop
        // runs at a time.
        TournamentSocketCoroutine(vm.detail, viewerSession, vm).run()
    }
    DisposableEffect(Unit) {
        onDispose { viewerSession.disconnect() }
    }

    // Starts true, so the overlay and the system bars are visible on entry.
    var visible by remember { mutableStateOf(true) }

    // Keyed on visible, so each tap shows or hides the status and navigation bars in step with the
    // overlay fade.
    LaunchedEffect(visible) {
        activity?.window?.let { w ->
            val ctrl = WindowCompat.getInsetsController(w, w.decorView)
            if (visible) ctrl.show(WindowInsetsCompat.Type.systemBars())
            else ctrl.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    // Idle and buffering mean the stream is not ready yet
    val isBuffering = playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_IDLE

    // Tapping anywhere on the background flips visible. The null indication draws no ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { visible = !visible },
    ) {
        // The factory runs once. It attaches the inner media3 player and turns off the view's own
        // controller, so the Compose overlay supplies the controls.
        AndroidView(
            factory = { ctx -> PlayerView(ctx).apply {
                this.player = player.player
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                setBackgroundColor(AColor.BLACK)
                // Kept unfocusable so the native view does not take focus or key events from the
                // Compose content around it.
                isFocusable = false
                isFocusableInTouchMode = false
                elevation = 0f
            }},
            modifier = Modifier.fillMaxSize(),
        )

        // Declared after the video, so it draws on top of it, in the top-right corner at 85%
        // opacity.
        Image(
            painter = painterResource(R.drawable.cricbusterz_landscape_logo),
            contentDescription = "Streamly Watermark",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 16.dp, end = 20.dp)
                .height(24.dp),
            alpha = 0.85f,
        )

        // Priority order: a view-model load or an idle or buffering player shows the spinner,
        // unless a playback error exists. Example: state BUFFERING with an error message shows the
        // error panel. A playback error comes before a view-model error.
        if (vm.loading.value || (isBuffering && playbackError == null)) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ThemeColors.primary)
            }
        } else if (playbackError != null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(Icons.Default.Warning, null,
                        Modifier.size(48.dp), tint = Color(0xFFFF5252))
                    Spacer(Modifier.height(8.dp))
                    Text(playbackError ?: "Playback Error", color = Color.White)
                    Spacer(Modifier.height(12.dp))
                    // Retry goes through the same handler as auto-play, so it replays the current
                    // channel and server.
                    Button(
                        onClick = replay,
                        colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary),
                    ) { Text("Retry", color = Color.White) }
                }
            }
        } else if (vm.error.value != null) {
            // Reached only when the model is not loading, the player is neither idle nor buffering
            // and no playback error is set.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(Icons.Default.Warning, null,
                        Modifier.size(48.dp), tint = Color(0xFFFF5252))
                    Spacer(Modifier.height(8.dp))
                    Text(vm.error.value ?: "Error", color = Color.White)
                    Spacer(Modifier.height(12.dp))
                    // Retries the whole load for the same media id instead of replaying the
                    // player.
                    Button(
                        onClick = { vm.load(mediaId) },
                        colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary),
                    ) { Text("Retry", color = Color.White) }
                }
            }
        }

        // Declared last, so it sits above the spinner and the error panels, and it fades with the
        // tap toggle.
        AnimatedVisibility(visible, enter = fadeIn(), exit = fadeOut()) {
            PlayerOverlayContent(
                activity = activity, navCallbacks = navCallbacks,
                defaultTitle = defaultTitle, vm = vm,
                player = player, isPlaying = isPlaying,
            )
        }
    }
}

/* ══════════════════════════════════════════════════════════════════════════════
   HELPERS
   ══════════════════════════════════════════════════════════════════════════════ */

@Composable
fun ChannelChip(channel: Channel, selected: Boolean, onClick: () -> Unit) {
    // A selected chip gets the primary fill, no border, a bold label and an accent dot. An
    // unselected chip gets a dark fill with a 1dp grey outline. The clip comes before clickable,
    // so the touch ripple stays inside the rounded shape.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(
                color = if (selected) ThemeColors.primary else Color(0xFF2C2C2E),
            )
            .border(
                width = if (selected) 0.dp else 1.dp,
                color = if (selected) Color.Transparent else Color(0xFF3A3A3C),
                shape = RoundedCornerShape(20.dp),
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (selected) {
            // The 6dp dot and its 5dp gap appear only on the selected chip, which makes that chip
            // wider.
            Box(Modifier.size(6.dp).clip(CircleShape).background(ThemeColors.accent))
            Spacer(Modifier.width(5.dp))
        }
        // Kept to one line with an ellipsis, so a long channel name is cut off instead of making
        // the chip taller.
        Text(
            text = channel.name,
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
fun ServerChip(server: Server, selected: Boolean, onClick: () -> Unit) {
    // The same selected and unselected styling as the channel chip, but with tighter corners, no
    // dot and a grey label when unselected.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(
                color = if (selected) ThemeColors.primary else Color(0xFF2C2C2E),
            )
            .border(
                width = if (selected) 0.dp else 1.dp,
                color = if (selected) Color.Transparent else Color(0xFF3A3A3C),
                shape = RoundedCornerShape(6.dp),
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 5.dp),
    ) {
        // There is no maxLines here, unlike the channel chip, so a long server label can wrap onto
        // more lines.
        Text(
            text = server.label,
            color = if (selected) Color.White else Color(0xFFAAAAAA),
            fontSize = 11.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
