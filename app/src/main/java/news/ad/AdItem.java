package news.ad;

import org.json.JSONObject;

import news.item.NewsItem;

/**
 * An ad entry. It names its own view type (view_type); without one it has no layout.
 */
public class AdItem extends NewsItem {

    public static AdItem fromJson(JSONObject json) {
        AdItem item = new AdItem();
        item.readCommon(json);
        item.viewType = json.optInt("view_type", -1);
        return item;
    }
}
