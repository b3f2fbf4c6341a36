package app.ui

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import app.coroutines.sync.Mutex
import app.functions.OneArgFunction

// One-argument callbacks (list keys, navigation options, lifecycle binding, cancellation); [kind] selects which.
class NavOptionsHandler(
    val receiver: Any?,
    val context: Any?,
    val kind: Int,
) : OneArgFunction {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 maps a list index to the key of the item there; the index must be within
                // the list.
                val index = (arg as Number).toInt()
                return (receiver as ItemKeyProvider).invoke((context as List<*>)[index])
            }
            1 -> {
                val options = arg as NavOptionsBuilder
                options.anim {
                    enter = 0
                    exit = 0
                }
                val destination = receiver as NavDestination
                // Only graphs get the further options; other destinations return with just the
                // two animations zeroed.
                if (destination is NavGraph) {
                    val controller = context as NavController
                    // Leave the back stack alone when the current entry's parent is in this graph's hierarchy.
                    for (item in destination.hierarchy) {
                        // The entry is re-read on each pass; a null entry gives a null parent,
                        // which matches no item.
                        val entry = controller.currentBackStackEntry
                        val parent = entry?.destination?.parent
                        if (item == parent) return Unit
                    }
                    options.popUpTo(controller.graph.findStartDestination().id) { saveState = true }
                }
                return Unit
            }
            2 -> {
                val controller = receiver as NavHostController
                val owner = context as LifecycleOwner
                // The controller rebinds only on a new owner, moving its observer off the previous
                // one first.
                controller.setLifecycleOwner(owner)
                return (arg as DisposableEffectScope).onDispose { }
            }
            // On dispose every visible entry's transition is completed.
            3 -> return (arg as DisposableEffectScope).onDispose {
                ((receiver as State<*>).value as List<*>).forEach {
                    (context as ComposeNavigator).onTransitionComplete(it as NavBackStackEntry)
                }
            }
            // kotlinx.coroutines' HandlerContext keeps its handler private: no public call removes the callback.
            4 -> throw UnsupportedOperationException("HandlerContext timeout removeCallbacks")
            else -> {
                (receiver as Mutex).unlock(context)
                return Unit
            }
        }
    }
}
