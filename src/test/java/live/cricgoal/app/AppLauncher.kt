/*
 * Launches MainActivity under Robolectric with native graphics, so the window draws into a real
 * bitmap. The stub server is started before the activity rule launches the app. After a settling
 * period every compose root's semantics tree is printed and the decor view is saved as a PNG.
 */
package live.cricgoal.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.StubServer
import java.io.File

/**
 * The app's start under Robolectric, its host here (README): starts MainActivity as Android would against
 * the stub server, lets it settle, prints the screen's text and writes target/screenshot.png.
 * Run by the README's start command only; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    /**
     * Touching StubServer.url runs the object's init, which sets the server property and starts
     * the stub. This init runs before the rule field below is initialized.
     */
    init {
        StubServer.url
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Twenty rounds of 250 ms of real time, each followed by an idle wait, give network
        // replies and recompositions about five seconds.
        repeat(20) {
            Thread.sleep(250)
            rule.waitForIdle()
        }
        // Dialogs and popups have their own roots, so every root is printed, not just the main
        // one.
        val roots = rule.onAllNodes(isRoot())
        val count = roots.fetchSemanticsNodes().size
        // Int.MAX_VALUE as the depth prints each tree in full.
        for (i in 0 until count) println(roots[i].printToString(Int.MAX_VALUE))
        val file = File("target/screenshot.png")
        val view = rule.activity.window.decorView
        // NATIVE graphics mode makes drawing into this ARGB_8888 bitmap produce real pixels at the
        // decor view's size.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { view.draw(Canvas(bitmap)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
