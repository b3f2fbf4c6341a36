/*
 * Holds the screen's shared Compose lambdas, each built once with a fixed key and tracking off:
 * the primary and secondary retry button contents and the arrow-back icon.
 */
package app.player2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda primaryRetryLambda = ComposableLambdaKt.composableLambdaInstance(547460066, false, RetryButtonContent.PRIMARY);
    public static final ComposableLambda secondaryRetryLambda = ComposableLambdaKt.composableLambdaInstance(740391267, false, RetryButtonContent.SECONDARY);
    public static final ComposableLambda arrowBackLambda = ComposableLambdaKt.composableLambdaInstance(-1169475629, false, ArrowBackIcon.instance);

}
