package app.socket

object VersionComparer {
    /**
     * Compares dotted versions part by part as numbers; a missing or non-numeric part counts as 0,
     * so "2.1" equals "2.1.0" and "2.10.0" is newer than "2.9.9".
     */
    fun isNewer(remote: String, current: String): Boolean {
        val a = remote.split('.').map { it.trim().toIntOrNull() ?: 0 }
        val b = current.split('.').map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return false
    }
}
