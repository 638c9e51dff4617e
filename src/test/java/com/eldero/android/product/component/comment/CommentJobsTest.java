/*
 * Exercises the comment endpoints through JPaaSRequest against a stub server: posting a comment,
 * listing it, refusing blank text and counting a praise once. One test instead drives
 * CommentActivity's write dialog. Request parameters are built by CommentModel and PariseModel, so
 * each test covers both the request those models build and the server's answer. setUp points
 * HttpUtils and ConstantNew at one base address before the stub starts.
 */
package com.eldero.android.product.component.comment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.ServerRedirect;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListTestSupport;
import com.eldero.android.product.component.ServerAnswer;
import com.eldero.android.product.component.praise.PariseModel;
import com.eldero.stub.server.StubServer;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {
    /**
     * The same base address goes to HttpUtils and to ConstantNew, so both request paths resolve
     * against it.
     */
    private static final String BASE = "https://app.gov-portal.example/jmas-jimp-server/";
    private StubServer server;
    /**
     * Used only to build parameter maps, so sharing it across tests carries no state.
     */
    private final CommentModel model = new CommentModel();

    @Before
    public void setUp() throws Exception {
        HttpUtils.getInstance().setBaseUrl(BASE);
        ConstantNew.init(BASE, null, null, null, null);
        // Started after the base address is set.
        server = StubServer.start().useForApp();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears a JVM-wide property so the redirect does not leak into later tests.
        System.clearProperty(ServerRedirect.PROPERTY);
    }

    /**
     * Posts one interface call, blocks on ServerAnswer until the reply arrives, and parses its
     * data as JSON; a body that is not JSON throws and fails the test.
     */
    private JSONObject post(String interfaceId, java.util.Map<String, String> params) throws Exception {
        ServerAnswer answer = new ServerAnswer();
        JPaaSRequest.post("jmportalnzjk", interfaceId, params, answer);
        return new JSONObject(answer.await().data);
    }

    /** The first page as CommentPresenter reads it: "infolist" items as CommentBean. */
    private List<CommentBean> firstPage() throws Exception {
        // Uses the same info and resource ids as the posts, so the first page covers what the
        // tests just added.
        JSONArray list = post("listComment", model.requestCommentList("1001", "r01", "", "1", "0")).getJSONArray("infolist");
        List<CommentBean> comments = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            // Each item is turned back into text and read by Gson, so field names must match
            // CommentBean.
            comments.add(new Gson().fromJson(list.getJSONObject(i).toString(), CommentBean.class));
        }
        return comments;
    }

    @Test
    public void commentPostedIsThenListed() throws Exception {
        JSONObject answer = post("addComment", model.requestComment("1001", "r01", "周六能办居住证吗", "", "zhangsan", "1"));
        assertEquals("true", answer.getString("result"));
        // The answer also carries autoaudit "true", and the comment is listed right after posting.
        assertEquals("true", answer.getString("autoaudit"));

        List<CommentBean> comments = firstPage();
        assertEquals(1, comments.size());
        assertEquals("周六能办居住证吗", comments.get(0).getContext());
        assertEquals("zhangsan", comments.get(0).getName());
        // The praise count comes back as the string "0", not as a number.
        assertEquals("0", comments.get(0).getGoodnum());
    }

    /** 写评论 on the comment screen opens the dialog; the comment sent from it is posted and then listed. */
    @Test
    public void commentWrittenOnTheScreenIsPostedAndListed() throws Exception {
        // Only this test starts a screen, so only it needs the app setup.
        ListTestSupport.initApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("TITLE_ID", "1001").putExtra("RESOURCE_ID", "r01").putExtra("CTYPE", "1");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // The list view wraps its adapter with header and footer views; unwrapping gives an
        // adapter whose count and items are the comments alone.
        ListAdapter comments = ((HeaderViewListAdapter) ((ListView) activity.findViewById(R.id.comment_list)).getAdapter()).getWrappedAdapter();

        activity.findViewById(R.id.comment_write_tv).performClick();
        // The dialog opened by the tap on the write button is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_edit)).setText("窗口几点开门");
        dialog.findViewById(R.id.submit).performClick();
        // Polls because the post and the reload both finish after the click returns.
        ListTestSupport.await(() -> comments.getCount() > 0);

        assertEquals("窗口几点开门", ((CommentBean) comments.getItem(0)).getContext());
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        // Text made only of spaces counts as empty.
        JSONObject answer = post("addComment", model.requestComment("1001", "r01", "   ", "", "zhangsan", "1"));

        assertEquals("false", answer.getString("result"));
        assertEquals("评论内容不能为空", answer.getString("message"));
        // The refused comment is not stored, so the first page stays empty.
        assertEquals(0, firstPage().size());
    }

    /** A comment's praise (as CommentActivity sends it) counts once per device. */
    @Test
    public void praiseRaisesTheCountOnce() throws Exception {
        // Posted with an empty name; only its comment id is needed here.
        post("addComment", model.requestComment("1001", "r01", "好消息", "", "", "1"));
        String commentId = firstPage().get(0).getCommentid();
        PariseModel pariseModel = new PariseModel();

        assertEquals("true", post("goodAdd", pariseModel.requestParise(commentId, "", "3")).getString("result"));
        // The second identical praise is refused, which keeps the count at one.
        assertEquals("false", post("goodAdd", pariseModel.requestParise(commentId, "", "3")).getString("result"));

        CommentBean comment = firstPage().get(0);
        assertEquals("1", comment.getGoodnum());
        // Both the count and the isgood flag reflect the single accepted praise.
        assertEquals("true", comment.getIsgood());
    }
}
