package com.eldero.android.product.component.article;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ArticleModel {


    /**
     * Starts as an empty-constructed bean so getContent never dereferences null; requestArticle
     * replaces it, and getContent reads its infoType and resName.
     */
    private InfoBean mInfoEntity = new InfoBean();



    /**
     * Returns the query parameters for fetching one article and remembers infoEntity for the later
     * getContent call; a new map is built on each call.
     */
    public Map<String,String> requestArticle(InfoBean infoEntity){
        this.mInfoEntity = infoEntity;
        Date d = new Date();
        String uuid = BaseConfig.getUUID();
        // now and the token below both come from the same Date, so uniquecode carries exactly the
        // millisecond value that was hashed into tokenuuid.
        String now = "" + d.getTime();
        // token = md5(timestamp + salt + uuid)
        StringBuilder time = new StringBuilder().append(d.getTime());
        // append returns the same builder, so time, sb and sb1 are one object; for a timestamp 123
        // and uuid u the hashed text is 123, then the salt, then u.
        StringBuilder sb = time.append("YOUR_TOKEN_SALT");
        StringBuilder sb1 = sb.append(uuid);
        String tokenuuid = EncryptUtils.encryptMD5ToString(sb1.toString());
        String siteid = "YOUR_SITE_ID";
        Map<String, String> params = new HashMap<String, String>();
        params.put("siteid", siteid);
        params.put("version", "2.8.7");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", "" + now);
        params.put("tokenuuid", tokenuuid);
        params.put("resourceid", infoEntity.getResourceId());
        params.put("titleid", infoEntity.getInfoId());
        return  params;
    }

    /**
     * The two long times are written as decimal strings, and uniquecode reuses endtime, so for
     * time 1000 and endtime 5000 the map holds starttime 1000, endtime 5000 and uniquecode 5000.
     */
    public Map<String,String> requestAddScore(String liginName,String phone,String name,String titleid,long time,long endtime){

        Map<String, String> params = new HashMap<String, String>();
        params.put("account", liginName);
        params.put("mobile", phone);
        params.put("name", name);
        params.put("pointtype", "\u9605\u8bfb\u8d44\u8baf");
        params.put("textid", titleid);
        params.put("starttime", time + "");
        params.put("endtime", endtime + "");
        params.put("uniquecode", endtime + "");
        return params;
    }

    /**
     * Wraps the article body result in a full HTML page whose layout comes from the stored bean's
     * infoType: 1, 2, 3, or anything else for the default, with null or empty treated as 1. result
     * goes unchanged inside a p element.
     */
    public String getContent(String result,ArticleEntity entity) {
        String infoType = mInfoEntity.getInfoType();
        if(infoType == null || "".equals(infoType)){
            infoType = "1";
        }
        String sb = getShareInfo(entity);
        String  title = entity.getTitle();
        String  source = entity.getSource();
        String  timeS = entity.getTime();
        String  newTime = "";
        // time must be a decimal long: a non-numeric value throws NumberFormatException out of
        // this method, while null or empty leaves the date blank.
        if(timeS != null && !"".equals(timeS)){
            newTime = TimeUtils.formatDate1(Long.parseLong(timeS));
        }


        StringBuilder sbhtml = new StringBuilder();
        sbhtml.append("");
     // The head defines doZoom and doColor, which look elements up by the ids par, zoom, title and
     // time, so the layouts below must keep those ids for the scripts to reach them.
     sbhtml.append("<!DOCTYPE  html><head><meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'><meta charset=\"utf-8\"><script type=\"text/javascript\">function doZoom(fontSize, lineHeight){ var divNode = document.getElementById('zoom');divNode.style.fontSize=fontSize;divNode.style.lineHeight=lineHeight;}function doColor(bgColorStr, txtColorStr) {var par = document.getElementById('par');par.style.backgroundColor = bgColorStr;var divNode = document.getElementById('zoom');var title = document.getElementById('title');var time = document.getElementById('time');divNode.style.color = txtColorStr;title.style.color = txtColorStr;time.style.color = txtColorStr;}</script><style type=\"text/css\">body {padding:0px;margin: 0px;font-family: KannadaSangamMN;font-color: #333333;word-wrap: break-word;overflow: auto;background: #FFFFFF; text-indent: 0em;}@font-face {       font-family: KannadaSangamMN;      src:url(file:///android_asset/fonts/fzltzh.ttf);  }img {border:1px solid #eee;height:auto;max-width: 100%;width:expression(this.width > 100% ? '100%' : this.width+'px');}a {text-decoration: none;}* {-webkit-tap-highlight-color: rgba(0,0,0,0);}</style></head>");

     switch (infoType){
         case "1":
             sbhtml.append("<body id=\"par\">")
                     .append("<br><table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr><td width=\"4\" valign=\"middle\" bgcolor=\"" + BaseConfig.COLOR_ONE + "\"></td><td valign=\"middle\"><div id='title' style=\"padding-left:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";padding-right:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";font-size: " + BaseConfig.GOL_ARTICAL_TITLE_FONTSIZE + ";color: #333333;font-weight:bold;line-height:34px;\">" + title + "</div></td></tr><tr><td width=\"4\"></td><td valign=\"middle\"><div id='time' style=\"padding:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";font-size: " + BaseConfig.GOL_ARTICAL_DATE_FONTSIZE + ";color: #808080;\">" + newTime + "&nbsp&nbsp" + (source == null || "".equals(source) ? "" : source) + "</div></td></tr></table>")
                     .append("<div id='zoom' style='color: #333333;position: relative;line-height:27px;width: inherit;font-size: " + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + "; padding-right:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; padding-left: " + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; position: relative;  width: inherit;'><p>" + result + "</p> </div></body></html>");
             break;
         // Shows the source in a coloured badge and, when source is null or empty, falls back to
         // the stored bean's resName.
         case "2":
             sbhtml.append("<body id=\"par\">")
                     .append("<table width='100%' border='0' cellspacing='0' cellpadding='1' height='4' bgcolor='" +BaseConfig.COLOR_TWO+ "'><tr><td bgcolor='"+BaseConfig.COLOR_TWO + "'></td></tr></table>")
                     .append("<div style='background-color:"+BaseConfig.COLOR_TWO+";position:absolute; left:"+BaseConfig.GOL_ARTICAL_PADDINGSIZE+"; width:inherit; height:30px'>")
                     .append("<font style='padding:5px 10px; text-align:center;line-height:27px;font-size: " + BaseConfig.GOL_ARTICAL_DATE_FONTSIZE + ";' color='#fff'>" + (source == null || "".equals(source) ?mInfoEntity.getResName():source) + "</font>")
                     .append("</div>")
                     .append("<div style='position:absolute; right:16px;top:0px ;width:inherit;height:30px'>")
                     .append("<font id='time' align='right' style='line-height:27px;font-size: " + BaseConfig.GOL_ARTICAL_DATE_FONTSIZE + ";color: #808080;'>" +newTime+ "</font>")
                     .append("</div>")
                     .append("<div id='title' align='left' style='color: #333333;font-weight:bold;line-height:34px;font-size: " + BaseConfig.GOL_ARTICAL_TITLE_FONTSIZE + "; padding-right: " + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; padding-left: " + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";top:45px; position: relative;  width: inherit;'>" + title + "</div>")
                     .append("<div id='zoom' style='color: #333333;line-height:27px;font-size: " + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + "; padding-right: " + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; padding-left: " + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";top:45px; position: relative;  width: inherit;'><p>" + result + "</p></div></body></html>");
             break;
         case "3":

             // nextInt(5) gives 0 to 4, so COLOR_THREE needs at least five entries, and the header
             // colour can differ each time the page is built.
             Random random = new Random();
             int i = random.nextInt(5);

             sbhtml.append("<body id=\"par\">")
                     .append("<div  style='background-color:"+BaseConfig.COLOR_THREE[i]+";padding-top:35px;padding-bottom:30px;padding-left:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";padding-right:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";color:white'>")
                     .append("<div style='font-size: " + BaseConfig.GOL_ARTICAL_TITLE_FONTSIZE + ";font-weight:bold;line-height:34px;'>" + title + "</div>")
                     .append("<div>")
                     .append("<span style='font-size: " + BaseConfig.GOL_ARTICAL_DATE_FONTSIZE + ";color:white;'>" + newTime + "</span>")
                     .append("<span>&nbsp;&nbsp;&nbsp;&nbsp;</span>")
                     .append("<span style='font-size:" + BaseConfig.GOL_ARTICAL_DATE_FONTSIZE +  ";color:white;'>" + (source == null || "".equals(source) ? "" : source) + "</span>")
                     .append("</div></div>")
                     .append("<div id='zoom' style='line-height:27px;font-size: " + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + "; padding-right:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; padding-left: " + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";position: relative;width: inherit;'><p style='text-align:justify;text-justify:inter-ideograph;'>" + result + "</p></div></body></html>");

             break;
     // Matches case 1 but adds a separator image from the app assets and drops the fixed line
     // heights on the title and body.
     default:
         sbhtml.append("<body id=\"par\">")
                 .append("<br><table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr><td width=\"4\" valign=\"middle\" bgcolor=\"" + BaseConfig.COLOR_ONE + "\"></td><td valign=\"middle\"><div id='title' style=\"padding-left:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";padding-right:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";font-size: " + BaseConfig.GOL_ARTICAL_TITLE_FONTSIZE + ";color: #333333;font-weight:bold;\">" + title + "</div></td></tr><tr><td width=\"4\"></td><td valign=\"middle\"><div id='time' style=\"padding:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";font-size: " + BaseConfig.GOL_ARTICAL_DATE_FONTSIZE + ";color: #808080;\">" + newTime + "&nbsp&nbsp" + (source == null || "".equals(source) ? "" : source) + "</div></td></tr></table>")
                 .append("<center style='padding-right: " + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; padding-left: " + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";'><input style=\"width:100%; outline: none;BORDER-BOTTOM: 0px; BORDER-LEFT: 0px;BORDER-TOP: 0px; BORDER-RIGHT: 0px\" type=\"image\" src=\"file:///android_asset/images/line.png\" /></center>")
                 .append("<div id='zoom' style='color: #333333;position: relative;width: inherit;font-size: " + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + "; padding-right:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; padding-left: " + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; position: relative;  width: inherit;'><p>" + result + "</p></div></body></html>");
     }

    // Gson encodes the share string as a quoted, escaped JSON string, which is also a JavaScript
    // string literal, so quotes and backslashes in the title keep it one literal.
    sbhtml.append("<script type=\"text/javascript\">var picBrowseNeed = " + new Gson().toJson(sb) + ";var list = '';")
            .append("var images = document.getElementsByTagName(\"img\");for (var k = 0; k < images.length; k++){list = list + images[k].src+';';}")
            .append("c();function c(){for (var j = 0; j < images.length; j++){images[j].onclick = function test() {document.location = 'js://webview?arg1='+list+'&arg2='+this.src+'&arg3='+picBrowseNeed;}}}</script>");


        return  sbhtml.toString();
    }

    /**
     * Builds titleSubText, a semicolon and the title, so subtext abc and title T give abc;T. A
     * null subtext or title is written as the text null by StringBuffer.append and string
     * concatenation.
     */
    private String getShareInfo(ArticleEntity entity) {

        StringBuffer sb = new StringBuffer();
        String title = entity.getTitle();

        sb.append(entity.getTitleSubText());
        String share_str = ";" + title;
        sb.append(share_str);

        return ""+sb;
    }



}
