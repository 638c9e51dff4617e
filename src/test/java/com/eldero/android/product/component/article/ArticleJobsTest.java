package com.eldero.android.product.component.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.ServerRedirect;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.product.component.ServerAnswer;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {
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

    private ArticleEntity load(ArticleModel model, String titleid) throws Exception {
        InfoBean info = new InfoBean();
        info.setInfoId(titleid);
        info.setResourceId("r01");
        info.setInfoType("1");
        ServerAnswer answer = new ServerAnswer();
        JPaaSRequest.post("jmportalnzjk", "infocontent", model.requestArticle(info), answer);
        return new ArticleParser().parserContent(answer.await().data);
    }

    /** The article's text comes from the server and is laid out as the page the fragment shows. */
    @Test
    public void articleIsLoadedAndLaidOut() throws Exception {
        ArticleModel model = new ArticleModel();
        ArticleEntity entity = load(model, "1001");

        assertEquals("市政务服务中心延长周末办理时间", entity.getTitle());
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

        assertEquals(null, entity.getContent());
        assertEquals("信息不存在", entity.getMessage());
    }
}
