/*
 * Groups eight static helpers over jobs and coroutine contexts. Each forwards its arguments
 * unchanged to the same-named method of t1_2 and returns that method's result when it has one. b
 * and d add mask and marker arguments passed through as given. No method here keeps state or
 * checks its inputs.
 */
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public final class s1_2 {
    public static final x_2 a(p1_2 job) {
        return t1_2.a(job);
    }
    public static x_2 b(p1_2 job, int mask, Object marker) {
        return t1_2.b(job, mask, marker);
    }
    public static final void c(CoroutineContext coroutineContext, CancellationException cancellationException) {
        t1_2.c(coroutineContext, cancellationException);
    }
    public static void d(CoroutineContext coroutineContext, CancellationException cancellationException, int mask, Object marker) {
        t1_2.d(coroutineContext, cancellationException, mask, marker);
    }
    public static final x0 e(p1_2 job, x0 childHandle) {
        return t1_2.e(job, childHandle);
    }

    public static final void f(CoroutineContext coroutineContext) {
        t1_2.f(coroutineContext);
    }
    public static final void g(p1_2 job) {
        t1_2.g(job);
    }
    public static final p1_2 h(CoroutineContext coroutineContext) {
        return t1_2.h(coroutineContext);
    }
}
