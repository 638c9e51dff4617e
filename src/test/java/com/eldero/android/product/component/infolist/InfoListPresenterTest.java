/*
 * Exercises InfoListPresenter against a StubServer through Screen, a view that keeps the last list
 * each callback received and counts errors. setUp attaches the view and a ListTestSupport
 * lifecycle before any request is made. Results arrive asynchronously, so each test clears a field
 * and waits for it to be set again before asserting. The tests cover paging from the last item's
 * ids and time, the first page served back by queryInfoList, the new-item count kept in SPUtils,
 * failures after the server stops, and banner image URLs.
 */
package com.eldero.android.product.component.infolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.component.ListTestSupport;
import com.eldero.stub.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * An info list as its screens drive it: the first page from the server, the next pages, the cache,
 * a pull to refresh, an empty column and a failed request.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoListPresenterTest {

    private StubServer server;
    private InfoListPresenter presenter;
    private Screen screen;

    /** What the list screen is shown. */
    static class Screen implements InfoListContract.View {
        /**
         * Each list field holds the latest list passed to its callback and stays null until then,
         * which the await conditions rely on; showLocalBanner records nothing.
         */
        List<InfoBean> local;
        List<InfoBean> refreshed;
        List<InfoBean> more;
        List<InfoBean> banner;
        List<String> bannerImages;
        List<String> bannerTitles;
        String topMessage;
        /**
         * Errors are counted rather than flagged, so a test can tell one failure from repeated
         * ones.
         */
        int refreshErrors;
        int moreErrors;

        @Override public void showLocalList(List<InfoBean> infos) { local = infos; }
        @Override public void showLocalBanner(List<InfoBean> infos, List<String> sources, List<String> summarys) { }
        @Override public void showRefreshList(List<InfoBean> infos) { refreshed = infos; }
        @Override public void showMoreInfoList(List<InfoBean> infos) { more = infos; }
        @Override public void showBannerList(List<InfoBean> infos, List<String> sources, List<String> summarys) {
            banner = infos;
            bannerImages = sources;
            bannerTitles = summarys;
        }
        @Override public void showRefreshError() { refreshErrors++; }
        @Override public void showMoreError() { moreErrors++; }
        @Override public void showTopMessage(String message) { topMessage = message; }
        @Override public void setPresenter() { }
        @Override public void showEmptyView() { }
        @Override public void toastMessage(String message) { }
    }

    @Before
    public void setUp() throws Exception {
        ListTestSupport.initApp();
        server = StubServer.start().useForApp();
        screen = new Screen();
        presenter = new InfoListPresenter();
        presenter.attachView(screen);
        presenter.attachLifecycle(new ListTestSupport.Lifecycle());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(com.eldero.android.complat.http.ServerRedirect.PROPERTY);
    }

    @Test
    public void listLoadsPagesOnIsCachedAndRefreshes() throws Exception {
        // The arguments are the column id, page size 20 and false, which gives the plain list
        // callback; the banner test passes true and gets showBannerList instead.
        presenter.requestRefresh("news", 20, false);
        ListTestSupport.await(() -> screen.refreshed != null);
        assertEquals(20, screen.refreshed.size());
        assertEquals("news item 1", screen.refreshed.get(0).getInfotitle());
        assertEquals("5", screen.refreshed.get(1).getInfoType());

        // The next page starts after the last item shown, as the list's load-more asks.
        InfoBean last = screen.refreshed.get(19);
        // The last shown item's top id, order id and time form the cursor, followed by page 2 and
        // size 20. The news column holds 25 items, so this page returns the remaining 5, starting
        // at item 21.
        presenter.requestMore("news", String.valueOf(last.getTopId()), String.valueOf(last.getOrderId()),
                last.getTime(), 2, 20);
        ListTestSupport.await(() -> screen.more != null);
        assertEquals(5, screen.more.size());
        assertEquals("news item 21", screen.more.get(0).getInfotitle());

        // The first page is kept for the next start.
        presenter.queryInfoList("news", 20, false);
        // queryInfoList answers through showLocalList rather than the refresh callback, so 20
        // items here come from what the earlier refresh stored.
        ListTestSupport.await(() -> screen.local != null);
        assertEquals(20, screen.local.size());
        assertEquals("news item 1", screen.local.get(0).getInfotitle());

        // A pull to refresh shows what the server has now.
        JsonArray news = server.store().object("infos").getAsJsonArray("news");
        // The server's JSON is edited in place; "titletext" is the key read back by getInfotitle,
        // as the changed title shows.
        news.get(0).getAsJsonObject().addProperty("titletext", "Changed title");
        // Cleared so the await below waits for the new response instead of passing on the old
        // list.
        screen.refreshed = null;
        presenter.requestRefresh("news", 20, false);
        ListTestSupport.await(() -> screen.refreshed != null);
        assertEquals("Changed title", screen.refreshed.get(0).getInfotitle());
        assertEquals(0, screen.refreshErrors);
    }

    @Test
    public void emptyColumnAndLastPageGiveEmptyLists() throws Exception {
        presenter.requestRefresh("empty", 20, false);
        ListTestSupport.await(() -> screen.refreshed != null);
        assertTrue(screen.refreshed.isEmpty());

        // Order id "3" as the cursor in the three-item guide column leaves nothing after it, so
        // the result is an empty list rather than an error.
        presenter.requestMore("guide", "0", "3", "", 2, 20);
        ListTestSupport.await(() -> screen.more != null);
        assertTrue(screen.more.isEmpty());
    }

    @Test
    public void failedRequestsTellTheScreen() throws Exception {
        // With the server stopped, both requests fail; each failure calls its error callback
        // exactly once, and the list fields stay null.
        server.stop();
        presenter.requestRefresh("news", 20, false);
        ListTestSupport.await(() -> screen.refreshErrors > 0);
        assertEquals(1, screen.refreshErrors);
        assertNull(screen.refreshed);

        presenter.requestMore("news", "0", "20", "", 2, 20);
        ListTestSupport.await(() -> screen.moreErrors > 0);
        assertEquals(1, screen.moreErrors);
    }

    @Test
    public void newItemsSinceTheLastRefreshAreCounted() throws Exception {
        presenter.requestRefresh("guide", 20, false);
        ListTestSupport.await(() -> screen.refreshed != null);
        // After the first refresh of a column no top message is shown, but the item count 3 is
        // stored under "infolist_num_guide" for the next comparison.
        assertNull("no count before a first one is kept", screen.topMessage);
        assertEquals(3, SPUtils.init().getInt("infolist_num_guide", 0));

        JsonArray guide = server.store().object("infos").getAsJsonArray("guide");
        // Five copies of the first item, with new ids and order ids 4 to 8, raise the column to 8
        // items; the next refresh reports 8 − 3 = 5 new ones.
        for (int i = 4; i <= 8; i++) {
            JsonObject item = guide.get(0).getAsJsonObject().deepCopy();
            item.addProperty("titleid", "guide-new-" + i);
            item.addProperty("orderid", i);
            guide.add(item);
        }
        screen.refreshed = null;
        presenter.requestRefresh("guide", 20, false);
        ListTestSupport.await(() -> screen.refreshed != null);
        assertEquals("有5条数据更新", screen.topMessage);

        // Twelve more copies, with order ids 9 to 20, grow the column to 20 (12 new since 8), and
        // the message switches to its "10+" form because the count passes ten.
        for (int i = 9; i <= 20; i++) {
            JsonObject item = guide.get(0).getAsJsonObject().deepCopy();
            item.addProperty("orderid", i);
            guide.add(item);
        }
        screen.refreshed = null;
        presenter.requestRefresh("guide", 20, false);
        ListTestSupport.await(() -> screen.refreshed != null);
        assertEquals("有10+条数据更新", screen.topMessage);
    }

    @Test
    public void bannerShowsEachItemsFirstPictureWithItsTitle() throws Exception {
        // The first banner item gets two comma-separated images; only the first is shown, with
        // "_middle" changed to "_big" and the server's base URL prepended.
        server.store().object("infos").getAsJsonArray("banner").get(0).getAsJsonObject()
                .addProperty("imageurl", "/files/banner1_middle.png,/files/banner2.png");
        // A size of 5 with true routes the result through showBannerList, which gives three items
        // with one image URL and one title each.
        presenter.requestRefresh("banner", 5, true);
        ListTestSupport.await(() -> screen.banner != null);
        assertEquals(3, screen.banner.size());
        assertEquals(server.url() + "/files/banner1_big.png", screen.bannerImages.get(0));
        assertEquals(server.url() + "/files/banner2.png", screen.bannerImages.get(1));
        assertEquals("banner item 1", screen.bannerTitles.get(0));
    }
}
