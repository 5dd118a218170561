/*
 * Feeds news-list JSON through NewsListParser.parseResponse and checks newsList. Each entry's
 * ctype picks its class, and its ctype and layout_style pick its viewType. Entries with no known
 * kind or no layout are dropped. An entry without an id gets one derived from its content. A list
 * without a channel comes out empty.
 */
package app.news.parser

import news.ad.AdItem
import news.article.NewsArticle
import news.gallery.GalleryItem
import news.video.VideoItem
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsListParserTest {

    /**
     * A fresh parser for each call means no earlier parse carries over; newsList may be null,
     * hence the !! at the callers.
     */
    private fun parse(json: String) = NewsListParser().apply { parseResponse(JSONObject(json)) }.newsList

    @Test
    fun aNewsListBecomesItsItemTypes() {
        val items = parse(
            """{"bg_color":"ff0000","channel":"推荐","result":[
              {"ctype":"news","id":"n1","title":"三图新闻","url":"https://news.example/n1","layout_style":"threepic"},
              {"ctype":"news","id":"n2","title":"大图新闻","layout_style":"bigpic"},
              {"ctype":"video","id":"v1","title":"视频"},
              {"ctype":"video_live","id":"v2","title":"直播"},
              {"ctype":"picture_gallery","id":"g1","title":"图集","layout_style":"singlepic"},
              {"ctype":"advertisement","id":"a1","title":"广告","view_type":7}]}"""
        )!!
        assertEquals(listOf("n1", "n2", "v1", "v2", "g1", "a1"), items.map { it.id })
        assertEquals(listOf(NewsArticle::class, NewsArticle::class, VideoItem::class, VideoItem::class, GalleryItem::class, AdItem::class), items.map { it::class })
        // News threepic maps to 3 and bigpic to 2, video and video_live share 2100, gallery
        // singlepic maps to 50, and the ad keeps the view_type from its JSON.
        assertEquals(listOf(3, 2, 2100, 2100, 50, 7), items.map { it.viewType })
        assertEquals(listOf("news", "news", "video", "video_live", "picture_gallery", "advertisement"), items.map { it.contentType })
        assertTrue(items.all { it.channel == "推荐" })
    }

    @Test
    fun unknownKindsAndAdsWithoutALayoutAreDroppedAndItemsWithoutAnIdGetOneFromTheirContent() {
        val items = parse(
            """{"channel":"c","result":[
              {"ctype":"weather","id":"w1"},
              {"ctype":"advertisement","id":"a1"},
              "not an item",
              {"ctype":"news","title":"同一篇","url":"u","layout_style":"gif"},
              {"ctype":"news","title":"同一篇","url":"u"},
              {"ctype":"news","title":"另一篇","url":"u"},
              {"ctype":"picture_gallery","id":"g1","layout_style":"bigpic"}]}"""
        )!!
        assertEquals(4, items.size)
        // The weather entry, the ad without view_type and the plain string are dropped; all three
        // news entries, gif or no layout_style, get 1, and gallery bigpic gets 49.
        assertEquals(listOf(1, 1, 1, 49), items.map { it.viewType })
        // The derived id is the decimal hashCode of ctype, title and url joined together.
        assertEquals(("news" + "同一篇" + "u").hashCode().toString(), items[0].id)
        assertEquals(items[0].id, items[1].id)
        // The same title and url give the same id whatever the layout, and another title gives
        // another id.
        assertNotEquals(items[0].id, items[2].id)
    }

    @Test
    fun aListMissingItsChannelComesOutEmpty() {
        // A missing channel or a missing result gives an empty list, not null.
        assertEquals(emptyList<Any>(), parse("""{"result":[{"ctype":"news","id":"n1"}]}"""))
        assertEquals(emptyList<Any>(), parse("""{"channel":"c"}"""))
    }
}
