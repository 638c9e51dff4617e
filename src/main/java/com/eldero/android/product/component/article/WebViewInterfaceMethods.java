package com.eldero.android.product.component.article;

import android.app.Activity;

import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;

import java.util.ArrayList;

/**
 * Opens the photo browser for images tapped in the article page.
 */
public class WebViewInterfaceMethods {
    private Activity activity;
    private boolean isline = false;
    private int curPos;
    private String subContent;
    private String title;


    public WebViewInterfaceMethods(Activity activity) {
        this.activity = activity;
    }

    /**
     * picBrowseNeed is "subContent;title" and urls is ';'-separated. line.png entries are dropped
     * and shift the position back by one, e.g. [a, line, b] with b tapped opens at 1.
     */
    public void getUrl(String urls,String img_url,String picBrowseNeed){
        // 查看大图
        String[] s = picBrowseNeed.split(";");
        if(s.length > 0){
            subContent = s[0];
        }
        if(s.length > 1){
            title = s[1];
        }
        String[] imgurls = urls.split(";");
        ArrayList<String> imgUrlList = new ArrayList<>();
        for (int i = 0; i < imgurls.length; i++) {
            if(!"file:///android_asset/images/line.png".equals(imgurls[i])){
                imgUrlList.add(imgurls[i]);
            }else{
                isline = true;
            }
            if(img_url.equals(imgurls[i])){
                if(isline){
                    curPos = i-1;
                }else{
                    curPos = i;
                }
            }
        }
        PhotoBrowseActivity.intent(activity,
                imgUrlList, title, subContent, curPos);
    }
}
