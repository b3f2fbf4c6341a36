package app.ui

import ads.AppComponents
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.ErrorState
import app.components.LoadingScreen
import app.constants.NavigationActions
import app.theme.ThemeColors
import coil.compose.AsyncImage
import live.cricgoal.app.data.models.Channel

/** The channels screen (route channels): a search field over the channel list. */
object ChannelListUi {
    @Composable
    operator fun invoke(onChannel: NavigationActions) = channelListScreen(onChannel)

    /**
     * A click goes through the ad pass: while locked the channel is parked and the reward dialog
     * shows; its confirm opens the parked channel.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun channelListScreen(onChannel: NavigationActions) {
        val viewModel: DataViewModel = viewModel()
        val context = LocalContext.current
        val query = remember { mutableStateOf("") }
        val showRewardDialog = remember { mutableStateOf(false) }
        val pendingChannel = remember { mutableStateOf<Any?>(null) }
        val onSelected = ChannelActionLambda(0, context, onChannel, pendingChannel, showRewardDialog)

        if (showRewardDialog.value) {
            AppComponents.RewardDialog(
                onConfirm = DialogConfirmLambda(0, showRewardDialog, pendingChannel, onChannel),
                onDismiss = DialogDismissLambda(0, showRewardDialog, pendingChannel)
            )
        }

        Column(modifier = Modifier.fillMaxSize().background(ThemeColors.background)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(ThemeColors.CardBackground)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(Icons.Default.Search, null, tint = ThemeColors.TextSecondary)
                Spacer(Modifier.width(8.dp))
                BasicTextField(
                    value = query.value,
                    onValueChange = { query.value = it },
                    modifier = Modifier.weight(1f).padding(vertical = 14.dp),
                    singleLine = true,
                    textStyle = TextStyle(color = ThemeColors.TextPrimary, fontSize = 14.sp),
                    cursorBrush = SolidColor(ThemeColors.Primary),
                    decorationBox = SearchBarSlot(query, 0) as @Composable (@Composable () -> Unit) -> Unit
                )
                if (query.value.isNotEmpty()) {
                    IconButton(onClick = { UiStateAction(query as MutableState<Any?>, 0)() }) {
                        Icon(Icons.Default.Close, "Clear", tint = ThemeColors.TextSecondary)
                    }
                }
            }
            // Loading is checked before error, so a retry shows the spinner.
            if (viewModel.loading.value) {
                LoadingScreen()
            } else if (viewModel.error.value != null) {
                val retry = ActionRunner(viewModel, 0)
                ErrorState(viewModel.error.value ?: "Unknown error") { retry() }
            } else {
                val channels = viewModel.data.value.filter { it.name.contains(query.value, ignoreCase = true) }
                LazyColumn(
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    ScreenContentBuilder(channels, onSelected, 0)(this)
                }
            }
        }
    }

    @Composable
    fun channelItem(channel: Channel, onClick: ClickAction) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .clickable { onClick() }
                .background(ThemeColors.CardBackground)
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(model = channel.logoUrl, contentDescription = channel.name, modifier = Modifier.size(40.dp))
            Spacer(Modifier.width(12.dp))
            Text(channel.name, color = ThemeColors.TextPrimary, fontSize = 15.sp)
        }
    }
}
