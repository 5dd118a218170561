/*
 * Robolectric host part (stand-in for the device's location fix): AMap's location client gets its fix from the
 * device's GPS and AMap's location servers, neither of which exists here. This shadow of
 * com.amap.api.location.AMapLocationClient keeps the real package's API and objects (AMapLocationClientOption,
 * AMapLocationListener, AMapLocation) and hands the listener the fix a test gave with setDeviceLocation, on the
 * client's looper: once for a once-location option, else every option interval until stopLocation/onDestroy.
 * Without location permission the listener gets ERROR_CODE_FAILURE_LOCATION_PERMISSION; without a fix set,
 * ERROR_CODE_FAILURE_CONNECTION (no location servers).
 */
package stubs.host;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {

    private static AMapLocation deviceLocation;

    private Context context;
    private Handler handler;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocation lastLocation;
    private boolean started;

    /** Where the device is: the fix every client hands out from now on (null: no fix to be had). */
    public static void setDeviceLocation(AMapLocation location) {
        deviceLocation = location;
    }

    @Resetter
    public static void reset() {
        deviceLocation = null;
    }

    @Implementation
    protected void __constructor__(Context context) {
        this.context = context.getApplicationContext();
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Implementation
    protected void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    @Implementation
    protected void startLocation() {
        handler.removeCallbacksAndMessages(null);
        started = true;
        handler.post(this::locate);
    }

    @Implementation
    protected void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Implementation
    protected boolean isStarted() {
        return started;
    }

    @Implementation
    protected AMapLocation getLastKnownLocation() {
        return lastLocation;
    }

    @Implementation
    protected void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void locate() {
        if (!started) {
            return;
        }
        AMapLocation fix = fix();
        if (fix.getErrorCode() == 0) {
            lastLocation = fix;
        }
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(fix);
        }
        if (option.isOnceLocation()) {
            started = false;
        } else if (started) {
            handler.postDelayed(this::locate, Math.max(1000, option.getInterval()));
        }
    }

    private AMapLocation fix() {
        boolean permitted = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (permitted && deviceLocation != null) {
            AMapLocation fix = new AMapLocation(deviceLocation);
            fix.setProvince(deviceLocation.getProvince());
            fix.setCity(deviceLocation.getCity());
            fix.setDistrict(deviceLocation.getDistrict());
            fix.setAddress(deviceLocation.getAddress());
            fix.setAdCode(deviceLocation.getAdCode());
            fix.setTime(System.currentTimeMillis());
            return fix;
        }
        AMapLocation error = new AMapLocation("");
        error.setErrorCode(permitted ? AMapLocation.ERROR_CODE_FAILURE_CONNECTION
                : AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        error.setErrorInfo(permitted ? "no location servers" : "no location permission");
        return error;
    }
}
