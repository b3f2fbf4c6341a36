package app.stream.ui

import ads.AdCallback
import ads.CallbackAction
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.constants.NavCallbacks
import app.theme.ThemeColors
import app.ui.ClickAction
import app.custom.CustomStreamConfig

/** Route iptv: a form for a custom stream and the history of played ones, newest first. */
@Composable
fun StreamScreen(onPlay: NavCallbacks) {
    val context = LocalContext.current
    val url = rememberSaveable { mutableStateOf("") }
    val referer = rememberSaveable { mutableStateOf("") }
    val userAgent = rememberSaveable { mutableStateOf("") }
    val history = remember { mutableStateOf(CustomStreamConfig.loadHistory(context)) }
    Column(Modifier.fillMaxSize().background(ThemeColors.background)) {
        Box(Modifier.fillMaxWidth().background(ThemeColors.appBar).padding(16.dp)) { HeaderLogoContent() }
        LazyColumn(
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = HistoryListBuilder(url, referer, userAgent, context, onPlay, history),
        )
    }
}

/** URL, Referer and User-Agent fields; Play stores them, records the entry and opens the player. */
@Suppress("UNCHECKED_CAST")
@Composable
fun HistoryTopContent(
    context: Context,
    url: MutableState<String>,
    referer: MutableState<String>,
    userAgent: MutableState<String>,
    onPlay: NavCallbacks,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(url.value, { url.value = it }, Modifier.fillMaxWidth(), label = { Text("URL") }, singleLine = true)
        OutlinedTextField(referer.value, { referer.value = it }, Modifier.fillMaxWidth(), label = { Text("Referer") }, singleLine = true)
        OutlinedTextField(userAgent.value, { userAgent.value = it }, Modifier.fillMaxWidth(), label = { Text("User-Agent") }, singleLine = true)
        Button(
            onClick = AdCallback(1, onPlay, url as MutableState<Any?>, referer as MutableState<Any?>, userAgent as MutableState<Any?>, context),
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary),
        ) { with(PlayButtonContent) { invoke() } }
    }
}

@Composable
fun ClearHistoryContent(context: Context, history: MutableState<List<HistoryItem>>) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text("History", color = ThemeColors.primaryText, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        TextButton(onClick = { CallbackAction(3, context, history)() }) { Text("Clear", color = ThemeColors.primary) }
    }
}

/** One history entry; a click fills the form and the holder from it and plays it. */
@Composable
fun HistoryRowContent(
    item: HistoryItem,
    url: MutableState<String>,
    referer: MutableState<String>,
    userAgent: MutableState<String>,
    onPlay: NavCallbacks,
) {
    Card(
        colors = CardDefaults.cardColors(containerColor = ThemeColors.card),
        shape = RoundedCornerShape(12.dp),
        modifier = Modifier.fillMaxWidth().clickable {
            url.value = item.url; referer.value = item.referer ?: ""; userAgent.value = item.userAgent ?: ""
            ClickAction(item, onPlay, 2)()
        },
    ) {
        Column(Modifier.padding(12.dp)) {
            Text(item.url, color = ThemeColors.primaryText, maxLines = 1, overflow = TextOverflow.Ellipsis)
            item.referer?.let { Text("Referer: $it", color = ThemeColors.secondaryText, fontSize = 12.sp) }
        }
    }
}
