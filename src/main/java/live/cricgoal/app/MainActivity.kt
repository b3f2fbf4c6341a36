/*
 * Launcher activity whose whole UI is a Compose tree: the app theme wrapping the main scaffold.
 */
package live.cricgoal.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.constants.MainScaffold
import app.theme.AppTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppTheme { MainScaffold() } }
    }
}
