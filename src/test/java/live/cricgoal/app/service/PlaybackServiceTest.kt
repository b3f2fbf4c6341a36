/*
 * Creates PlaybackService with Robolectric's service controller and checks that its media session
 * exists after create and is null after destroy.
 */
package live.cricgoal.app.service

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaybackServiceTest {
    @Test
    fun aSessionWhileCreatedAndNoneAfterDestroy() {
        val controller = Robolectric.buildService(PlaybackService::class.java).create()
        val service = controller.get()
        assertNotNull(service.mediaSession)
        controller.destroy()
        assertNull(service.mediaSession)
    }
}
