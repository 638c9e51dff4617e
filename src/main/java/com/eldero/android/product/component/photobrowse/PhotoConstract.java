/*
 * Groups the two interfaces that the photo browser's presenter and view implement, so each side
 * reaches the other only through these calls.
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;

/**
 * Contract of the photo browser (PhotoBrowseActivity and PhotoPresenter).
 */
public class PhotoConstract {

    public interface Presenter {
        /**
         * PhotoBrowseActivity passes the info id as titleid.
         */
        void requestArticle(String resourceid, String titleid);

        void queryIsCollection(String infoid);

        void collectInfo(InfoBean infoEntity);

        void cancleCollection(String infoid);

        /**
         * Unlike requestArticle, the info id comes first here and the resource id second.
         */
        void requestNum(String titleid, String resourceid, int type);

        void savaSharePic(String titleid, String picUrl);

        void downPic(String picUrl);
    }

    public interface View extends IView {
        void showPhoto(PhotoEntity photoEntity, ArrayList<String> images);

        void showCollectBtn(boolean isCollect);

        void intentLogin();

        void showCommentNum(String num);
    }
}
