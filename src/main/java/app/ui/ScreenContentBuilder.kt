/*
 * Fills the scope passed to invoke: kind 0 adds a lazy list of items, and any other kind registers
 * five routes on a NavGraphBuilder. [payload] and [extra] are cast to what the branch needs, so
 * they must match the kind.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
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
        when (kind) {
            0 -> {
                val lazyScope = scope as LazyListScope
                val items = payload as List<*>
                val onSelected = extra as SelectionHandler
                val keyProvider = ItemKeyProvider(0)
                // Keys come from NavOptionsHandler kind 0, which returns the id of items[index],
                // so every item must be a Channel and the ids must be unique; the content type
                // lookup returns null for all items.
                lazyScope.items(
                    count = items.size,
                    key = NavOptionsHandler(keyProvider, items, 0) as (Int) -> Any,
                    contentType = ItemIndexProbe(items, 0),
                    itemContent = { ItemContentLambda(items, onSelected, 0)(this, it) },
                )
            }
            else -> {
                val builder = scope as NavGraphBuilder
                val navController = payload as NavController
                val state = extra as MutableState<Boolean>
                builder.composable("home", content = HomeRouteContent(navController, state))
                builder.composable("channels", content = RouteContent(navController, 0))
                builder.composable("search", content = RouteContent(navController, 1))
                // Slug and title are path arguments, so this route matches player/x/y only with
                // both segments present.
                builder.composable("player/{slug}/{title}", content = RouteContent(navController, 2))
                builder.composable("iptv", content = RouteContent(navController, 3))
            }
        }
        return Unit
    }
}
