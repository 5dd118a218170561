package news.video;

import org.json.JSONObject;

import news.item.NewsItem;

/**
 * A video or live video entry.
 */
public class VideoItem extends NewsItem {

    public static VideoItem fromJson(JSONObject json) {
        VideoItem item = new VideoItem();
        item.readCommon(json);
        return item;
    }
}
