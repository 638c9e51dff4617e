/*
 * Robolectric tests that drive SearchPresenter against the StubServer and the local database,
 * using a recording Screen as the presenter's view. Each presenter call reports back through
 * SearchContract.View callbacks, and Screen stores what it receives in fields. Server-backed calls
 * complete in later looper work, so the tests poll those fields with ServerAnswer.idleUntil.
 * History is read back with queryHistory, once from a fresh presenter and view, to show it is
 * stored rather than held in memory.
 */
package com.eldero.android.product.component.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.ServerRedirect;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.product.component.ServerAnswer;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    private static final String BASE = "https://app.gov-portal.example/jmas-jimp-server/";
    private StubServer server;
    private SearchPresenter presenter;
    /**
     * JUnit creates a new test instance for each test method, so every test starts with a fresh
     * Screen whose hot and result are null and whose history is empty.
     */
    private final Screen screen = new Screen();

    /** The search screen as SearchPresenter drives it. */
    static class Screen implements SearchContract.View {
        /**
         * These stay null until their callbacks run, and the waits in the tests poll exactly that.
         */
        List<String> hot;
        SearchBean result;
        List<SearchHistoryBean> history = new ArrayList<>();
        boolean emptyHistory;

        @Override
        public void showHotSearch(List<String> list) {
            hot = list;
        }

        @Override
        public void showSearch(SearchBean searchBean) {
            result = searchBean;
        }

        /**
         * Copies the list so the test keeps its own snapshot, and clears emptyHistory in case an
         * earlier showEmptyHistory set it.
         */
        @Override
        public void showHistory(List<SearchHistoryBean> objects) {
            history = new ArrayList<>(objects);
            emptyHistory = false;
        }

        @Override
        public void showEmptyHistory() {
            history = new ArrayList<>();
            emptyHistory = true;
        }

        /**
         * New entries go to index 0, keeping the newest first.
         */
        @Override
        public void addHistory(SearchHistoryBean bean) {
            history.add(0, bean);
        }

        @Override
        public void setPresenter() {
        }

        @Override
        public void showEmptyView() {
        }

        @Override
        public void toastMessage(String message) {
        }
    }

    @Before
    public void setUp() throws Exception {
        HttpUtils.getInstance().setBaseUrl(BASE);
        ConstantNew.init(BASE, null, null, null, null);
        // The database is initialised before the presenter is created, so the history calls have a
        // database to read and write.
        DbUtils.getInstance().init(RuntimeEnvironment.getApplication());
        server = StubServer.start().useForApp();
        presenter = new SearchPresenter();
        // The view must be attached before any request, because results are delivered to the
        // attached view.
        presenter.attachView(screen);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerRedirect.PROPERTY);
    }

    /** A search as SearchActivity runs it: the query kept in history, then apps and info matched. */
    @Test
    public void searchListsMatchesAndKeepsTheQuery() throws Exception {
        // saveHistory completes without waiting; only requestRefresh needs the looper to be idled
        // until the server answers.
        presenter.saveHistory("社保");
        presenter.requestRefresh("社保", 1, 9999);
        ServerAnswer.idleUntil(() -> screen.result != null);

        assertEquals(1, screen.result.getApplist().size());
        assertEquals("社保查询", screen.result.getApplist().get(0).getName());
        assertEquals(1, screen.result.getInfo().size());
        assertEquals("1001", screen.result.getInfo().get(0).getInfoId());
        assertEquals("1", screen.result.getInfo().get(0).getInfoType());

        // A new presenter and a new Screen read the history, so the keyword can only come from
        // storage, not from the first presenter's memory.
        SearchPresenter reopened = new SearchPresenter();
        Screen later = new Screen();
        reopened.attachView(later);
        reopened.queryHistory();
        assertEquals(1, later.history.size());
        assertEquals("社保", later.history.get(0).getKeyword());
    }

    @Test
    public void hotWordsComeFromTheServer() throws Exception {
        presenter.requestHotSearch();
        ServerAnswer.idleUntil(() -> screen.hot != null);

        assertEquals(3, screen.hot.size());
        assertEquals("社保", screen.hot.get(0));
    }

    /** History is newest first, each keyword once; deleting one or all empties it. */
    @Test
    public void historyKeepsEachKeywordOnceNewestFirst() {
        presenter.saveHistory("社保");
        presenter.saveHistory("公积金");
        // Saving 社保 again moves it to the front instead of adding a row: three saves give two
        // entries, 社保 first and 公积金 second.
        presenter.saveHistory("社保");
        presenter.queryHistory();

        assertEquals(2, screen.history.size());
        assertEquals("社保", screen.history.get(0).getKeyword());
        assertEquals("公积金", screen.history.get(1).getKeyword());

        // Deleting index 1 removes 公积金 and leaves one entry; deleteAllHistory then makes
        // queryHistory call showEmptyHistory, which sets emptyHistory.
        presenter.deleteHistory(screen.history.get(1));
        presenter.queryHistory();
        assertEquals(1, screen.history.size());

        presenter.deleteAllHistory();
        presenter.queryHistory();
        assertTrue(screen.emptyHistory);
    }
}
