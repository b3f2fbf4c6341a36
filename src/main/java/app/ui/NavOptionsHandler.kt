package app.ui

import ads.EffectDisposer
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.dialogs.hierarchyOf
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
                val options = arg as f0.F_2
                val anim = options.a
                anim.a = 0
                anim.b = 0
                val destination = receiver as f0.x
                // Only destinations of type f0.z get the further options; others return with just
                // the two fields zeroed.
                if (destination is f0.z) {
                    val controller = context as f0.C_2
                    // Leave the back stack alone when the current entry's parent is in this graph's hierarchy.
                    for (item in hierarchyOf(destination)) {
                        // The entry is re-read on each pass; a null entry gives a null parent,
                        // which matches no item.
                        val entry = controller.g.j() as f0.h_2?
                        val parent = entry?.c?.c
                        if (item as f0.x == parent) return Unit
                    }
                    options.d = android.support.v4.media.session.b_2.x(controller.e()).g
                    val popUpTo = f0.J_2()
                    popUpTo.a = true
                    options.e = popUpTo.a
                }
                return Unit
            }
            2 -> {
                val controller = receiver as f0.C_2
                val owner = context as LifecycleOwner
                // Rebinding only on a new owner keeps the observer from being added twice; it is
                // moved off the previous owner first.
                if (owner != controller.o) {
                    val previousOwner = controller.o
                    val observer = controller.s
                    // A null previous owner leaves nothing to detach.
                    previousOwner?.lifecycle?.removeObserver(observer)
                    controller.o = owner
                    owner.lifecycle.addObserver(observer)
                }
                return g0.v()
            }
            3 -> return EffectDisposer(receiver as State<*>, context as g0.i_2, 2)
            4 -> {
                (receiver as q1.d_2).b.removeCallbacks(context as com.google.common.util.concurrent.u_2)
                return Unit
            }
            else -> {
                (receiver as x1.e_2).e(context)
                return Unit
            }
        }
    }
}
