/*
 * Builds a gallery entry from JSON by reading only the shared NewsItem fields through readCommon;
 * it adds no fields of its own.
 */
package news.gallery;

import org.json.JSONObject;

import news.item.NewsItem;

/**
 * A picture gallery entry.
 */
public class GalleryItem extends NewsItem {

    public static GalleryItem fromJson(JSONObject json) {
        GalleryItem item = new GalleryItem();
        item.readCommon(json);
        return item;
    }
}
