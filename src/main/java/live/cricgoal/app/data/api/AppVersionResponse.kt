package live.cricgoal.app.data.api

// ── App version ───────────────────────────────────────────────────────────────
// Per-platform version info; either field can be null.
data class AppVersionResponse(
    val android: AppPlatformVersion? = null,
    val windows: AppPlatformVersion? = null
)
