/*
 * Stand-in for a static report call of the MobTech ad SDK as the ad plugin reaches it (d.j.a.b.b_2.b(); no registry
 * serves the SDK). DrawFeedActivity calls it when its countdown starts and after a reward. The stand-in has no
 * ad server to report to: it counts the reports in stubs.sdk.AdService.pluginReports().
 */
package d.j.a.b;

import stubs.sdk.AdService;

public final class b_2 {

    private b_2() {}

    public static void b() {
        AdService.reportPlugin();
    }
}
