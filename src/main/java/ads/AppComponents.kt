package ads

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.sections.SectionModel
import live.cricgoal.app.data.models.Tournament
import androidx.compose.runtime.Composable
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.functions.ActionCallback
import app.network.NetworkModule
import app.theme.ThemeColors
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.cricgoal.app.data.api.CricGoalApi
import live.cricgoal.app.data.models.AdSlot

/** The app's shared composables. */
object AppComponents {

    /**
     * The one reward dialog. "Open Sponsor Ad" opens the fetched sponsor link in the in-app page and
     * starts the 15 s countdown; once it is served the pass is written and onConfirm runs. Dismiss
     * is ignored while the countdown runs.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun RewardDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val ads = remember { mutableStateOf<List<Any>>(emptyList()) }
        val adsLoading = remember { mutableStateOf(true) }
        val retry = remember { mutableStateOf(0) }
        val showDialog = remember { mutableStateOf(true) }
        val dismissed = remember { mutableStateOf(false) }
        val secondsRemaining = remember { mutableStateOf(0) }
        val showWebViewModal = remember { mutableStateOf(false) }
        val openedAt = remember { mutableStateOf<Any?>(null) }
        val showReopen = remember { mutableStateOf<Any?>(false) }
        val warning = remember { mutableStateOf<Any?>(null) }
        val streamError = remember { mutableStateOf<String?>(null) }
        val pageLoading = remember { mutableStateOf(false) }
        val pageUrl = remember { mutableStateOf<String?>(null) }
        val webView = remember { mutableStateOf<Any?>(null) }
        LaunchedEffect(retry.value) {
            adsLoading.value = true
            AdLoaderLauncher(ads).launch()
            adsLoading.value = false
        }
        LaunchedEffect(openedAt.value) {
            // Restarted on each open, so the first tick comes a second after it and 15 ticks serve 15 s.
            delay(1000)
            AdCountdown(showDialog, dismissed, context, secondsRemaining, showWebViewModal, warning as MutableState<String?>, streamError).run()
            if (!dismissed.value) onConfirm()
        }
        if (!showDialog.value) return
        val link = ads.value.firstNotNullOfOrNull { (it as? AdSlot)?.clickUrl }
        val dismiss = object : ActionCallback {
            override fun invoke(): Any? { dismissed.value = true; onDismiss(); return Unit }
        }
        AlertDialog(
            onDismissRequest = { CallbackAction(0, dismiss, secondsRemaining)() },
            containerColor = ThemeColors.surface,
            title = { Text("Sponsor Ad", color = ThemeColors.primaryText) },
            text = { Text(warning.value as String? ?: "Watch the sponsor ad to unlock streams.", color = ThemeColors.secondaryText) },
            confirmButton = {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    if (link == null && !adsLoading.value) Button(onClick = { retry.value++ }) { with(RetryButtonContent) { invoke() } }
                    Button(onClick = AdCallback(0, showWebViewModal, openedAt, showReopen, warning, secondsRemaining), enabled = link != null) {
                        AdButtonContent(showReopen as MutableState<Boolean>, secondsRemaining)
                    }
                    Button(onClick = {
                        scope.launch {
                            try {
                                val offer = NetworkModule.getRetrofit().create(CricGoalApi::class.java).getAds("direct_link", "android")
                                    .body()?.data?.firstOrNull()?.clickUrl
                                if (offer != null) context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(offer)))
                            } catch (_: Exception) {
                            }
                        }
                    }) { with(OpenOfferButtonContent) { invoke() } }
                }
            },
        )
        if (showWebViewModal.value && link != null) {
            Dialog({ showWebViewModal.value = false }, DialogProperties(usePlatformDefaultWidth = false)) {
                WebPlayerPage(
                    { showWebViewModal.value = false }, "Sponsor Ad", secondsRemaining.value <= 0, secondsRemaining.value,
                    webView, pageLoading, link, pageUrl
                )(currentComposer, 0)
            }
        }
    }

    /** A tournament's grid card; its body is TournamentCardContent. */
    @Composable
    fun TournamentCard(tournament: Tournament, onClick: () -> Unit, modifier: Modifier = Modifier) {
        androidx.compose.material3.Card(
            onClick = onClick,
            modifier = modifier,
            colors = androidx.compose.material3.CardDefaults.cardColors(containerColor = ThemeColors.card)
        ) { TournamentCardContent(tournament)(this, currentComposer, 0) }
    }

    /** A small label on a rounded tint (the card's category). */
    @Composable
    fun StatusBadge(text: String, modifier: Modifier) {
        Text(
            text, modifier.background(ThemeColors.primary, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
            color = ThemeColors.onPrimary, style = MaterialTheme.typography.labelSmall
        )
    }

    /** The LIVE badge; its alpha pulses. */
    @Composable
    fun LivePulseBadge(modifier: Modifier) {
        val alpha = rememberInfiniteTransition(label = "live")
            .animateFloat(1f, 0.4f, infiniteRepeatable(tween(800), RepeatMode.Reverse), label = "alpha")
        Text(
            "LIVE", modifier.alpha(alpha.value).background(ThemeColors.Error, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
            color = ThemeColors.OnError, style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.Bold
        )
    }

    @Composable
    fun FilterChip(label: String, selected: Boolean, onClick: () -> Unit) {
        androidx.compose.material3.FilterChip(selected, onClick, label = { Text(label) })
    }

    /** A titled section: the title, then the section's content. */
    @Composable
    fun SectionBlock(title: String, section: SectionModel) {
        Column {
            app.icons.SectionTitle(title)
            section.content()
        }
    }
}
