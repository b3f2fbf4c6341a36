package app.storage

import app.network.createService

/** The app's secure preferences (encrypted where the platform allows), opened on first use. */
object SecurePrefs {
    val preferences: Lazy<Any> = lazy { createService(3) }
}
