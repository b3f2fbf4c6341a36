package ads

import android.content.Context
import androidx.compose.runtime.Composable

object AdsHost {
    /** Locked unless pass_unlocked_until, in epoch milliseconds, is later than now. */
    fun isRewardRequired(context: Context): Boolean =
        context.getSharedPreferences("cricgoal_ad_pass_prefs", Context.MODE_PRIVATE)
            .getLong("pass_unlocked_until", 0L) <= System.currentTimeMillis()

    @Composable
    fun showRewarded(onReward: () -> Unit, onDismiss: () -> Unit) = AppComponents.RewardDialog(onReward, onDismiss)
}
