/*
 * Shows the app logo drawable at a fixed 28 dp height, vertically centered in a row; its content
 * description gives screen readers a text label.
 */
package app.tournament.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import live.cricgoal.app.R

@Composable
fun Logo() {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the height is fixed, and the width is left to the image.
        Image(
            painter = painterResource(id = R.drawable.logo),
            contentDescription = "ScoreNest Logo",
            modifier = Modifier.height(28.dp)
        )
    }
}
