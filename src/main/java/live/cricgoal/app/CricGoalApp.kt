/*
 * Application class that stores itself in a companion field for global access and gives Coil its
 * process-wide image loader through ImageLoaderFactory.
 */
package live.cricgoal.app

import android.app.Application
import app.network.createService
import coil.ImageLoader
import coil.ImageLoaderFactory

class CricGoalApp : Application(), ImageLoaderFactory {
    override fun onCreate() {
        super.onCreate()
        // instance is lateinit, so reading it before onCreate has run throws.
        instance = this
    }

    /** Coil asks once for the app's image loader, the one ServiceFactory builds. */
    override fun newImageLoader(): ImageLoader = createService(2) as ImageLoader

    companion object {
        lateinit var instance: CricGoalApp
    }
}
