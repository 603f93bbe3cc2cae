package art.dinkel.focusdice

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas of MainActivity, each created once with a fixed group key
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$MainActivityKt` {
    private fun <T> Any.cast(): T = this as T

    /**
     * The key must stay fixed: Compose uses it as the group identity, so changing it discards
     * remembered state inside the lambda. Passing false means the lambda is not tracked for
     * recomposition, since a singleton's body never changes. The RowScope ones take an unchecked
     * cast: a checked one also tests the arity, which a ComposableLambda reports as 2.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1297580195, false, MainActivityLambda1) as Function2<Composer, Int, Unit>

    /**
     * Lambdas taking RowScope run as row content; the trailing Int carries the change flags.
     */
    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-807192344, false, MainActivityLambda5).cast()

    internal val lambda_3: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-2135271505, false, MainActivityLambda6).cast()

    internal val lambda_4: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(340171160, false, MainActivityLambda7).cast()

    internal val lambda_5: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1312879518, false, MainActivityLambda8) as Function2<Composer, Int, Unit>

    internal val lambda_6: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(1101103052, false, MainActivityLambda9).cast()

    internal val lambda_7: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-920483276, false, MainActivityLambda10).cast()

    internal val lambda_8: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(1430378599, false, MainActivityLambda11).cast()

    internal val lambda_9: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1330360599, false, MainActivityLambda12).cast()

    /**
     * Lambda numbers here do not follow the MainActivityLambda suffixes, so match them by key.
     */
    internal val lambda_10: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1849652886, false, MainActivityLambda2).cast()

    internal val lambda_11: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1811956964, false, MainActivityLambda3).cast()

    internal val lambda_12: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1752736227, false, MainActivityLambda4).cast()
}
