/*
 * Exercises the article path against a StubServer: ArticleModel builds the infocontent request for
 * an InfoBean, JPaaSRequest posts it, ServerAnswer waits for the reply, and ArticleParser turns it
 * into an ArticleEntity, whose content ArticleModel then lays out as HTML. A known id gives a
 * titled article; an unknown one gives only the server's message. The share test goes through
 * ArticleActivity instead and needs the database and reset tap guards before its click counts.
 */
package com.eldero.android.product.component.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.ServerRedirect;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListTestSupport;
import com.eldero.android.product.component.ServerAnswer;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {
    /**
     * The same base is set on HttpUtils and on ConstantNew in setUp, before the stub starts.
     */
    private static final String BASE = "https://app.gov-portal.example/jmas-jimp-server/";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        HttpUtils.getInstance().setBaseUrl(BASE);
        ConstantNew.init(BASE, null, null, null, null);
        server = StubServer.start().useForApp();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerRedirect.PROPERTY);
    }

    /**
     * Fills the InfoBean fields the request is built from (the id, resource r01, type 1), posts it
     * under "jmportalnzjk" and "infocontent", and parses the raw reply.
     */
    private ArticleEntity load(ArticleModel model, String titleid) throws Exception {
        InfoBean info = new InfoBean();
        info.setInfoId(titleid);
        info.setResourceId("r01");
        info.setInfoType("1");
        ServerAnswer answer = new ServerAnswer();
        JPaaSRequest.post("jmportalnzjk", "infocontent", model.requestArticle(info), answer);
        // await returns after 10 s even without an answer, in which case data is still null when
        // handed to the parser.
        return new ArticleParser().parserContent(answer.await().data);
    }

    /** The article's text comes from the server and is laid out as the page the fragment shows. */
    @Test
    public void articleIsLoadedAndLaidOut() throws Exception {
        ArticleModel model = new ArticleModel();
        ArticleEntity entity = load(model, "1001");

        assertEquals("市政务服务中心延长周末办理时间", entity.getTitle());
        // getContent turns the body into the page HTML; the checks below look for the body text, a
        // title div and the title.
        String html = model.getContent(entity.getContent(), entity);
        assertTrue(html.contains("周六全天开放，社保、公积金业务均可办理"));
        assertTrue(html.contains("<div id='title'"));
        assertTrue(html.contains("市政务服务中心延长周末办理时间"));
        assertTrue(html.contains("市政务服务中心"));
    }

    /** No article: no content, and the server's message for the toast. */
    @Test
    public void unknownArticleGivesTheServersMessage() throws Exception {
        ArticleEntity entity = load(new ArticleModel(), "9999");

        // An unknown id parses to an entity with null content and the server's message.
        assertEquals(null, entity.getContent());
        assertEquals("信息不存在", entity.getMessage());
    }

    /** 分享 on an article hands its title and link to Android's share sheet; the handed-on share is reported. */
    @Test
    public void articleShareOpensTheShareSheetWithItsTitleAndLink() throws Exception {
        // ArticleActivity needs the database, which this class's setUp does not initialise.
        com.eldero.android.product.utils.DbUtils.getInstance().init(RuntimeEnvironment.getApplication());
        // Gives the first stored article a downurl; the shared text is expected to end with it.
        server.store().list("articles").get(0).getAsJsonObject().addProperty("downurl", "https://news.test/1001.html");
        InfoBean info = new InfoBean();
        info.setInfoId("1001");
        info.setResourceId("r01");
        info.setInfoType("1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("INFO_ENTITY", info);
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, open).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) activity.findViewById(R.id.webview_linearlayout)).getChildAt(0);
        // Waits until the article HTML is loaded, so the share has a title and a link to hand on.
        ListTestSupport.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The tap guards keep their last click time in static fields across tests; resetting them
        // keeps this click from being taken as a double tap.
        ListTestSupport.resetTimeKeepers();
        activity.findViewById(R.id.content_share).performClick();

        // The started activity is a chooser, with the actual send intent held under EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("市政务服务中心延长周末办理时间", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://news.test/1001.html"));
        // The share report reaches the server asynchronously, so the analytics list's text is
        // polled for "shared".
        ListTestSupport.await(() -> server.store().list("analytics").toString().contains("shared"));
        assertTrue(server.store().list("analytics").toString().contains("shared"));
    }
}
