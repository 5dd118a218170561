/*
 * Stand-in for the MobTech ad SDK as the ad plugin reaches it (d.m.a.b_2; no registry serves the SDK): the same
 * SDK as com.mob.adsdk.a_2 under other names. d() is the instance, a(activity, slot, g_2) the draw-video feed
 * (a_2.f0), g_2 the draw-video listener (a_2.h_2).
 */
package d.m.a;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import com.mob.adsdk.a_2;

public final class b_2 {

    private static final b_2 INSTANCE = new b_2();

    private b_2() {}

    public static b_2 d() {
        return INSTANCE;
    }

    public Fragment a(Activity activity, String slotId, g_2 listener) {
        return a_2.g0().f0(activity, slotId, listener);
    }

    public interface g_2 extends a_2.h_2 {}
}
