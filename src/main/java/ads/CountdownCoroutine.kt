/*
 * Counts secondsLeft down by one each second, so a start of 5 takes about 5 s and 0 takes none,
 * then waits 300 ms and calls onFinished.
 */
package ads

import app.functions.ActionCallback
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun CountdownCoroutine(
    onFinished: ActionCallback,
    secondsLeft: MutableState<Int>,
) {
    while (secondsLeft.value > 0) {
        delay(1000L)
        secondsLeft.value -= 1
    }
    delay(300L)
    onFinished()
}
