/*
 * Loads a category's column resources and each resource's info items, first from the local
 * database and then from the network, and hands them to the view. queryLocal reads the stored
 * resources through ColumnModel and then runs the local banner and item queries. requestRefresh
 * posts to the catescol service and rewrites the stored resources when the returned flag changes.
 * It then posts infolist requests for the banner and for all resources, storing each result in the
 * InfoBean table. Both paths build the same display list, one header InfoBean per resource
 * followed by that resource's items, and every view call is guarded by a null check on getView().
 */
package com.eldero.android.product.component.columnwithinfo;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ColumnEntity;
import com.eldero.android.product.component.column.ColumnModel;
import com.eldero.android.product.component.column.ColumnParser;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListEntity;
import com.eldero.android.product.component.infolist.InfoListModel;
import com.eldero.android.product.component.infolist.InfoListParser;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the column-with-info screen, bound to fragment lifecycle events; the two models
 * are created once in the constructor and reused by every query.
 */
public class ColumnInfoListPresenter extends BasePresenter<ColumnInfoListContract.View, FragmentEvent> implements ColumnInfoListContract.Presenter {
    private ColumnModel mColumnModel;
    private InfoListModel mInfoListModel;

    public ColumnInfoListPresenter() {
        mColumnModel = new ColumnModel();
        mInfoListModel = new InfoListModel();
    }

    @Override
    public void queryLocal(String cateid) {
        // The category id is passed as both arguments to queryCates; bindUntilEvent(DESTROY) ends
        // the subscription when the fragment is destroyed, so no callback runs after that.
        mColumnModel.queryCates(cateid,cateid).compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> datas) {
                        if (getView() != null) {
                            // The column list is shown first, then the banner and item queries
                            // start from the same list; an empty list skips the banner query and
                            // queries items with an empty id string.
                            getView().setColumnList(datas);
                        }
                        // 首先展示轮播图
                        queryBannerList(datas);
                        // 展示资源
                        queryInfoList(datas);

                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }

    /**
     * 查本地banner
     *
     * @param datas
     */
    private void queryBannerList(List<ResourceBean> datas) {
        // Only the first resource's banner id decides the banner; an empty list leaves the banner
        // untouched.
        if(datas.size() > 0){
            String bannerId = datas.get(0).getBannerid();
            if (StringUtils.isEmpty(bannerId)) {
                // 隐藏Banner
                if (getView() != null) {
                    getView().hideBannerView();
                }
            } else {
                // The banner id is queried like a resource id, with BANNER_LIST_COUNT as the count
                // argument.
                mInfoListModel.queryInfoList(bannerId, BaseConfig.BANNER_LIST_COUNT).
                        compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY)).
                        subscribe(infoBeanList -> {
                            if (getView() != null) {
                                getView().showLocalBanner(infoBeanList);
                            }
                        });
            }
        }
    }

    /**
     * 查本地对应资源下得所有信息
     *
     * @param datas
     */
    private void queryInfoList(List<ResourceBean> datas) {
        // Joins resource ids with commas and no trailing comma, e.g. ids A, B, C give "A,B,C"; one
        // id gives just that id and an empty list gives an empty string.
        StringBuilder resourceIds = new StringBuilder();
        for (int i = 0; i < datas.size(); i++) {
            ResourceBean resourceBean = datas.get(i);
            if (i == datas.size() - 1) {
                resourceIds.append(resourceBean.getResourceId());
            } else {
                resourceIds.append(resourceBean.getResourceId());
                resourceIds.append(",");
            }
        }
        mInfoListModel.queryInfoListByIds(resourceIds.toString())
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(infoBeanList -> {
                    // A null or empty result leaves the displayed list unchanged.
                    if (infoBeanList != null && infoBeanList.size() > 0) {
                        List<InfoBean> showInfoBeanList = new ArrayList<>();
                        // Groups items under their resource: a header bean carrying the resource
                        // id, name, time and show type as info type, then each fetched item with a
                        // matching resource id in fetch order. E.g. resources [A, B] and items
                        // [b1, a1] give [A, a1, B, b1]. Items matching no resource are dropped,
                        // and a resource listed twice gets its items twice.
                        for (ResourceBean resourceBean : datas) {
                            String resId = resourceBean.getResourceId();
                            InfoBean resInfoBean = new InfoBean();
                            resInfoBean.setResourceId(resourceBean.getResourceId());
                            resInfoBean.setResName(resourceBean.getResourceName());
                            resInfoBean.setTime(resourceBean.getTime());
                            resInfoBean.setInfoType(resourceBean.getShowtype());
                            showInfoBeanList.add(resInfoBean);
                            for (InfoBean infoBean : infoBeanList) {
                                // Each fetched item needs a non-null resource id, since equals is
                                // called on it.
                                if (infoBean.getResourceId().equals(resId)) {
                                    showInfoBeanList.add(infoBean);
                                }
                            }
                        }
                        if (getView() != null) {
                            getView().showLocalList(showInfoBeanList);
                        }
                    }
                });
    }

    @Override
    public void requestRefresh(String cateid) {
        // Posts the category id to the catescol service; the whole refresh chain runs in this
        // callback.
        JPaaSRequest.post("jmportalnzjk", "catescol",mColumnModel.requestCates(cateid),new RequestCallBack<String>() {
            @Override
            public void onSuccess(String res) {
                // An empty response ends the refresh with no view call and no error shown.
                if (StringUtils.isEmpty(res)) {
                    return;
                }
                ColumnParser parser = new ColumnParser();
                ColumnEntity entity = parser.parseCol(res,cateid,false);
                String marknew = entity.getFlag();
                // Flag stored for this category by the last rewrite, or "-1" when none is stored.
                String markold = SPUtils.init().getString("cates_" + cateid, "-1");
                // The database is rewritten only when a non-empty flag differs from the stored
                // one: the flag is saved, every ResourceBean row of this category is deleted, and
                // the parsed resources are inserted in one transaction. An unchanged flag keeps
                // the rows as they are.
                if (!StringUtils.isEmpty(marknew) && !marknew.equals(markold)) {
                    SPUtils.init().put("cates_" + cateid, marknew);
                    // 更新数据库
                    ResourceBeanDao resourceBeanDao = DbUtils.getInstance().getDaoSession().getResourceBeanDao();
                    resourceBeanDao.queryBuilder().where(ResourceBeanDao.Properties.Cateid.eq(cateid)).buildDelete().executeDeleteWithoutDetachingEntities();
                    resourceBeanDao.insertInTx(entity.getResource());
                }

                // The view and both follow-up requests get the parsed resources whether or not the
                // database was rewritten.
                if (getView() != null) {
                    getView().setColumnList(entity.getResource());
                }

                // 请求轮播图数据
                requestBannerInfo(entity.getResource());

                // 请求资源下的资源信息
                requestInfoList(entity.getResource());
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (getView() != null) {
                    getView().showRefreshError();
                }
            }
        });
    }

    /**
     * 请求栏目下各资源的信息列表
     *
     * @param resourceList 栏目数据
     */
    private void requestInfoList(final List<ResourceBean> resourceList) {
        // 查询资源编号
        StringBuilder resourceIds = new StringBuilder();
        // Same comma-joined id string as in queryInfoList; it is also part of the preferences key
        // below.
        for (int i = 0; i < resourceList.size(); i++) {
            ResourceBean resourceBean = resourceList.get(i);
            if (i == resourceList.size() - 1) {
                resourceIds.append(resourceBean.getResourceId());
            } else {
                resourceIds.append(resourceBean.getResourceId());
                resourceIds.append(",");
            }
        }


        // Sends the joined ids to the infolist service with "1" and COLUMNWITH_LIST_COUNT as the
        // last two arguments.
        JPaaSRequest.post("jmportalnzjk", "infolist",
                mInfoListModel.requestInfoList(resourceIds.toString(), "", "", "",
                        "1", String.valueOf(BaseConfig.COLUMNWITH_LIST_COUNT)), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        InfoListParser parser = new InfoListParser();
                        List<InfoListEntity> entities = parser.parserInfo(data);
                        // A null or empty parse result updates nothing and shows no error.
                        if (entities != null && entities.size() > 0) {
                            // The first entity's flag is stored under "infolist_" plus the joined
                            // ids, so a different set or order of resources uses a different key.
                            if (entities.get(0).getFlag() != null) {
                                SPUtils.init().put("infolist_" + resourceIds.toString(), entities.get(0).getFlag());
                            }

                            List<InfoBean> infoBeanList = new ArrayList<>();
                            for (InfoListEntity entity : entities) {
                                List<InfoBean> beans = entity.getInfo();
                                // For each entity with items, stored rows with mark "c" and that
                                // resource id are deleted, then the new items are inserted in one
                                // transaction. The id comes from the entity's first item only.
                                // Entities without items leave their rows alone.
                                if (beans != null && beans.size() > 0) {
                                    // 清理该资源下所有资源
                                    InfoBeanDao infoBeanDao = DbUtils.getInstance().getDaoSession().getInfoBeanDao();
                                    infoBeanDao.queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(beans.get(0).getResourceId()),
                                            InfoBeanDao.Properties.Mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                                    // 插入新的
                                    infoBeanDao.insertInTx(beans);
                                    infoBeanList.addAll(beans);
                                }
                            }

                            List<InfoBean> showInfoBeanList = new ArrayList<>();

                            // Same grouping as the local path, shown through showRefreshList
                            // instead of showLocalList.
                            for (ResourceBean resourceBean : resourceList) {
                                String resId = resourceBean.getResourceId();
                                InfoBean resInfoBean = new InfoBean();
                                resInfoBean.setResourceId(resourceBean.getResourceId());
                                resInfoBean.setResName(resourceBean.getResourceName());
                                resInfoBean.setTime(resourceBean.getTime());
                                resInfoBean.setInfoType(resourceBean.getShowtype());
                                showInfoBeanList.add(resInfoBean);
                                for (InfoBean infoBean : infoBeanList) {
                                    if (infoBean.getResourceId().equals(resId)) {
                                        showInfoBeanList.add(infoBean);
                                    }
                                }
                            }

                            if (getView() != null) {
                                getView().showRefreshList(showInfoBeanList);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        // A failed item request reports the same refresh error as a failed
                        // catescol request.
                        if (getView() != null) {
                            getView().showRefreshError();
                        }
                    }
                });
    }

    /**
     * 加载Banner轮播信息
     *
     * @param datas
     */
    private void requestBannerInfo(List<ResourceBean> datas) {
        // A null or empty resource list does nothing, so the banner keeps its state.
        if (datas != null && datas.size() != 0) {
            String bannerId = datas.get(0).getBannerid();
            if (StringUtils.isEmpty(bannerId)) {
                // 隐藏Banner
                if (getView() != null) {
                    getView().hideBannerView();
                }
            } else {
                JPaaSRequest.post("jmportalnzjk", "infolist", mInfoListModel.requestInfoList(
                        bannerId, "", "", "",
                        "1", String.valueOf(BaseConfig.BANNER_LIST_COUNT)), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        InfoListParser parser = new InfoListParser();
                        List<InfoListEntity> entities = parser.parserInfo(data);
                        if (entities != null && entities.size() > 0) {
                            // The first entity's flag is stored under "infolist_" plus the banner
                            // id.
                            SPUtils.init().put("infolist_" + bannerId, entities.get(0).getFlag());
                            List<InfoBean> infoBeans = new ArrayList<>();
                            for (InfoListEntity entity : entities) {
                                List<InfoBean> beans = entity.getInfo();
                                // Same delete-then-insert of mark "c" rows as in requestInfoList,
                                // keyed by the first item's resource id.
                                if (beans != null && beans.size() > 0) {
                                    // 清理该资源下所有资源
                                    InfoBeanDao infoBeanDao = DbUtils.getInstance().getDaoSession().getInfoBeanDao();
                                    infoBeanDao.queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(beans.get(0).getResourceId()),
                                            InfoBeanDao.Properties.Mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                                    // 插入新的
                                    infoBeanDao.insertInTx(beans);
                                    infoBeans.addAll(beans);
                                }
                            }
                            // 请求成功后展示轮播图
                            if (getView() != null) {
                                // Items of all returned entities are shown together, in entity
                                // order.
                                getView().showBannerList(infoBeans);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (getView() != null) {
                            getView().showRefreshError();
                        }
                    }
                });
            }
        }
    }
}
