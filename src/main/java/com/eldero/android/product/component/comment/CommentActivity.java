/*
 * Shows a paged comment list for one title and resource, and lets the user like comments and write
 * new ones. The three ids arrive as intent extras set by intent(), are read in initData and passed
 * to each list and submit call. Pull-to-refresh reloads from the start and load-more sends the
 * last shown comment's id. The CommentContract.View methods then update the adapter, the loading
 * states and the empty view. The write dialog is kept in mDialog so later callbacks can dismiss
 * it.
 */
package com.eldero.android.product.component.comment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmCommentDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.CommentInfolistBinding;

import java.util.List;

public class CommentActivity  extends BaseActivity<CommentPresenter, CommentInfolistBinding> implements CommentContract.View {

    private static final String TITLE_ID = "TITLE_ID";//评论标题的编号
    private static final String RESOURCE_ID  = "RESOURCE_ID";//评论资源的编号
    private static final String CTYPE = "CTYPE";//评论资源的类型
    private CommentListAdapter mAdapter;
    private JmCommentDialog mDialog;
    private String titleid = "";//评论标题编号
    private String resourceid = "";//评论标题的资源编号
    private String ctype = "";// 评论资源类型

    /**
     * Starts this screen with the three ids as extras under the same keys that initData reads.
     */
    public static void intent(Activity context, String titleid, String resourceid, String ctype) {
        Intent intent = new Intent();
        intent.putExtra(TITLE_ID, titleid);
        intent.putExtra(RESOURCE_ID, resourceid);
        intent.putExtra(CTYPE, ctype);
        intent.setClass(context, CommentActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected CommentInfolistBinding getBinding(LayoutInflater inflater) {
        return CommentInfolistBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // 初始化设置
        binding.commentList.setCanLoadMore(true);
        binding.commentList.setAutoLoadMore(true);
        binding.commentList.setCanRefresh(true);
        mAdapter = new CommentListAdapter(this);
        binding.commentList.setAdapter(mAdapter);
        binding.commentList.setOnRefreshListener(() -> {
            // 下拉刷新
            presenter.requestRefreshList(titleid, resourceid, ctype);

        });

        binding.commentList.setOnLoadListener(() -> {
            // 上拉加载
            if (mAdapter.getList().size() > 0) {
                String commentId = mAdapter.getList().get(mAdapter.getCount() - 1).getCommentid();
                presenter.requestMoreList(titleid, resourceid,commentId, ctype);
            } else {
                // 列表为空时直接结束加载状态
                binding.commentList.onLoadMoreComplete();
            }
        });

        // 点赞事件监听
        mAdapter.setListener((commentId, postion, isGood) -> {
            // A comment already liked only gets a toast; otherwise its id goes to requestParise
            // with an empty second argument, type 3 and the row position.
            if (isGood) {
                ToastUtils.showShort(R.string.parise_already);
            } else {
                // 请求服务器，refresh数据
                presenter.requestParise(commentId, "", 3, postion);
            }
        });
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra makes the field null, replacing its empty-string default.
            titleid = getIntent().getStringExtra(TITLE_ID);
            resourceid = getIntent().getStringExtra(RESOURCE_ID);
            ctype = getIntent().getStringExtra(CTYPE);
        }
        // 请求数据
        presenter.requestRefreshList(titleid, resourceid, ctype);
    }

    @Override
    public void setPresenter() {
        presenter=new CommentPresenter();
    }

    @Override
    public void toastMessage(String message) {
        // 如果对话框不为空，就先让对话框取消
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    /**
     * 展示下拉刷新列表
     *
     * @param refreshList
     */
    @Override
    public void showRefreshList(List<CommentBean> refreshList) {
        // Replaces the adapter list, then reuses showRefreshNoData to stop the refresh state and
        // set the empty view from the new size.
        mAdapter.notifyRefresh(refreshList);
        // 根据刷新请求数据返回的条数，若为零，则显示“暂无评论”的UI
        this.showRefreshNoData();
    }

    /**
     * 展示上拉加载更多列表
     *
     * @param moreList
     */
    @Override
    public void showMoreList(List<CommentBean> moreList) {
        // Clears the failed flag that showMoreNoData sets, ends the loading state, then appends
        // the batch.
        binding.commentList.setLoadFailed(false);
        binding.commentList.onLoadMoreComplete();
        mAdapter.notifyMore(moreList);
    }

    /**
     * 刷新数据后根据结果的UI
     */
    @Override
    public void showRefreshNoData() {
        binding.commentProgressbar.setVisibility(View.GONE);
        binding.commentList.onRefreshComplete();
        binding.commentProgressbar.setVisibility(View.GONE);
        // The empty view follows the adapter's list size, so this must run after the list has been
        // replaced.
        if (mAdapter.getList().size() > 0) {
            binding.commentNodata.getRoot().setVisibility(View.GONE);
        } else {// 暂无评论的UI
            binding.commentNodata.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上拉加载无数据时候
     */
    @Override
    public void showMoreNoData() {
        // Sets the failed flag that showMoreList clears, then ends the loading state.
        binding.commentList.setLoadFailed(true);
        binding.commentList.onLoadMoreComplete();
    }

    /**
     * 关闭对话框并提示，需要时重新加载评论列表
     *
     * @param msg
     * @param isSuccess
     */
    @Override
    public void refreshComment( String msg, boolean isSuccess) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtils.showShort(msg);
        // The message is toasted either way, but only a successful submit reloads the list from
        // the start.
        if (isSuccess) {
            // 重新加载评论列表
            presenter.requestRefreshList(titleid, resourceid, ctype);
        }
    }

    /**
     * 刷新点赞状态
     *
     * @param postion
     */
    @Override
    public void refreshParise(int postion) {
        // The adapter bumps the like count and marks the row liked, which disables its like
        // button.
        mAdapter.updataView(postion);
    }

    /**
     * 弹出写评论对话框
     *
     * @param view
     */
    public void writeOnClick(View view) {
        // 写评论
        mDialog = new JmCommentDialog.Builder(this).setListener(comment -> {
            // An empty comment and a whitespace-only comment get different toasts and keep the
            // dialog open; otherwise the dialog closes and the trimmed text is submitted with an
            // empty comment id.
            if ("".equals(comment)) {
                ToastUtils.showShort(R.string.comment_toast_one);
                return;
            }

            String contextValue = comment.trim();
            if ("".equals(contextValue)) {// 没有输入文字，只输入了空格
                ToastUtils.showShort(R.string.comment_toast_two);
                return;
            }
            mDialog.cancel();
            presenter.submitCommnet(titleid, resourceid, contextValue, "", ctype);
        }).create();
        mDialog.show();
    }

    @Override
    public void showEmptyView() {

    }
}
