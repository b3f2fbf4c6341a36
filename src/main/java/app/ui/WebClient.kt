/*
 * Drives two shared Compose states from WebView page events: a loading flag raised at page start
 * and cleared at page finish, and the URL most recently started.
 */
package app.ui

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

/** Loads every link in the same WebView; marks the page loading from start to finish. */
class WebClient(private val loading: MutableState<Boolean>, private val currentUrl: MutableState<String?>) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        loading.value = true
        // Recorded at start rather than finish, so the state names the page being loaded even
        // before it completes; a null url is stored as given.
        currentUrl.value = url
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        loading.value = false
    }
}
