/*
 * Turns a JSON news-list response into a list of NewsItem objects, handing each array element to
 * NewsParser.parseNewsItem and stamping it with the response's channel.
 */
package app.news.parser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import news.item.NewsItem;
import util.JsonUtils;

public class NewsListParser {
    private List<NewsItem> newsList;
    private String bgColor;

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public void parseResponse(JSONObject jsonObject) {
        // On null input, newsList is left unchanged and stays null if no earlier parse ran.
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray;
        try {
            bgColor = JsonUtils.getString(jsonObject, "bg_color");
            // Adds a leading '#' to a non-empty bg_color that lacks one, so "ff0000" becomes
            // "#ff0000".
            if (!(TextUtils.isEmpty(bgColor) || bgColor.startsWith("#"))) {
                bgColor = "#" + bgColor;
            }
            // A missing "result" or "channel" key throws JSONException, which replaces the list
            // with an empty one.
            jsonArray = jsonObject.getJSONArray("result");
            String string = jsonObject.getString("channel");
            this.newsList = new ArrayList<>(50);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject optJSONObject = jsonArray.optJSONObject(i);
                if (optJSONObject != null) {
                    NewsItem parseNewsItem = NewsParser.parseNewsItem(optJSONObject);
                    if (parseNewsItem != null) {
                        parseNewsItem.channel = string;
                        // Drops items with type code -1, as well as null elements and elements the
                        // item parser rejects.
                        if (-1 != parseNewsItem.getTypeCode()) {
                            this.newsList.add(parseNewsItem);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Any partly filled list is discarded, so a failed parse never yields a partial
            // result.
            this.newsList = new ArrayList<>(5);
            e.printStackTrace();
        }
    }
}
