/*
 * Mirrors a WebView's reported load progress into a shared Compose boolean state.
 */
package app.ui

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableState

/** Keeps the loading flag set until the page reports full progress. */
class ChromeClient(private val loading: MutableState<Boolean>) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // Any value below 100 keeps the flag true, so a page reporting 10, 60, then 100 reads
        // true, true, false.
        loading.value = newProgress < 100
    }
}
