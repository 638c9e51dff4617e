/*
 * Declares the article screen's two sides: a Presenter that takes article, count, collection,
 * analytics, score and collected-state requests, and a View, extending IView, that receives the
 * rendered article, detail bean, collect-button state, login redirect and comment count.
 */
package com.eldero.android.product.component.article;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.infolist.InfoBean;

public class ArticleContract {

    public interface Presenter{

        void requestArticle(InfoBean infoEntity);

        void requestNum(String resoutceid, String titleid, int type);

        void cancelCollection(String titleid);

        void collectInfo(InfoBean infoEntity);

        void reportAnalytics(String siteid, String titleid, String url);

        void requestAddScore(InfoBean infoEntity);

        void queryIsCollection(String textid);
    }


    public interface View extends IView {

        void showArticle(ArticleEntity articleEntity, String webviewcontent);

        void setInfoDetail(InfoBean infoEntity);

        void showCollectBtn(boolean isCollect);

        void intentLogin();

        void showCommentNum(String string);
    }
}
