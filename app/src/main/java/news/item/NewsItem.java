package news.item;

import org.json.JSONObject;

import util.JsonUtils;

/**
 * One entry of a news list. The parser sets channel, contentType (the ctype) and viewType; an
 * entry whose viewType stays -1 has no layout and is left out of the list.
 */
public class NewsItem {
    public String id;
    public String channel;
    public String contentType;
    public String layoutStyle;
    /** The title, first part of a derived id. */
    public String primaryKeyText;
    /** The link, second part of a derived id. */
    public String secondaryKeyText;
    public int viewType = -1;

    public int getTypeCode() {
        return viewType;
    }

    /** Reads the fields every kind has: id, layout_style, title and url. */
    protected void readCommon(JSONObject json) {
        id = JsonUtils.getString(json, "id");
        layoutStyle = JsonUtils.getString(json, "layout_style");
        primaryKeyText = JsonUtils.getString(json, "title");
        secondaryKeyText = JsonUtils.getString(json, "url");
    }
}
