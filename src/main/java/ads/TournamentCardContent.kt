/*
 * Draws the body of a tournament card inside a ColumnScope. At the top is a 118 dp thumbnail with
 * a darkening gradient and optional corner badges, followed by a padded text column with the name
 * and a channel count. invoke takes the scope, the Composer and the change flags as three untyped
 * arguments and hands them unchanged to the composable lambda, so it must be called from inside a
 * column's content during composition. Everything shown is read from the single Tournament given
 * at construction.
 */
package ads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SportsCricket
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import live.cricgoal.app.data.models.Tournament

class TournamentCardContent(
    private val tournament: Tournament
) : (Any?, Any?, Any?) -> Any? {

    /**
     * p1 must be a ColumnScope, p2 a Composer and p3 a Number holding the change flags; any other
     * type throws a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as ColumnScope

        val content: @Composable ColumnScope.() -> Unit = {
            /* Thumbnail area */
            androidx.compose.foundation.layout.Box(
                modifier = androidx.compose.ui.Modifier
            ) {
                // The image is cropped to the full width at a fixed 118 dp height, so images of
                // any aspect ratio give the same thumbnail size.
                coil.compose.AsyncImage(
                    model = tournament.displayImage,
                    contentDescription = tournament.name,
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .height(118.dp),
                    contentScale = ContentScale.Crop
                )

                // This overlay has the same size as the image and is drawn after it in the Box, so
                // it lies on top. The gradient starts at y = 40 px, which keeps that top strip
                // transparent while the lower part fades toward the dark color and keeps the
                // badges and the image edge readable.
                androidx.compose.foundation.layout.Box(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .height(118.dp)
                        .align(androidx.compose.ui.Alignment.BottomCenter)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    androidx.compose.ui.graphics.Color.Transparent,
                                    androidx.compose.ui.graphics.Color(0xDD0D0D0F)
                                ),
                                startY = 40f
                            )
                        )
                )

                // The value is copied into a local so that the null check below can smart-cast it;
                // a null category simply shows no badge.
                val categoryName = tournament.categoryName
                if (categoryName != null) {
                    AppComponents.StatusBadge(
                        categoryName,
                        androidx.compose.ui.Modifier
                            .padding(6.dp)
                            .align(androidx.compose.ui.Alignment.TopStart)
                    )
                }

                // The live badge sits in the top-end corner, opposite the category badge at
                // top-start, so both can appear at the same time.
                if (tournament.isLive) {
                    AppComponents.LivePulseBadge(
                        androidx.compose.ui.Modifier
                            .padding(6.dp)
                            .align(androidx.compose.ui.Alignment.TopEnd)
                    )
                }
            }

            /* Text area */
            androidx.compose.foundation.layout.Column(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
            ) {
                // A long name is cut to one line with an ellipsis, so the text area does not grow
                // with the name's length.
                androidx.compose.material3.Text(
                    text = tournament.name,
                    color = ThemeColors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = androidx.compose.material3.MaterialTheme.typography.titleMedium
                )

                // This 2 dp gap separates the name from the channel-count row.
                Spacer(modifier = androidx.compose.ui.Modifier.height(2.dp))

                androidx.compose.foundation.layout.Row(
                    modifier = androidx.compose.ui.Modifier,
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                ) {
                    // The icon is decorative, so contentDescription is null; it is shrunk to 12 dp
                    // to match the small body text beside it.
                    androidx.compose.material3.Icon(
                        imageVector = Icons.Default.SportsCricket,
                        contentDescription = null,
                        modifier = androidx.compose.ui.Modifier.size(12.dp),
                        tint = ThemeColors.secondary
                    )
                    Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                    // The count is shown with a short suffix; for example, a channelCount of 12
                    // displays as "12 ch".
                    androidx.compose.material3.Text(
                        text = "${tournament.channelCount} ch",
                        color = ThemeColors.secondary,
                        style = androidx.compose.material3.MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
        // Runs the card content with the composer and change flags handed in by the caller. (A
        // cast to a three-argument function type fails: Kotlin's check finds the two-argument one.)
        (content as ComposableLambda).invoke(scope, p2 as Composer, (p3 as Number).toInt())

        return Unit
    }
}
