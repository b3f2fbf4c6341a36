package live.cricgoal.app.core.security

/**
 * Environment checks backed by the native "security_checker" library.
 */
object SecurityChecker {

    /**
     * Runs once, on first use of the object. A missing library is swallowed here so the object
     * still loads, and later native calls throw instead.
     */
    init {
        try {
            System.loadLibrary("security_checker")
        } catch (e: UnsatisfiedLinkError) {
            // Library missing: isSafe() catches the link error and allows through.
        }
    }

    // ── Native method declarations ────────────────────────────────────────────
    external fun nativeIsEnvironmentSafe(): Boolean
    private external fun nativeIsRooted(): Boolean
    private external fun nativeIsFridaRunning(): Boolean

    // ── Public API (Kotlin-friendly) ─────────────────────────────────────────

    /**
     * Returns true if the native check reports a safe environment.
     */
    fun isSafe(): Boolean {
        return try {
            nativeIsEnvironmentSafe()
        } catch (e: UnsatisfiedLinkError) {
            // Lib not loaded — fail open
            true
        }
    }
}
