/*
 * Exposes five static entry points, each forwarding its arguments unchanged to the same-named
 * method of h_2 and returning whatever that method returns. a and c take a scope, a context, a
 * start mode and a two-argument suspend block. b and d take the same arguments plus mask and
 * marker values, passed through as given. e takes a context, a block and a continuation.
 */
package kotlinx.coroutines;

import functions.SuspendFunction2;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.c;
import kotlin.q_2;

public final class g_2 {
    public static final <T> q0_2<T> a(k0_2 coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, SuspendFunction2<? super k0_2, ? super c<? super T>, ? extends Object> block) {
        return h_2.a(coroutineScope, coroutineContext, coroutineStart, block);
    }
    public static q0_2 b(k0_2 coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, SuspendFunction2 block, int mask, Object marker) {
        return h_2.b(coroutineScope, coroutineContext, coroutineStart, block, mask, marker);
    }
    public static final p1_2 c(k0_2 coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, SuspendFunction2<? super k0_2, ? super c<? super q_2>, ? extends Object> block) {
        return h_2.c(coroutineScope, coroutineContext, coroutineStart, block);
    }

    public static p1_2 d(k0_2 coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, SuspendFunction2 block, int mask, Object marker) {
        return h_2.d(coroutineScope, coroutineContext, coroutineStart, block, mask, marker);
    }
    /**
     * The Object result is passed through from h_2.e untouched, so callers must not assume it
     * already has type T.
     */
    public static final <T> Object e(CoroutineContext coroutineContext, SuspendFunction2<? super k0_2, ? super c<? super T>, ? extends Object> block, c<? super T> continuation) {
        return h_2.e(coroutineContext, block, continuation);
    }
}
