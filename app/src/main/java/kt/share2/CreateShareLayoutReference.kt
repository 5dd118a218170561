/*
 * Wraps a GoodsShareFragment as a no-argument suspend function whose invoke calls
 * createShareLayout on that stored receiver and returns the resulting View.
 */
package kt.share2

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

class CreateShareLayoutReference(
    fragment: GoodsShareFragment
) : FunctionReferenceImpl(
    1,
    fragment,
    GoodsShareFragment::class.java,
    "createShareLayout",
    "createShareLayout(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), suspend () -> Any? {
    override suspend fun invoke(): View {
        return (receiver as GoodsShareFragment).createShareLayout()
    }
}
