/*
 * Checks a category page's presenter against a stub server. A refresh delivers the columns, the
 * banner items and a flat list in which each column's name row precedes that column's items. A new
 * presenter with a new view then calls queryLocal and must get the same rows and banner from the
 * cache. A second test blanks the banner id in the stub's stored data and expects the banner to be
 * hidden and never delivered.
 */
package com.eldero.android.product.component.columnwithinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eldero.android.product.component.ListTestSupport;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A category page (columns with their first items under a banner): from the server, then from the
 * cache on the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnInfoListPresenterTest {

    private StubServer server;

    /**
     * Each list stays null and bannerHidden stays false until its callback fires, which lets the
     * tests poll on exactly the callbacks they expect.
     */
    static class Page implements ColumnInfoListContract.View {
        List<ResourceBean> columns;
        List<InfoBean> banner;
        List<InfoBean> list;
        List<InfoBean> local;
        List<InfoBean> localBanner;
        boolean bannerHidden;

        @Override public void setColumnList(List<ResourceBean> list) { columns = list; }
        @Override public void hideBannerView() { bannerHidden = true; }
        @Override public void showLocalList(List<InfoBean> localList) { local = localList; }
        @Override public void showLocalBanner(List<InfoBean> localbannerlist) { localBanner = localbannerlist; }
        @Override public void showRefreshList(List<InfoBean> refreshList) { list = refreshList; }
        @Override public void showBannerList(List<InfoBean> bannerlist) { banner = bannerlist; }
        @Override public void showRefreshError() { }
        @Override public void setPresenter() { }
        @Override public void showEmptyView() { }
        @Override public void toastMessage(String message) { }
    }

    @Before
    public void setUp() throws Exception {
        ListTestSupport.initApp();
        // A fresh stub server per test, so the banner edit in the second test does not carry over.
        server = StubServer.start().useForApp();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears a JVM-wide property so the redirect does not outlive this test.
        System.clearProperty(com.eldero.android.complat.http.ServerRedirect.PROPERTY);
    }

    /**
     * Builds a new presenter on every call, so the cached read cannot reuse the first presenter's
     * state and only the stored data is shared.
     */
    private static ColumnInfoListPresenter presenterFor(Page page) {
        ColumnInfoListPresenter presenter = new ColumnInfoListPresenter();
        presenter.attachView(page);
        presenter.attachLifecycle(new ListTestSupport.Lifecycle());
        return presenter;
    }

    /**
     * A bean without a title is taken as a column heading and written as "# " plus its resource
     * name, so the News heading becomes "# News"; other beans give their title.
     */
    private static List<String> rows(List<InfoBean> list) {
        List<String> rows = new ArrayList<>();
        for (InfoBean bean : list) {
            rows.add(bean.getInfotitle() == null ? "# " + bean.getResName() : bean.getInfotitle());
        }
        return rows;
    }

    @Test
    public void categoryShowsItsColumnsEachWithItsItemsUnderTheBanner() throws Exception {
        Page page = new Page();
        presenterFor(page).requestRefresh("cate_city");
        // Waits for all three callbacks because they arrive separately.
        ListTestSupport.await(() -> page.columns != null && page.banner != null && page.list != null);
        assertEquals(2, page.columns.size());
        assertEquals(3, page.banner.size());
        // Each column's name heads its first items (five at most).
        assertEquals("[# News, news item 1, news item 2, news item 3, news item 4, news item 5, "
                + "# Guides, guide item 1, guide item 2, guide item 3]", rows(page.list).toString());

        // The next start shows the same page from the cache first.
        Page again = new Page();
        // Only the cache links this presenter to the refresh above, so equal rows show that the
        // cache was used.
        presenterFor(again).queryLocal("cate_city");
        ListTestSupport.await(() -> again.local != null && again.localBanner != null);
        assertEquals(rows(page.list), rows(again.local));
        assertEquals(3, again.localBanner.size());
    }

    @Test
    public void categoryWithoutBannerHidesIt() throws Exception {
        // Blanks the bannerid of the first cate_city entry under columns.cates in the stub's store
        // before the page is requested.
        server.store().object("columns").getAsJsonObject("cates").getAsJsonArray("cate_city")
                .get(0).getAsJsonObject().addProperty("bannerid", "");
        Page page = new Page();
        presenterFor(page).requestRefresh("cate_city");
        ListTestSupport.await(() -> page.bannerHidden && page.list != null);
        // Because the page has no banner, showBannerList is never called and the field stays null.
        assertNull(page.banner);
    }
}
