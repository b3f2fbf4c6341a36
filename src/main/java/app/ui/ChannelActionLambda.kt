/*
 * A single callable whose behaviour depends on kind. Kind 1 builds a WebView and loads a URL.
 * Every other kind gates a Channel or Tournament selection behind an ad pass: an expiry time in
 * milliseconds is read from shared preferences, and while it lies in the future the item goes
 * straight to onSelected. Otherwise the item is stored in pendingChannel and showRewardDialog is
 * set to true, to be resolved by DialogConfirmLambda or DialogDismissLambda. Each kind needs only
 * some of the optional constructor arguments.
 */
package app.ui

import ads.CallbackAction
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.Tournament

class ChannelActionLambda(
    private val kind: Int,
    // The Context for the selection kinds, or the URL to load for kind 1
    private val context: Any? = null,
    private val onSelected: ((Any?) -> Any?)? = null,
    private val pendingChannel: MutableState<Any?>? = null,
    private val showRewardDialog: MutableState<Boolean>? = null,
    private val isLoading: MutableState<Boolean>? = null,
    private val currentUrl: MutableState<String?>? = null,
    private val webViewRef: MutableState<Any?>? = null,
) : (Any?) -> Any {
    /**
     * A kind whose required argument was not supplied fails at !! with a NullPointerException. A
     * p1 or context of the wrong type fails with a ClassCastException.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val channel = p1 as Channel
            val ctx = context as Context
            // Example: if pass_unlocked_until was never stored, the default 0 is not greater than
            // the current time, so the dialog branch runs. An expiry stored one hour ahead selects
            // the channel directly.
            val unlocked = (ctx.getSharedPreferences("cricgoal_ad_pass_prefs", Context.MODE_PRIVATE)
                .getLong("pass_unlocked_until", 0L)) > System.currentTimeMillis()
            if (unlocked) onSelected!!.invoke(channel)
            else {
                pendingChannel!!.value = channel
                showRewardDialog!!.value = true
            }
            Unit
        }
        // Kind 1 reverses the argument roles: p1 is the Android Context and the context field
        // holds the URL string.
        1 -> createWebView(p1 as Context, context as String, isLoading!!, currentUrl!!, webViewRef!!)
        2 -> {
            val match = p1 as Tournament
            val ctx = context as Context
            val unlocked = (ctx.getSharedPreferences("cricgoal_ad_pass_prefs", Context.MODE_PRIVATE)
                .getLong("pass_unlocked_until", 0L)) > System.currentTimeMillis()
            if (unlocked) onSelected!!.invoke(match)
            else {
                pendingChannel!!.value = match
                showRewardDialog!!.value = true
            }
            Unit
        }
        // Kind 3 and the default kind store a CallbackAction wrapping onSelected and the item, not
        // the bare item that kinds 0 and 2 store.
        3 -> {
            val m = p1 as Tournament
            val ctx = context as Context
            val unlocked = ctx.getSharedPreferences("cricgoal_ad_pass_prefs", Context.MODE_PRIVATE).getLong("pass_unlocked_until", 0L) > System.currentTimeMillis()
            if (unlocked) onSelected!!.invoke(m)
            else { pendingChannel!!.value = CallbackAction(6, onSelected, m); showRewardDialog!!.value = true }
            Unit
        }
        else -> {
            val ch = p1 as Channel
            val ctx = context as Context
            val unlocked = ctx.getSharedPreferences("cricgoal_ad_pass_prefs", Context.MODE_PRIVATE).getLong("pass_unlocked_until", 0L) > System.currentTimeMillis()
            if (unlocked) onSelected!!.invoke(ch)
            else { pendingChannel!!.value = CallbackAction(5, onSelected, ch); showRewardDialog!!.value = true }
            Unit
        }
    }

    @android.annotation.SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(ctx: Context, url: String, loading: MutableState<Boolean>, currentUrl: MutableState<String?>, holder: MutableState<Any?>): Any = WebView(ctx).apply {
        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = false
            allowContentAccess = false
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportMultipleWindows(false)
            javaScriptCanOpenWindowsAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Removing "; wv" drops the WebView marker from the default user agent string.
            userAgentString = userAgentString.replace("; wv", "")
        }
        webViewClient = WebClient(loading, currentUrl)
        webChromeClient = ChromeClient(loading)
        // holder receives the WebView before loadUrl starts the page load.
        holder.value = this
        loadUrl(url)
    }
}
