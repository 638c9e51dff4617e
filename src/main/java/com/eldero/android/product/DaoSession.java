/*
 * Builds one greenDAO session over a database. The constructor takes the per-DAO configs that
 * DaoMaster registered, clones each one and gives the copy an identity scope of the requested
 * type. It then creates the twelve DAOs on those copies and registers each under its entity class.
 * The configs are kept as fields because clear() must reach them to empty the caches, and the
 * getters return the DAO instances built once here. A session is normally obtained through
 * DaoMaster.newSession, which supplies the config map.
 */
package com.eldero.android.product;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.message.Message;
import com.eldero.android.product.component.message.setting.MsgSetting;
import com.eldero.android.product.component.search.SearchHistoryBean;
import com.eldero.android.product.component.splash.PicsBean;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.component.user.UserInfoBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are session-private copies of DaoMaster's configs; each holds this session's identity
     * scope, which clear() empties.
     */
    private final DaoConfig picsBeanDaoConfig;
    private final DaoConfig channelBeanDaoConfig;
    private final DaoConfig resourceBeanDaoConfig;
    private final DaoConfig infoBeanDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig msgSettingDaoConfig;
    private final DaoConfig lightAppBeanDaoConfig;
    private final DaoConfig userInfoBeanDaoConfig;
    private final DaoConfig mySubscribeBeanDaoConfig;
    private final DaoConfig subscribeInfoBeanDaoConfig;
    private final DaoConfig subscribeClassifyBeanDaoConfig;
    private final DaoConfig searchHistoryBeanDaoConfig;

    /**
     * Each entity type gets one DAO, created once per session and shared by every caller of the
     * matching getter.
     */
    private final PicsBeanDao picsBeanDao;
    private final ChannelBeanDao channelBeanDao;
    private final ResourceBeanDao resourceBeanDao;
    private final InfoBeanDao infoBeanDao;
    private final MessageDao messageDao;
    private final MsgSettingDao msgSettingDao;
    private final LightAppBeanDao lightAppBeanDao;
    private final UserInfoBeanDao userInfoBeanDao;
    private final MySubscribeBeanDao mySubscribeBeanDao;
    private final SubscribeInfoBeanDao subscribeInfoBeanDao;
    private final SubscribeClassifyBeanDao subscribeClassifyBeanDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;

    /**
     * daoConfigMap must contain each DAO class used below; a missing entry returns null, and the
     * clone call on it throws a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps caches per session. Two sessions built from one DaoMaster get separate
        // identity scopes instead of sharing the master's config objects.
        picsBeanDaoConfig = daoConfigMap.get(PicsBeanDao.class).clone();
        // The scope is installed on each config before any DAO is built from it, because each DAO
        // takes its identity scope from the config when it is constructed.
        picsBeanDaoConfig.initIdentityScope(type);

        channelBeanDaoConfig = daoConfigMap.get(ChannelBeanDao.class).clone();
        channelBeanDaoConfig.initIdentityScope(type);

        resourceBeanDaoConfig = daoConfigMap.get(ResourceBeanDao.class).clone();
        resourceBeanDaoConfig.initIdentityScope(type);

        infoBeanDaoConfig = daoConfigMap.get(InfoBeanDao.class).clone();
        infoBeanDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        msgSettingDaoConfig = daoConfigMap.get(MsgSettingDao.class).clone();
        msgSettingDaoConfig.initIdentityScope(type);

        lightAppBeanDaoConfig = daoConfigMap.get(LightAppBeanDao.class).clone();
        lightAppBeanDaoConfig.initIdentityScope(type);

        userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanDaoConfig.initIdentityScope(type);

        mySubscribeBeanDaoConfig = daoConfigMap.get(MySubscribeBeanDao.class).clone();
        mySubscribeBeanDaoConfig.initIdentityScope(type);

        subscribeInfoBeanDaoConfig = daoConfigMap.get(SubscribeInfoBeanDao.class).clone();
        subscribeInfoBeanDaoConfig.initIdentityScope(type);

        subscribeClassifyBeanDaoConfig = daoConfigMap.get(SubscribeClassifyBeanDao.class).clone();
        subscribeClassifyBeanDaoConfig.initIdentityScope(type);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        // Each DAO receives its own cloned config and this session, which ties its cached entities
        // to this session alone.
        picsBeanDao = new PicsBeanDao(picsBeanDaoConfig, this);
        channelBeanDao = new ChannelBeanDao(channelBeanDaoConfig, this);
        resourceBeanDao = new ResourceBeanDao(resourceBeanDaoConfig, this);
        infoBeanDao = new InfoBeanDao(infoBeanDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        msgSettingDao = new MsgSettingDao(msgSettingDaoConfig, this);
        lightAppBeanDao = new LightAppBeanDao(lightAppBeanDaoConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig, this);
        mySubscribeBeanDao = new MySubscribeBeanDao(mySubscribeBeanDaoConfig, this);
        subscribeInfoBeanDao = new SubscribeInfoBeanDao(subscribeInfoBeanDaoConfig, this);
        subscribeClassifyBeanDao = new SubscribeClassifyBeanDao(subscribeClassifyBeanDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);

        // Maps each entity class to its DAO so that generic AbstractDaoSession calls taking an
        // entity object can find the right DAO from the object's class. An entity class left out
        // here would not be found that way, even though its getter still works.
        registerDao(PicsBean.class, picsBeanDao);
        registerDao(ChannelBean.class, channelBeanDao);
        registerDao(ResourceBean.class, resourceBeanDao);
        registerDao(InfoBean.class, infoBeanDao);
        registerDao(Message.class, messageDao);
        registerDao(MsgSetting.class, msgSettingDao);
        registerDao(LightAppBean.class, lightAppBeanDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
        registerDao(MySubscribeBean.class, mySubscribeBeanDao);
        registerDao(SubscribeInfoBean.class, subscribeInfoBeanDao);
        registerDao(SubscribeClassifyBean.class, subscribeClassifyBeanDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
    }
    
    /**
     * Empties the identity scope of every DAO. Objects already handed out are not changed, but
     * later loads build fresh instances from the database instead of returning the cached ones.
     */
    public void clear() {
        picsBeanDaoConfig.clearIdentityScope();
        channelBeanDaoConfig.clearIdentityScope();
        resourceBeanDaoConfig.clearIdentityScope();
        infoBeanDaoConfig.clearIdentityScope();
        messageDaoConfig.clearIdentityScope();
        msgSettingDaoConfig.clearIdentityScope();
        lightAppBeanDaoConfig.clearIdentityScope();
        userInfoBeanDaoConfig.clearIdentityScope();
        mySubscribeBeanDaoConfig.clearIdentityScope();
        subscribeInfoBeanDaoConfig.clearIdentityScope();
        subscribeClassifyBeanDaoConfig.clearIdentityScope();
        searchHistoryBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Like the other getters below, returns the same instance built in the constructor on every
     * call.
     */
    public PicsBeanDao getPicsBeanDao() {
        return picsBeanDao;
    }

    public ChannelBeanDao getChannelBeanDao() {
        return channelBeanDao;
    }

    public ResourceBeanDao getResourceBeanDao() {
        return resourceBeanDao;
    }

    public InfoBeanDao getInfoBeanDao() {
        return infoBeanDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public MsgSettingDao getMsgSettingDao() {
        return msgSettingDao;
    }

    public LightAppBeanDao getLightAppBeanDao() {
        return lightAppBeanDao;
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }

    public MySubscribeBeanDao getMySubscribeBeanDao() {
        return mySubscribeBeanDao;
    }

    public SubscribeInfoBeanDao getSubscribeInfoBeanDao() {
        return subscribeInfoBeanDao;
    }

    public SubscribeClassifyBeanDao getSubscribeClassifyBeanDao() {
        return subscribeClassifyBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

}
