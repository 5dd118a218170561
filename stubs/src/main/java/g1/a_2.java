/*
 * Stand-in for the AndroidPicker (gzu-liyujiang) address picker (obfuscated g1.a_2), which no registry serves, with
 * the members PickerHelper calls: E(mode) (0 province-city-county, 1 province-city), D(loader, parser) where the
 * data comes from (asked when the picker shows), H(listener) told the province, city and county picked when "确定"
 * is tapped, show(). Picking a province fills the city wheel with its cities, a city the county wheel.
 */
package g1;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import java.util.List;

public class a_2 extends WheelDialog {

    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView countyWheel;
    private h1.a_2 loader;
    private h1.b_2 parser;
    private h1.g listener;

    public a_2(Activity activity) {
        this(activity, new LinearLayout(activity));
    }

    private a_2(Activity activity, LinearLayout body) {
        super(activity, body);
        provinceWheel = wheel(body);
        cityWheel = wheel(body);
        countyWheel = wheel(body);
        provinceWheel.setOnItemSelectedListener((view, position) -> fillCities());
        cityWheel.setOnItemSelectedListener((view, position) -> fillCounties());
    }

    private static WheelView wheel(LinearLayout body) {
        WheelView wheel = new WheelView(body.getContext());
        body.addView(wheel, new LinearLayout.LayoutParams(0, -1, 1f));
        return wheel;
    }

    public void E(int mode) {
        countyWheel.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
    }

    public void D(h1.a_2 loader, h1.b_2 parser) {
        this.loader = loader;
        this.parser = parser;
    }

    public void H(h1.g listener) {
        this.listener = listener;
    }

    public WheelView getProvinceWheelView() {
        return provinceWheel;
    }

    public WheelView getCityWheelView() {
        return cityWheel;
    }

    public WheelView getCountyWheelView() {
        return countyWheel;
    }

    @Override
    public void show() {
        super.show();
        if (loader != null) {
            loader.a(data -> {
                provinceWheel.setData(data, 0);
                fillCities();
            }, parser);
        }
    }

    private void fillCities() {
        ProvinceEntity province = (ProvinceEntity) provinceWheel.getCurrentItem();
        cityWheel.setData(province == null ? null : province.getCityList(), 0);
        fillCounties();
    }

    private void fillCounties() {
        CityEntity city = (CityEntity) cityWheel.getCurrentItem();
        List<CountyEntity> counties = city == null ? null : city.getCountyList();
        countyWheel.setData(counties, 0);
    }

    @Override
    void onConfirm() {
        if (listener != null) {
            listener.a((ProvinceEntity) provinceWheel.getCurrentItem(), (CityEntity) cityWheel.getCurrentItem(),
                    countyWheel.getVisibility() == View.VISIBLE ? (CountyEntity) countyWheel.getCurrentItem() : null);
        }
    }
}
