/*
 * Stand-in for the AndroidPicker (gzu-liyujiang) WheelPicker library (obfuscated package h1), which no registry
 * serves: the address parser: turns the loader's text into provinces.
 */
package h1;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import java.util.List;

public interface b_2 {
    List<ProvinceEntity> a(String text);
}
