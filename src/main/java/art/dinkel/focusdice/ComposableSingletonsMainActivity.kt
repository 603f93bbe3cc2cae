package art.dinkel.focusdice

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas of MainActivity, each created once with a fixed group key
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsMainActivity {
    private fun <T> Any.cast(): T = this as T

    /**
     * The key must stay fixed: Compose uses it as the group identity, so changing it discards
     * remembered state inside the lambda. Passing false means the lambda is not tracked for
     * recomposition, since a singleton's body never changes. The RowScope ones take an unchecked
     * cast: a checked one also tests the arity, which a ComposableLambda reports as 2.
     */
    internal val tasksLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1297580195, false, tasksLabelText) as Function2<Composer, Int, Unit>

    /**
     * Lambdas taking RowScope run as row content; the trailing Int carries the change flags.
     */
    internal val startLabel: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-807192344, false, RowScope::startText).cast()

    internal val addLabel: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-2135271505, false, RowScope::addText).cast()

    internal val deleteLabel: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(340171160, false, RowScope::deleteText).cast()

    internal val tasksPlaceholder: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1312879518, false, tasksPlaceholderText) as Function2<Composer, Int, Unit>

    internal val rollLabel: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(1101103052, false, RowScope::rollText).cast()

    internal val finishLabel: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-920483276, false, RowScope::finishText).cast()

    internal val historyLabel: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(1430378599, false, RowScope::historyText).cast()

    internal val settingsLabel: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1330360599, false, RowScope::settingsText).cast()

    internal val clearLabel: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1849652886, false, RowScope::clearText).cast()

    internal val backLabel: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1811956964, false, RowScope::backText).cast()

    internal val resetLabel: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1752736227, false, RowScope::resetText).cast()
}
