/*
 * Declares the calls the comment screen makes on its presenter, each carrying the title id,
 * resource id and comment type, and the callbacks its view takes for refreshed and appended lists,
 * empty results, likes and submits.
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.complat.base.IView;

import java.util.List;

public class CommentContract {

    /**
     * Implemented by CommentActivity, which receives the results of the presenter calls below.
     */
    public interface View extends IView {
        // 展示刷新结果
        void showRefreshList(List<CommentBean> refreshList);
        // 展示上拉加载更多列表
        void showMoreList(List<CommentBean> datas);

        /**
         * Called after a refresh to end the refresh state and show the no-comment view when the
         * list is empty.
         */
        void showRefreshNoData();

        /**
         * Signals that a load-more returned nothing.
         */
        void showMoreNoData();
        // 点赞成功后刷新列表
        void refreshParise(int postion);
        // 刷新评论列表
        void refreshComment(String msg,boolean isSuccess);

    }

    /**
     * In requestMoreList, commentId is the last shown comment's id, used as the cursor for the
     * next batch.
     */
    public interface Presenter {
        // 请求数据Json解析，刷新列表
        void requestRefreshList(String titleId, String resourceId, String ctype);
        // 上拉加载更多
        void requestMoreList(String titleId, String resourceId,String commentId, String ctype);
        // 评论点赞
        void requestParise(String titleId,
                           String resourceId,int type,int position);
        // 提交评论
        void submitCommnet(String titleId, String resourceId, String context, String commentid, String ctype);
        // 点赞评论分析
        void reportAnalytics(String titleId, String resourceId, String tag, String content);
    }
}
