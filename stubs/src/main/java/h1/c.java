/*
 * Stand-in for the AndroidPicker (gzu-liyujiang) WheelPicker library (obfuscated package h1), which no registry
 * serves: the address receiver: takes the loaded provinces (on the main thread).
 */
package h1;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import java.util.List;

public interface c {
    void a(List<ProvinceEntity> data);
}
