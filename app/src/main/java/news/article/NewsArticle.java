package news.article;

import org.json.JSONObject;

import news.item.NewsItem;
import util.JsonUtils;

/**
 * A news article; its layout_style (singlepic, bigpic, threepic) picks the view type.
 */
public class NewsArticle extends NewsItem {
    public String title;
    public String url;

    public static NewsArticle fromJson(JSONObject json) {
        NewsArticle article = new NewsArticle();
        article.id = JsonUtils.getString(json, "id");
        article.layoutStyle = JsonUtils.getString(json, "layout_style");
        article.title = JsonUtils.getString(json, "title");
        article.url = JsonUtils.getString(json, "url");
        return article;
    }

    /** Runs once the parser has set the view type: the title and link become the key texts. */
    public void onParsed() {
        primaryKeyText = title;
        secondaryKeyText = url;
    }
}
