/*
 * Stand-in for the AndroidPicker (gzu-liyujiang) address JSON parser (obfuscated j1.a_2), which no registry serves:
 * parses a JSON array of provinces {code, name, cityList: [{code, name, areaList: [{code, name}]}]}, the shape of
 * the region data the app's backend serves. Text that is not such JSON gives an empty list.
 */
package j1;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class a_2 implements h1.b_2 {

    @Override
    public List<ProvinceEntity> a(String text) {
        List<ProvinceEntity> provinces = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                ProvinceEntity province = new ProvinceEntity(p.optString("code"), p.optString("name"));
                JSONArray cities = p.optJSONArray("cityList");
                for (int j = 0; cities != null && j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    CityEntity city = new CityEntity(c.optString("code"), c.optString("name"));
                    JSONArray counties = c.optJSONArray("areaList");
                    for (int k = 0; counties != null && k < counties.length(); k++) {
                        JSONObject a = counties.getJSONObject(k);
                        city.getCountyList().add(new CountyEntity(a.optString("code"), a.optString("name")));
                    }
                    province.getCityList().add(city);
                }
                provinces.add(province);
            }
        } catch (JSONException e) {
            return new ArrayList<>();
        }
        return provinces;
    }
}
