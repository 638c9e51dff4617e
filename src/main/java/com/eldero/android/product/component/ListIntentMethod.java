/*
 * Opens the detail screen that matches an info item's type code. Photo, web, article, location and
 * two kinds of topic each go to their own activity, and any other code opens the default article
 * view. fromType is passed on to most targets.
 */
package com.eldero.android.product.component;

import android.content.Context;

import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.traffic.lbsMap.LBSMapActivity;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;

public class ListIntentMethod {
    // 根据信息类型跳转
    public static void intentActivity(Context context, InfoBean infoEntity, String fromType) {
        String infoType = infoEntity.getInfoType();
        // A null infoType makes this switch throw NullPointerException before any screen opens.
        switch (infoType) {
            case "4":
                PhotoBrowseActivity.intent(context, infoEntity, fromType);
                break;
            case "5":
                QCBWebViewActivity.intentActivity(context, infoEntity.getUrl(), infoEntity.getInfotitle(), "4");
                break;
            case "6":
                ArticleActivity.intentArticle(context, infoEntity, infoType, infoEntity.getUrl(), infoEntity.getImageurl(),fromType);
                break;
            // 位置信息：poiLocation 坐标点，poitype 坐标点类型，address 地址信息
            case "7":
                String poitype = infoEntity.getPoitype();
                String poiLocation = infoEntity.getPoiLocation();
                // Coordinates are usable only when poiLocation is non-null, non-empty and contains
                // a comma; if not, case "7" opens nothing.
                boolean locationBl= !("".equals(poiLocation) || poiLocation == null || !poiLocation.contains(","));

                // 坐标类型为3时打开街景，否则打开地图
                if ("3".equals(poitype) && locationBl){
                    // For "120.1,30.2" the street view gets 120.1 and 30.2 as doubles; a part that
                    // isn't a number throws NumberFormatException.
                    String[] split = poiLocation.split(",");
                    LBSStreetActivity.intent(context,Double.parseDouble(split[0]), Double.parseDouble(split[1]),fromType);
                }else if (locationBl ){
                    // The map view gets the same two parts as strings, unparsed, together with the
                    // address.
                    LBSMapActivity.intent(context, poiLocation.split(",")[0], poiLocation.split(",")[1], infoEntity.getAddress(),fromType);
                }
                break;
            case "8":
                // Type "8" opens the wrapper in list mode (2) and type "9" opens it in
                // scrolling-column mode (1), both keyed by the topic id.
                WrapFragmentActivity.intent(context,infoEntity.getZtid(),infoEntity.getZname(),2,fromType);
                break;
            case "9":
                WrapFragmentActivity.intent(context,infoEntity.getZtid(),infoEntity.getZname(),1,fromType);
                break;
            default:
                // 默认文章
                ArticleActivity.intentArticle(context, infoEntity, fromType);
                break;
        }
    }

}
