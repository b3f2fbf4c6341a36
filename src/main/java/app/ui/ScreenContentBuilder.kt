package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.functions.OneArgFunction
import app.navigation.HomeRouteContent
import app.navigation.RouteContent

// Kind 0 fills a lazy channel list, any other kind registers the navigation routes.
class ScreenContentBuilder(
    val payload: Any?,
    val extra: Any?,
    val kind: Int,
) : OneArgFunction {
    override fun invoke(scope: Any?): Any? {
        // Each branch casts scope, payload and extra to its own types, and a mismatch throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val lazyScope = scope as LazyListScope
                val items = payload as List<*>
                val onSelected = extra as SelectionHandler
                val keyProvider = ItemKeyProvider(0)
                // Keys come from each channel's id, so ids must be unique; duplicate keys in a
                // lazy list throw.
                lazyScope.items(
                    count = items.size,
                    key = NavOptionsHandler(keyProvider, items, 0),
                    contentType = ItemIndexProbe(items, 0),
                    itemContent = composableLambdaInstance(-632812321, true, ItemContentLambda(items, onSelected, 0)),
                )
            }
            else -> {
                val builder = scope as f0.A_2
                val navController = payload as f0.C_2
                val state = extra as MutableState<*>
                k1.a_2.d(builder, "home", composableLambdaInstance(905556155, true, HomeRouteContent(navController, state)))
                // RouteContent's second argument picks the screen: 0 channels, 1 search, 2 player,
                // 3 iptv.
                k1.a_2.d(builder, "channels",
                    composableLambdaInstance(-953956508, true, RouteContent(navController, 0)))
                k1.a_2.d(builder, "search",
                    composableLambdaInstance(-1628023293, true, RouteContent(navController, 1)))
                // Slug and title are route placeholders, so each value has to fit in one path
                // segment.
                k1.a_2.d(builder, "player/{slug}/{title}",
                    composableLambdaInstance(1992877218, true, RouteContent(navController, 2)))
                k1.a_2.d(builder, "iptv",
                    composableLambdaInstance(1318810433, true, RouteContent(navController, 3)))
            }
        }
        return Unit
    }
}
