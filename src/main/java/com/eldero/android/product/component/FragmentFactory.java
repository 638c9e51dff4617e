/*
 * Turns channel and resource entities into the fragment that should show them. A channel's type
 * picks a column, resource, personal-centre or Weex branch, and resource channels share
 * getByResourceType with classify resources. Weex pages get their address from getWeexBundleUrl,
 * which joins an offline base, a page path and the channel id. Codes that match no branch get a
 * plain empty Fragment, so callers always receive an instance.
 */
package com.eldero.android.product.component;

import androidx.fragment.app.Fragment;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.jssdklib.intent.WebviewFragment;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.fragment.ColumnLevelFragment;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.columnwithinfo.CardInfoListFragment;
import com.eldero.android.product.component.columnwithinfo.ColumnInfoListFragment;
import com.eldero.android.product.component.home.HomeFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListBannerNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListStaggeredFragment;
import com.eldero.android.product.component.mine.MineFragment;
import com.eldero.android.product.component.mine.MineNewFragment;
import com.eldero.android.product.component.singleinfo.SingleInfoFragment;
import com.eldero.android.product.qcb.fragment.FirstPageFragment;
import com.eldero.android.product.qcb.fragment.InteractFragment;
import com.eldero.android.product.qcb.fragment.LifeFragment;
import com.eldero.android.product.qcb.fragment.MatterFragment;
import com.eldero.android.product.qcb.fragment.UserFragment;
import com.eldero.android.weexlib.intent.WXPageFragment;

/**
 * FragmentFactory
 *
 * @description 入口和频道对应的界面
 */

public class FragmentFactory {
    public static Fragment getFromIndexFrame(ChannelBean channelsBean) {
        // Kept as the result when a column channel's channeltype is neither "1" nor "2".
        Fragment fragment = new Fragment();
        String type = channelsBean.getType();
        String channeltype ;// 栏目才有的一个属性
        int issearch = 0;
        // issearch stays 0 when the field is null or empty; any other text goes to parseInt, and a
        // non-numeric value throws NumberFormatException.
        if (channelsBean.getIssearch() != null && !"".equals(channelsBean.getIssearch())) {
            issearch = Integer.parseInt(channelsBean.getIssearch());
        }
        switch (type) {
            case "0": // 栏目
                channeltype = channelsBean.getChanneltype();
                if ("1".equals(channeltype)) { // 滚动栏目
                    fragment = ColumnScrollFragment.newInstance(channelsBean.getId(), channelsBean.getName(), true);
                } else if ("2".equals(channeltype)) { // 垂直栏目
                    fragment = ColumnLevelFragment.newInstance(channelsBean.getId(), channelsBean.getName(), true);
                }
                break;
            case "1": // 资源
                fragment = getByResourceType(channelsBean.getId(),
                        channelsBean.getColtype(),
                        channelsBean.getCommontype(),
                        issearch,
                        channelsBean.getBannerid(),
                        channelsBean.getInventtype(),
                        channelsBean.getLightappurl(),
                        true
                );
                break;
            case "2": // 个人中心
                // A non-empty Weex address takes precedence over the native personal-centre
                // screen.
                if (!StringUtils.isEmpty(channelsBean.getWeexurl())) {
                    fragment = WXPageFragment.newInstance(getWeexBundleUrl(channelsBean));
                } else {
                    fragment = new MineNewFragment();
                }
                break;
            case "3": // weex 等
                // Channels of type "3" are picked by their display name, so renaming a channel
                // moves it to the default branch.
                switch (channelsBean.getName()) {
                    case "办事":
                        fragment = MatterFragment.newInstance(getWeexBundleUrl(channelsBean));
                        break;
                    case "我的":
                        fragment = UserFragment.newInstance(channelsBean.getId());
                        break;
                    case "生活":
                        fragment = LifeFragment.newInstance(channelsBean.getId());
                        break;
                    case "首页":
                        fragment = FirstPageFragment.newInstance(getWeexBundleUrl(channelsBean));
                        break;
                    default:
                        // Unknown names show a Weex page when an address exists, otherwise a
                        // native HomeFragment for the channel id.
                        if (!StringUtils.isEmpty(channelsBean.getWeexurl())) {
                            fragment = WXPageFragment.newInstance(getWeexBundleUrl(channelsBean));
                        } else {
                            fragment = HomeFragment.newInstance(channelsBean.getId());
                        }
                        break;
                }
                break;

            // Any type code other than "0" to "3" gets MineFragment.
            default:
                fragment = new MineFragment();
                break;
        }
        return fragment;
    }

    /**
     * showToolbar is true when called from channels and false from classify resources. It is passed
     * on to the column and list fragments.
     */
    private static Fragment getByResourceType(String id, String coltype, String commontype, int issearch, String bannerid, String inventtype, String lightappurl, boolean showToolbar) {
        // coltype "1" is chosen by inventtype, "2" by commontype, "3" opens the light-app URL in a
        // web view, and anything else ends with the empty Fragment below.
        switch (coltype) {
            case "1":
                switch (inventtype) {
                    case "1":
                        return new InteractFragment();
                    case "2"://栏目列表
                        return ColumnInfoListFragment.newInstance(id, showToolbar);
                    case "3":
                        return CardInfoListFragment.newInstance(id);
                }
                // An inventtype outside "1" to "3" leaves this switch and falls through to the
                // empty Fragment at the end.
                break;
            case "2":
                // 列表
                switch (commontype) {
                    case "2":
                        return InfoListBannerNewFragment.newInstance(id, bannerid, issearch, showToolbar);
                    case "3": // 单列表
                        return SingleInfoFragment.newInstance(id);
                    case "4": // 瀑布流列表
                        return InfoListStaggeredFragment.newInstance(id, issearch);
                    // Every commontype not handled above, "1" included, becomes an
                    // InfoListNewFragment with the commontype passed on, so this case always
                    // returns and never reaches case "3".
                    default:
                        return InfoListNewFragment.newInstance(id, commontype, issearch, showToolbar);
                }
            case "3"://轻应用
                return WebviewFragment.newInstance(lightappurl, "", "", "1");


        }
        // Fallback when coltype or inventtype matches nothing; the caller still gets a non-null,
        // empty fragment.
        return new Fragment();
    }

    /**
     * 根据资源实体实例化
     *
     * @param bean 资源实体
     * @return Fragment
     */
    public static Fragment getfromClassify(ResourceBean bean) {
        // Classify resources pass false for showToolbar.
        return getByResourceType(
                bean.getResourceId(),
                bean.getResourceType(),
                bean.getCommonType(),
                bean.getIssearch(),
                bean.getBannerid(),
                bean.getInventtype(),
                bean.getLightappurl(),
                false
        );
    }

    private static String getWeexBundleUrl(ChannelBean mRecommendEntity) {
        String weexOffline = mRecommendEntity.getWeexOffline();
        String weexurl = mRecommendEntity.getWeexurl();

        // 调试模式下使用本地地址
        if (SPUtils.init().getBoolean("weeDebug", false)) {
            weexOffline = SPUtils.init().getString("weexLocalUrl", "");
        }

        if (weexOffline != null) {
            // The base is handed to ConstantNew whenever it is non-null, even when the page path
            // is null and an empty URL is returned.
            ConstantNew.initWeexURL(weexOffline);
        }
        if (weexOffline == null || weexurl == null) {
            return "";
        }
        // The channel id is added with "&" when the path already has a query and with "?"
        // otherwise: base "B/", path "home.js" and id "12" give "B/home.js?channelid=12", while
        // path "home.js?a=1" gives "B/home.js?a=1&channelid=12".
        return weexOffline + weexurl + (weexurl.contains("?") ? "&" : "?") + "channelid=" + mRecommendEntity.getId();
    }


}
