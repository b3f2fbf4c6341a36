/*
 * Holds one played stream with its optional referer, user agent and timestamp.
 */
package app.stream.ui

data class HistoryItem(val url: String, val referer: String?, val userAgent: String?, val timestamp: Long)
