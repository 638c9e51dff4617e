/*
 * Holds the data for one card in the card wallet: department, name, number, icon and background
 * either as drawable ids or as URLs, a list of action names and the page to open. The field
 * defaults are empty strings, 0 and an empty array, so an instance made with the no-arg
 * constructor holds no null fields. getCardList builds the six cards the card wallet screen shows,
 * as a new list on each call. Serializable lets an instance travel in an Intent or Bundle.
 */
package com.eldero.android.product.component.mine;

import com.eldero.android.product.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineCardEntity implements Serializable {

    private String userId = "";//用户ID
    private String cardDeptName = "";//所属部门名称
    private String cardName = "";//卡包名称
    private String cardNum = "";
    /**
     * 0 means no drawable id is set; the URL field may then be used.
     */
    private int cardImgId = 0;//卡片图标
    private String cardImgUrl = "";//卡片图标图片URL
    private int cardBgImgId = 0;//卡片背景图id
    private String cardBgImgUrl = "";//卡片背景图URL
    /**
     * Action names shown for the card; empty by default rather than null.
     */
    private String[] cardActs = {};//卡片办事
    private String openUrl = "";//卡片办事url
    private boolean isRele = false;

    public MineCardEntity() {
    }

    /**
     * Every field is taken as given. The array is stored by reference, so later changes to the
     * caller's array show up here.
     */
    public MineCardEntity(String userId, String cardDeptName, String cardName, String cardNum, int cardImgId,
            String cardImgUrl, int cardBgImgId, String cardBgImgUrl, String[] cardActs, String openUrl, boolean isRele) {
        this.userId = userId;
        this.cardDeptName = cardDeptName;
        this.cardName = cardName;
        this.cardNum = cardNum;
        this.cardImgId = cardImgId;
        this.cardImgUrl = cardImgUrl;
        this.cardBgImgId = cardBgImgId;
        this.cardBgImgUrl = cardBgImgUrl;
        this.cardActs = cardActs;
        this.openUrl = openUrl;
        this.isRele = isRele;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCardDeptName() {
        return cardDeptName;
    }

    public void setCardDeptName(String cardDeptName) {
        this.cardDeptName = cardDeptName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public int getCardImgId() {
        return cardImgId;
    }

    public void setCardImgId(int cardImgId) {
        this.cardImgId = cardImgId;
    }

    public String getCardImgUrl() {
        return cardImgUrl;
    }

    public void setCardImgUrl(String cardImgUrl) {
        this.cardImgUrl = cardImgUrl;
    }

    public int getCardBgImgId() {
        return cardBgImgId;
    }

    public void setCardBgImgId(int cardBgImgId) {
        this.cardBgImgId = cardBgImgId;
    }

    public String getCardBgImgUrl() {
        return cardBgImgUrl;
    }

    public void setCardBgImgUrl(String cardBgImgUrl) {
        this.cardBgImgUrl = cardBgImgUrl;
    }

    public String[] getCardActs() {
        // Returns the stored array itself, so a caller that changes it changes this entity.
        return cardActs;
    }

    public void setCardActs(String[] cardActs) {
        this.cardActs = cardActs;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public boolean isRele() {
        return isRele;
    }

    public void setRele(boolean rele) {
        isRele = rele;
    }

    /**
     * Builds a fresh list on every call, so callers may change it freely. The order is fixed:
     * housing fund, social security, transport, driving licence, passport, marriage certificate,
     * at indices 0 to 5.
     */
    public static List<MineCardEntity> getCardList(){
        List<MineCardEntity> list = new ArrayList<>();
        list.clear();

        //1公积金
        String[] cardActs1 = {"缴存明细", "公积金提取"};
        // Each card uses drawable ids for its icon and background, so both image URL fields stay
        // empty. All six set isRele to false.
        MineCardEntity mineCardEntity1 = new MineCardEntity("", "南京市住房公积金管理中心", "住房公积金",
                "888888888888888888", R.drawable.card_gongjijing, "", R.drawable.card_gongjijing_bg,
                "", cardActs1, "https://app.jinan.gov.cn/jmas-jimp-server/resources/lightapps/apps/accumulation_money/index.html", false);
        list.add(mineCardEntity1);

        //2社保卡
        String[] cardActs2 = {"社保查询"};
        MineCardEntity mineCardEntity2 = new MineCardEntity("", "南京市人力资源和社会保障局", "社会保障卡",
                "888888888888888888", R.drawable.card_shebao, "", R.drawable.card_shebao_bg,
                "", cardActs2, "https://app.jinan.gov.cn/jmas-jimp-server/resources/lightapps/apps/social_security/index.html", false);
        list.add(mineCardEntity2);
        //3交通卡
        String[] cardActs3 = {"余额查询", "乘车记录"};
        // The transport card has an empty openUrl; the same holds for the passport and marriage
        // cards below.
        MineCardEntity mineCardEntity3 = new MineCardEntity("", "南京市公安局", "交通卡",
                "888888888888888888", R.drawable.card_transport, "", R.drawable.card_transport_bg,
                "", cardActs3, "", false);
        list.add(mineCardEntity3);

        //4驾驶证
        String[] cardActs4 = {"交通违法缴款", "自助移车"};
        MineCardEntity mineCardEntity4 = new MineCardEntity("", "南京市公安局", "驾驶证",
                "888888888888888888", R.drawable.card_driver, "", R.drawable.card_driver_bg,
                "", cardActs4, "http://isdapp.shandong.gov.cn/jmopen/webapp/html5/whgatcc/index.html", false);
        list.add(mineCardEntity4);

        //5护照
        String[] cardActs5 = {"出入境预约", "出入境办理进度查询"};
        MineCardEntity mineCardEntity5 = new MineCardEntity("", "南京市公安局", "护照",
                "888888888888888888", R.drawable.card_passport, "", R.drawable.card_passport_bg,
                "", cardActs5, "", false);
        list.add(mineCardEntity5);

        //6结婚证
        String[] cardActs6 = {"结婚登记预约", "领补婚姻证预约"};
        MineCardEntity mineCardEntity6 = new MineCardEntity("", "南京市民政局", "结婚证",
                "888888888888888888", R.drawable.card_marry, "", R.drawable.card_marry_bg,
                "", cardActs6, "", false);
        list.add(mineCardEntity6);

        // Always returns six entries.
        return list;
    }



}
