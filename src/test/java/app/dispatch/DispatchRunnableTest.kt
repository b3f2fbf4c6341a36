/*
 * One Robolectric test of three DispatchRunnable kinds, each selected by the last constructor
 * argument: handing a font to a FontCallback, linking an OnBackPressedDispatcher to a host
 * activity's lifecycle, and posting a delayed profile-installer write. Each runnable is run
 * synchronously, and its visible effect is then checked.
 */
package app.dispatch

import android.content.Context
import android.graphics.Typeface
import android.os.Looper
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleRegistry
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    @Test
    fun fontHostLifecycleAndDelayedProfileWriteKinds() {
        var font: Typeface? = null
        // Kind 0 passes the given typeface straight to onFontRetrieved.
        DispatchRunnable(object : ResourcesCompat.FontCallback() {
            override fun onFontRetrieved(typeface: Typeface) { font = typeface }
            override fun onFontRetrievalFailed(reason: Int) {}
        }, Typeface.MONOSPACE, 0).run()
        assertSame(Typeface.MONOSPACE, font)

        val host = Robolectric.buildActivity(ComponentActivity::class.java)
        val lifecycle = host.get().lifecycle as LifecycleRegistry
        val observers = lifecycle.observerCount
        val client = OnBackPressedDispatcher()
        // Kind 9 adds exactly one lifecycle observer to the host, before the activity has been
        // created.
        DispatchRunnable(host.get(), client, 9).run()
        assertEquals(observers + 1, lifecycle.observerCount)
        host.create()
        // Created, the client hands its callbacks to the host's window dispatcher, which warns this app has not opted in.
        val warnings = { ShadowLog.getLogsForTag("WindowOnBackDispatcher").count { "OnBackInvokedCallback" in it.msg } }
        val before = warnings()
        // The callback reaches the window dispatcher only if the earlier observer linked the
        // client to the now-created host, and the single new warning proves that link.
        client.addCallback(object : OnBackPressedCallback(true) { override fun handleOnBackPressed() {} })
        assertEquals(before + 1, warnings())

        val context = ApplicationProvider.getApplicationContext<Context>()
        val looper = shadowOf(Looper.getMainLooper())
        // Draining pending main-looper tasks first makes the next scheduled task the one this
        // runnable posts.
        looper.idle()
        DispatchRunnable(ProfileInstallerInitializer(), context, 10).run()
        // The delay is measured against uptime, the looper's clock, and the assertion accepts
        // 5,000 to 5,999 ms.
        val delay = looper.nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis()
        assertTrue("$delay", delay in 5_000..5_999)
        val written = File(context.filesDir, "profileInstalled")
        // Idling to 1 ms short of the delay leaves the file unwritten, so the write does not
        // happen early.
        looper.idleFor(Duration.ofMillis(delay - 1))
        assertFalse(written.exists())
        looper.idleFor(Duration.ofMillis(1))
        // After the task runs, the write completes asynchronously, so the test polls in real time
        // for up to 30 s.
        val deadline = System.currentTimeMillis() + 30_000
        while (!written.exists() && System.currentTimeMillis() < deadline) Thread.yield()
        assertTrue(written.exists())
    }
}
