/*
 * Holds three shared Compose lambdas, each built once with a fixed key and tracking off: the close
 * icon from CloseIcon, and the tournaments and channels headers from LazyHeaderContentKt.
 */
package app.icons;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(1912438864, false, CloseIcon.instance);
    public static final ComposableLambda tournamentsHeaderLambda = ComposableLambdaKt.composableLambdaInstance(1369039385, false, LazyHeaderContentKt.getTournamentsHeader());
    public static final ComposableLambda channelsHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-924630078, false, LazyHeaderContentKt.getChannelsHeader());

}
