package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds one fragment's list view from two sources: the local cache (queryInfoList) and the network
 * (requestRefresh, requestMore). In banner mode it also derives an image URL list and a title
 * list, index-aligned with the beans.
 */
public class InfoListPresenter extends BasePresenter<InfoListContract.View, FragmentEvent>
    implements InfoListContract.Presenter {

    private InfoListModel mInfoListModel;

    public InfoListPresenter() {
        mInfoListModel = new InfoListModel();
    }

    @Override
    public void queryInfoList(String resourceId, int limit, boolean isBanner) {
        // The subscription is dropped at fragment DESTROY, so results never reach a destroyed
        // view. A null or empty cached list makes no view call at all.
        mInfoListModel.queryInfoList(resourceId, limit).compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(list -> {
            if (list != null && list.size() > 0 && getView() != null) {
                if (isBanner) {
                    List<String> imgs = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    for (InfoBean bean : list) {
                        String imagUrl = bean.getImageurl();
                        // The image field can hold several comma-separated URLs, and only the
                        // first is shown. replaceAll swaps every "_middle" for "_big", so
                        // "a_middle.jpg,b.jpg" becomes "a_big.jpg".
                        if (imagUrl.contains(",")) {
                            imagUrl = imagUrl.split(",")[0];
                        }
                        imagUrl = imagUrl.replaceAll("_middle", "_big");
                        imgs.add(imagUrl);
                        titles.add(bean.getInfotitle());
                    }
                    getView().showLocalBanner(list, imgs, titles);
                } else {
                    getView().showLocalList(list);
                }
            }
        });
    }

    @Override
    public void requestRefresh(String resourceId, int page, boolean isBanner) {
        JPaaSRequest.post("jmportalnzjk", "infolist", mInfoListModel.requestInfoList(resourceId,"","","",
                "1",page+""), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                InfoListParser parser = new InfoListParser();
                List<InfoListEntity> entitys = parser.parserInfo(result);
                if (entitys == null || entitys.size() <= 0) {
                    if (getView() != null) {
                        getView().showRefreshError();
                    }
                    return;
                }
                // The first entity's flag is stored per resource under "infolist_<id>".
                // requestMore writes to the same key.
                if (entitys.get(0).getFlag() != null) {
                    SPUtils.init().put("infolist_" + resourceId,entitys.get(0).getFlag());
                }
                // The unread-count message is only worked out when the response holds exactly one
                // entity.
                if (entitys.size() == 1) {
                    InfoListEntity entity = entitys.get(0);
                    // A stored count of 0 means no earlier count, so the first refresh shows
                    // nothing. For example, old 20 and new 25 gives "5"; new 35 gives "10+"; a new
                    // count that is equal or lower shows nothing. The new count is stored in every
                    // case, and it must be a decimal integer string for parseInt.
                    int oldNum = SPUtils.init().getInt("infolist_num_"+resourceId,0);
                    String newNumStr = entity.getInfonum();
                    if (newNumStr != null && !"".equals(newNumStr)) {
                        int newNum = Integer.parseInt(newNumStr);
                        SPUtils.init().put("infolist_num_"+resourceId,newNum);
                        if (oldNum != 0 && newNum - oldNum > 0 && newNum - oldNum <= 10) {
                            if (getView() != null) {
                                getView().showTopMessage("有"+(newNum - oldNum)+"条数据更新");
                            }
                        } else if (oldNum != 0 && newNum - oldNum > 10) {
                            if (getView() != null) {
                                getView().showTopMessage("有10+条数据更新");
                            }
                        }
                    }
                }

                List<InfoBean> infos = new ArrayList<>();
                for (InfoListEntity entity : entitys) {
                    List<InfoBean> beans = entity.getInfo();
                    if (beans != null && beans.size() > 0) {
                        //更新数据库前先把老数据删除
                        String resourceId = beans.get(0).getResourceId();
                        DbUtils.getInstance().info().queryBuilder().where(InfoBeanDao
                                        .Properties.ResourceId.eq(resourceId),
                                InfoBeanDao.Properties.Mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();

                        //插入数据库
                        DbUtils.getInstance().info().insertInTx(beans);
                        infos.addAll(beans);
                    }
                }
                // The database is written before this view check, so the cache updates even if the
                // view has already detached.
                if (getView() != null) {
                    // This uses the same first-URL and "_big" derivation as queryInfoList.
                    if (isBanner) {
                        List<String> imgs = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        for (InfoBean bean : infos) {
                            String imagUrl = bean.getImageurl();
                            if (imagUrl.contains(",")) {
                                imagUrl = imagUrl.split(",")[0];
                            }
                            imagUrl = imagUrl.replaceAll("_middle", "_big");
                            imgs.add(imagUrl);
                            titles.add(bean.getInfotitle());
                        }
                        getView().showBannerList(infos, imgs, titles);
                    } else {
                        getView().showRefreshList(infos);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().showRefreshError();
                }

            }
        });
    }

    @Override
    public void requestMore(String resourceid, String topid, String orderid, String time, int type, int size) {
        // Loads the next page from the cursor given by topid, orderid and time. Unlike a
        // refresh, these results are not written to the database.
        JPaaSRequest.post("jmportalnzjk", "infolist", mInfoListModel.requestInfoList(resourceid,topid,orderid,time,
                "2",size+""), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                InfoListParser parser = new InfoListParser();
                List<InfoListEntity> entitys = parser.parserInfo(result);
                SPUtils.init().put("infolist_" + resourceid,entitys.get(0).getFlag());
                List<InfoBean> infos = new ArrayList<>();
                for (InfoListEntity entity : entitys) {
                    infos.addAll(entity.getInfo());
                }

                if (getView() != null) {
                    getView().showMoreInfoList(infos);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().showMoreError();
                }
            }
        });
    }

}
