/*
 * Maps one JSON object to a NewsItem subclass chosen by its "ctype" field and sets a view type
 * from the ctype and layout style. It then records the raw ctype and fills in a content-derived id
 * when the item has none. Null input and unrecognised ctypes return null.
 */
package app.news.parser;

import android.text.TextUtils;

import org.json.JSONObject;

import news.ad.AdItem;
import news.article.NewsArticle;
import news.gallery.GalleryItem;
import news.item.NewsItem;
import news.video.VideoItem;

public class NewsParser {
    public static NewsItem parseNewsItem(JSONObject jsonObject) {
        NewsItem newsItem;
        if (jsonObject == null) {
            return null;
        }
        String optString = jsonObject.optString("ctype");
        if ("news".equals(optString)) {
            NewsArticle article = NewsArticle.fromJson(jsonObject);
            // News defaults to view type 1; "threepic" gives 3 and "bigpic" gives 2, while
            // "singlepic" or any other style keeps 1.
            article.viewType = 1;
            if (TextUtils.equals("singlepic", article.layoutStyle)) {
                article.viewType = 1;
            } else if (TextUtils.equals("threepic", article.layoutStyle)) {
                article.viewType = 3;
            } else if (TextUtils.equals("bigpic", article.layoutStyle)) {
                article.viewType = 2;
            }
            article.onParsed();
            newsItem = article;
        } else if ("video".equals(optString) || "video_live".equals(optString)) {
            newsItem = VideoItem.fromJson(jsonObject);
            // Both "video" and "video_live" share view type 2100.
            newsItem.viewType = 2100;
        } else if ("picture_gallery".equals(optString)) {
            newsItem = GalleryItem.fromJson(jsonObject);
            // Galleries default to 49, and only "singlepic" switches them to 50.
            newsItem.viewType = 49;
            if (TextUtils.equals("singlepic", newsItem.layoutStyle)) {
                newsItem.viewType = 50;
            } else if (TextUtils.equals("bigpic", newsItem.layoutStyle)) {
                newsItem.viewType = 49;
            }
        } else if (!"advertisement".equals(optString)) {
            // Any ctype outside the four families ends here with null.
            return null;
        } else {
            newsItem = AdItem.fromJson(jsonObject);
        }
        if (newsItem != null) {
            // contentType keeps the raw ctype, so "video" and "video_live" stay distinguishable
            // even though their view type is the same.
            newsItem.contentType = optString;
            // Items without an id get one derived from their content.
            if (TextUtils.isEmpty(newsItem.id)) {
                // The id is the decimal String hashCode of contentType plus both key texts, so
                // equal content always gets the same id and different content can collide; a null
                // key text is concatenated as "null".
                newsItem.id = String.valueOf((newsItem.contentType + newsItem.primaryKeyText + newsItem.secondaryKeyText).hashCode());
            }
        }
        return newsItem;
    }
}
