package app.icons

import ads.AppComponents
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.constants.NavigationActions
import app.theme.ThemeColors
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.Tournament

@Composable
fun SearchContent(
    tournamentActions: NavigationActions,
    channelActions: NavigationActions
) {
    // viewModel() returns the SearchViewModel kept by the nearest ViewModelStoreOwner, so the
    // query, loading flag, error and results outlive recomposition and are read from it below
    // rather than held locally.
    val viewModel: SearchViewModel = androidx.lifecycle.viewmodel.compose.viewModel()
    val context = LocalContext.current

    var pendingChannel by remember { mutableStateOf<@JvmSuppressWildcards Channel?>(null) }
    val showRewardDialog = remember { mutableStateOf(false) }

    // Both dialog callbacks do the same thing: hide the dialog and reset pendingChannel to null,
    // so dismissing and confirming leave the same state behind.
    if (showRewardDialog.value) {
        AppComponents.RewardDialog(
            { showRewardDialog.value = false; pendingChannel = null },
            { showRewardDialog.value = false; pendingChannel = null }
        )
    }

    // The opened result is recorded, then the route's callback opens its player route.
    fun handleTournamentClick(tournament: Tournament) {
        SearchHistoryManager.add(context, SearchHistoryItem(type="tournament", id=tournament.id, name=tournament.name))
        tournamentActions(tournament)
    }

    // Mirrors handleTournamentClick. The type string "channel" keeps these history entries apart
    // from tournament ones that share the same id/name shape.
    fun handleChannelClick(channel: Channel) {
        SearchHistoryManager.add(context, SearchHistoryItem(type="channel", id=channel.id, name=channel.name))
        channelActions(channel)
    }

    Column(
        modifier = Modifier.fillMaxSize().background(ThemeColors.Background),
        verticalArrangement = Arrangement.Top
    ) {
        // Header
        Box(
            modifier = Modifier.fillMaxWidth().background(ThemeColors.HeaderBackground)
                .padding(horizontal = 16.dp, vertical = 10.dp)
        ) {
            Text("Search", color = ThemeColors.TextPrimary, fontSize = 19.sp, fontWeight = FontWeight.Bold)
        }

        // Search bar
        val queryState = viewModel.query
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(ThemeColors.CardBackground)
                .padding(horizontal = 12.dp, vertical = 10.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.Search, null, tint = ThemeColors.TextSecondary, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(10.dp))
                // The field is controlled: it shows queryState.value and sends every edit through
                // updateQuery, so the text on screen is always whatever the view model holds.
                BasicTextField(
                    value = queryState.value,
                    onValueChange = { viewModel.updateQuery(it) },
                    singleLine = true,
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(color = ThemeColors.TextPrimary, fontSize = 14.sp),
                    cursorBrush = SolidColor(ThemeColors.Accent),
                    decorationBox = { inner ->
                        if (queryState.value.length < 1) {
                            Text("Search channels or matches\u2026", color = ThemeColors.TextSecondary, fontSize = 14.sp)
                        }
                        inner()
                    }
                )
                // Clearing goes through updateQuery, the same path as typing.
                if (queryState.value.length > 0) {
                    // Clear button
                    androidx.compose.material3.IconButton(
                        onClick = { viewModel.updateQuery("") },
                        modifier = Modifier.size(24.dp),
                    ) {
                        Icon(Icons.Default.Close, null, tint = ThemeColors.TextSecondary, modifier = Modifier.size(16.dp))
                    }
                }
            }
        }

        when {
            // Branch order decides what shows. A query under two characters always shows the
            // prompt, even if loading or results are set. For example, "a" shows the prompt, while
            // "ab" with loading true shows the spinner. Loading wins over error, and error wins
            // over results.
            viewModel.query.value.length < 2 -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = androidx.compose.ui.Alignment.Center) {
                    Column(horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
                        Icon(Icons.Default.Search, null, tint = ThemeColors.TextSecondary, modifier = Modifier.size(48.dp))
                        Spacer(Modifier.height(12.dp))
                        Text("Type to search", color = ThemeColors.TextSecondary, fontSize = 14.sp)
                    }
                }
            }
            viewModel.loading.value -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = androidx.compose.ui.Alignment.Center) {
                    CircularProgressIndicator(color = ThemeColors.Accent)
                }
            }
            // Reached only when the query has at least two characters and loading is false. The
            // message is shown in red, with "Error" used if the value reads as null.
            viewModel.error.value != null -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = androidx.compose.ui.Alignment.Center) {
                    Text(viewModel.error.value ?: "Error", color = Color(0xFFFF5252))
                }
            }
            // Covers both a missing result object and one whose two lists are both empty, so an
            // empty response shows the same message as no response, quoting the current query.
            viewModel.results.value == null || viewModel.results.value!!.run { tournaments.isEmpty() && channels.isEmpty() } -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = androidx.compose.ui.Alignment.Center) {
                    Text("No results for \"${viewModel.query.value}\"", color = ThemeColors.TextSecondary)
                }
            }
            else -> {
                // stickyHeader below is an experimental foundation API, so the opt-in is needed
                // for this LazyColumn block to compile.
                @OptIn(ExperimentalFoundationApi::class)
                LazyColumn(
                    contentPadding = PaddingValues(12.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Non-null here because the previous branch already caught null. It is read
                    // once, so both sections render from the same snapshot.
                    val results = viewModel.results.value!!
                    // Each section, header included, is emitted only when its list is non-empty. A
                    // search with only channel hits therefore shows no Matches header.
                    if (results.tournaments.isNotEmpty()) {
                        // The header stays pinned at the top while its section's rows scroll
                        // beneath it, and the next section's header pushes it out.
                        stickyHeader {
                            SectionTitle("\uD83C\uDFC7 Matches")
                        }
                        // Items are generated by index over the list size; no key is given, so
                        // rows are identified by position.
                        items(results.tournaments.size) { i ->
                            val t = results.tournaments[i]
                            // The subtitle tries categoryName first, then subtitle, and ends with
                            // an empty string, which ResultRow skips because its length is 0.
                            ResultRow(
                                icon = Icons.Default.EmojiEvents,
                                title = t.name,
                                subtitle = t.categoryName ?: t.subtitle ?: "",
                                onClick = { handleTournamentClick(t) }
                            )
                        }
                    }
                    if (results.channels.isNotEmpty()) {
                        stickyHeader {
                            SectionTitle("\uD83D\uDCFA Channels")
                        }
                        items(results.channels.size) { i ->
                            val item = results.channels[i]
                            // The subtitle counts servers with simple pluralisation: 1 gives "1
                            // stream", 3 gives "3 streams", and 0 gives "0 streams".
                            ResultRow(
                                icon = Icons.Default.Tv,
                                title = item.name,
                                subtitle = if (item.servers.size == 1) "1 stream" else "${item.servers.size} streams",
                                onClick = { handleChannelClick(item) }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one tappable result card: an accent-tinted icon, the title with an optional smaller
 * subtitle, and a trailing chevron. The whole card calls onClick when tapped.
 */
@Composable
fun ResultRow(
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    title: String,
    subtitle: String,
    onClick: () -> Unit
) {
    // Modifier order matters. clip comes before clickable, so the press ripple is cut to the
    // rounded corners. Padding comes last, so the padded area is part of the touch target and sits
    // inside the background.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .background(ThemeColors.CardBackground)
            .padding(12.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        Icon(icon, null, tint = ThemeColors.Accent, modifier = Modifier.size(22.dp))
        Spacer(Modifier.width(12.dp))
        Column(verticalArrangement = Arrangement.Top) {
            Text(title, color = ThemeColors.TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            // An empty subtitle emits no Text at all, so the title sits alone rather than above a
            // blank line.
            if (subtitle.length > 0) Text(subtitle, color = ThemeColors.TextSecondary, fontSize = 12.sp)
        }
        // The weighted spacer takes the leftover width, which pushes the chevron to the far right
        // whatever the title length.
        Spacer(Modifier.weight(1f))
        Icon(Icons.Default.ChevronRight, null, tint = ThemeColors.TextSecondary, modifier = Modifier.size(18.dp))
    }
}

/**
 * Small secondary-colour label used as the sticky section header in the results list; padding
 * keeps it aligned with the cards' inset.
 */
@Composable
fun SectionTitle(title: String) {
    Text(title, modifier = Modifier.padding(horizontal = 4.dp, vertical = 6.dp),
        color = ThemeColors.TextSecondary, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
}
