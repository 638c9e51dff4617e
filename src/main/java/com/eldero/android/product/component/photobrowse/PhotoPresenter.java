/*
 * Presenter for a photo-browsing screen that loads a picture set, reads and toggles the item's
 * favorite state, fetches its comment count, and downloads images for sharing or saving. Each
 * server call has a model build the parameter map, then posts it asynchronously with JPaaSRequest
 * to the "jmportalnzjk" service under a method name. Results reach the view only if getView() is
 * still non-null when the callback runs, since the screen may be gone by then. The favorite calls
 * read the signed-in user from UserModel and need a non-empty uuid.
 */
package com.eldero.android.product.component.photobrowse;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.praise.PariseModel;
import com.eldero.android.product.component.praise.PariseNumBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoPresenter extends BasePresenter<PhotoConstract.View, ActivityEvent> implements PhotoConstract.Presenter {

  /**
   * The three models only assemble request parameter maps; userModel also supplies the signed-in
   * user for the favorite calls.
   */
  private PhotoModel mPhotoModel;
  private FavoriteModel mFavoriteModel;
  private PariseModel mPariseModel;
  private UserModel userModel;

  public PhotoPresenter() {
    mPhotoModel = new PhotoModel();
    mFavoriteModel = new FavoriteModel();
    mPariseModel = new PariseModel();
    userModel = new UserModel();
  }

  @Override
  public void requestArticle(String resourceid, String titleid) {
    Map<String, String> map = mPhotoModel.requestPic(resourceid, titleid);
    JPaaSRequest.post("jmportalnzjk","pic", map, new RequestCallBack<String>() {
      @Override
      public void onSuccess(String data) {
        // Flattens the pictures into a URL list in server order, so index i in images matches
        // index i in the entity's pics.
        PhotoEntity photoEntity = new Gson().fromJson(data, PhotoEntity.class);
        ArrayList<String> images = new ArrayList<>();
        for(PhotoEntity.PicsBean picsBean:photoEntity.getPics()){
          images.add(picsBean.getPicurl());
        }
        if(getView()!=null){
          getView().showPhoto(photoEntity,images);
        }
      }

      @Override
      public void onFail(int errCode, String errMsg) {
        // A failed load replaces the content with the empty view and also shows the server's error
        // text.
        if(getView()!=null) {
          getView().showEmptyView();
          getView().toastMessage(errMsg);
        }
      }
    });
  }

  @Override
  public void queryIsCollection(String infoid) {
    UserInfoBean user = userModel.getUserInfo();
    // Without a signed-in user this returns quietly, so the favorite button keeps whatever state
    // the view gave it.
    if(user == null || StringUtils.isEmpty(user.getUuid())){
      return;
    }
    Map<String,String> map = mFavoriteModel.requestIsCollect(user.getUuid(),infoid,"2");
    JPaaSRequest.post("jmportalnzjk","isCollected",map, new RequestCallBack<String>() {
      @Override
      public void onSuccess(String data) {
        try {
          JSONObject object = new JSONObject(data);
          // A missing "result" key reads as "false", so only the exact string "true" shows the
          // button as favorited; "TRUE" or "1" show it as not favorited.
          String isCollect = object.optString("result","false");
          if("true".equals(isCollect)){
            if(getView() != null){
              getView().showCollectBtn(true);
            }
          }else{
            if(getView() != null){
              getView().showCollectBtn(false);
            }
          }
        } catch (JSONException e) {
          // A malformed reply leaves the button unchanged.
          e.printStackTrace();
        }
      }

      @Override
      public void onFail(int errCode, String errMsg) {

      }
    });
  }

  @Override
  public void collectInfo(InfoBean infoEntity) {

    UserInfoBean user = userModel.getUserInfo();
    // Unlike query and cancel, a favorite attempt while signed out sends the user to login instead
    // of returning quietly.
    if(user == null || StringUtils.isEmpty(user.getUuid())){
      if(getView() != null){
        getView().intentLogin();
      }
      return;
    }
    // The login name fills two parameters, and the type "2" matches the one used by
    // queryIsCollection and cancleCollection.
    Map<String,String> map = mFavoriteModel.requestCollect(user.getUuid(),user.getLoginname(),user.getLoginname(),user.getMobile(),infoEntity.getInfoId(),infoEntity.getInfotitle(),"2");
JPaaSRequest.post("jmportalnzjk","collect",map, new RequestCallBack<String>() {
      @Override
      public void onSuccess(String data) {
        try {
          JSONObject object = new JSONObject(data);
          String isCollect = object.optString("result","false");
          String message = object.optString("message","");
          if("true".equals(isCollect)){
            // The success toast shows the server's message with one word replaced by another.
            ToastUtils.showShort(message.replace("添加","收藏"));
            if(getView() != null){
              getView().showCollectBtn(true);
            }
          }else{
            // When the server gives no message, a fixed failure text is shown instead.
            ToastUtils.showShort(StringUtils.isEmpty(message)?"收藏失败":message);
          }
        } catch (JSONException e) {
          e.printStackTrace();
          ToastUtils.showShort("收藏失败");
        }
      }

      @Override
      public void onFail(int errCode, String errMsg) {
      // ToastUtils does not go through the view, so errors are shown even after the screen has
      // closed.
      ToastUtils.showShort(errMsg);
      }
    });
  }

  @Override
  public void cancleCollection(String infoid) {
    UserInfoBean user = userModel.getUserInfo();
    if(user == null || StringUtils.isEmpty(user.getUuid())){
      return;
    }
    Map<String,String> map = mFavoriteModel.requestCancelCollect(user.getUuid(),infoid,"2");
    JPaaSRequest.post("jmportalnzjk","cancelCollect",map, new RequestCallBack<String>() {
      @Override
      public void onSuccess(String data) {
        try {
          JSONObject object = new JSONObject(data);
          String isCollect = object.optString("result","false");
          String message = object.optString("message","");
          if("true".equals(isCollect)){
            // Success shows a string resource rather than the server's message.
            ToastUtils.showShort(R.string.favorite_cancle);
            if(getView() != null){
              getView().showCollectBtn(false);
            }
          }else{
            ToastUtils.showShort(StringUtils.isEmpty(message)?"取消收藏失败":message);
          }
        } catch (JSONException e) {
          e.printStackTrace();
          ToastUtils.showShort("取消收藏失败");
        }
      }

      @Override
      public void onFail(int errCode, String errMsg) {
        ToastUtils.showShort(errMsg);
      }
    });

  }

  @Override
  public void requestNum(String titleid, String resourceid, int type) {
    Map<String, String> numMap = mPariseModel.requestNums(titleid, resourceid, String.valueOf(type));
    JPaaSRequest.post("jmportalnzjk","infocount",numMap, new RequestCallBack<String>() {
      @Override
      public void onSuccess(String data) {
        PariseNumBean pariseNumBean = new Gson().fromJson(data, PariseNumBean.class);
        String num = pariseNumBean.getCommentnum();
        // Only a non-empty count other than "0" is pushed, so a reply of "0" leaves whatever count
        // the view already shows.
        if(!StringUtils.isEmpty(num) && !"0".equals(num) && getView() != null){
          getView().showCommentNum(num);
        }
      }

      @Override
      public void onFail(int errCode, String errMsg) {
      }
    });
  }

  @Override
  public void savaSharePic(String titleid, String picUrl) {
    // The share image is cached as <pictures cache>/share/<titleid>.png, so titleid alone
    // identifies it: if the file exists, no download happens, even when picUrl differs.
    String sharePicPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
    File file = FileUtils.getFileByPath(sharePicPath+titleid+".png");
    if(FileUtils.isFileExists(file)){
      return;
    }
    // Both outcomes are ignored; a failed download just leaves no cached file, and the next call
    // tries again.
    HttpUtils.downLoad(picUrl).setDirName(sharePicPath).setFileName(titleid + ".png")
        .execute(new RequestCallBack<File>() {
          @Override
          public void onSuccess(File data) {
          }

          @Override
          public void onFail(int errCode, String errMsg) {
          }
        });
  }

  @Override
  public void downPic(String picUrl) {
    // The file name is the current time to the second, in the form
    // year-month-day_hour-minute-second.jpg.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
    final String fileName = dateFormat.format(new Date()) + ".jpg";
    // filePath must equal the directory plus the file name passed to the download below, because
    // the media scan after success targets this path.
    final String filePath = Environment.getExternalStorageDirectory().getPath()+"/Pictures/"+UtilsInit.getApp().getPackageName()+"/"+fileName;
    HttpUtils.downLoad(picUrl).setDirName(Environment.getExternalStorageDirectory().getPath()+"/Pictures/"+UtilsInit.getApp().getPackageName()+"/")
        .setFileName(fileName)
        .execute(new RequestCallBack<File>() {
          @Override
          public void onSuccess(File data) {
            try {
              // From KitKat on, only the saved file is scanned; older versions broadcast a
              // media-mounted event for the whole external storage root.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File(filePath);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                UtilsInit.getApp().sendBroadcast(intent);
              } else {
                UtilsInit.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
              }
            } catch (Exception e) {
              // A failed broadcast is only logged, so the save-path toast still appears.
              e.printStackTrace();
            }
            if(getView() != null)
              getView().toastMessage("保存路径为："+filePath);
          }

          @Override
          public void onFail(int errCode, String errMsg) {
          if(getView() != null)
            getView().toastMessage("保存失败");
          }
        });
  }
}
