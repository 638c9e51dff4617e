// Stand-in for MobTech ShareSDK's cn.sharesdk.tencent.weibo.TencentWeibo: the platform's name.
package cn.sharesdk.tencent.weibo;

public class TencentWeibo {

    public static final String NAME = "TencentWeibo";
}
