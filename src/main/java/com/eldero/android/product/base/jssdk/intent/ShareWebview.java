/*
 * Hosts a Cordova web view that opens the URL passed in the launching intent, with a title bar
 * offering back, refresh, close and share buttons. onCreate reads the intent extras, configures
 * the web view and wires the buttons, loads the first page, and then creates the subscribe
 * service. The web view client records each navigated URL in loadHistoryUrls, which the back
 * button uses when isgoback is "2". It also sends payment-app and non-HTTP links to other apps.
 * Sharing builds an OnekeyShare dialog from infoListEntity, using either the first picture saved
 * from its picture list or an app-icon fallback.
 */
package com.eldero.android.product.base.jssdk.intent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.a.a.b.ImageLoaderManager;
import com.a.a.c.BitmapLoader;
import com.eldero.android.R;
import com.eldero.android.platform.a.PathConfig;
import com.eldero.android.platform.c.BitmapUtils;
import com.eldero.android.platform.c.FileNameUtils;
import com.eldero.android.platform.thirdgit.b.StatusBarUtils;
import com.eldero.android.platform.widget.ToastHelper;
import com.eldero.android.product.a.ProductConfig;
import com.eldero.android.product.base.f.c.InfoListEntity;
import com.eldero.android.product.base.subscribe.b.SubscribeEntity;
import com.eldero.android.product.base.subscribe.b.SubscribeService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

public class ShareWebview extends CordovaActivity {
	private CordovaWebView cordovaWebView;
	private RelativeLayout close_r1,back_r1,
							refresh_r1,share_rl;
	private ProgressBar webviewProgress;
	private LinearLayout loading;
	private PopupWindow popupWindow;
	private TextView title_txt;
	protected InfoListEntity infoListEntity = new InfoListEntity();
	protected String loginid;
	private AlertDialog dlg;
	private String imagePath;
	private String defaultImgPath;
	private String[] picUrlStrim;

	protected SubscribeService subscribeService;
	private SubscribeEntity entity;
	private Handler handler;

    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    private int nowProgress = 0;

	String webviewurl,title,isgoback;
	/**
	 * Every URL that passes through shouldOverrideUrlLoading is appended here, after the start URL
	 * that initview adds, so the last entry is the page most recently navigated to.
	 */
	private ArrayList<String> loadHistoryUrls = new ArrayList<>();


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters: the intent extras must be read before the views are wired and the
		// start URL is loaded, and the handler is only set up after the first load has begun.
		super.onCreate(savedInstanceState);
		StatusBarUtils.setStatusBarColor(getActivity(), R.color.app_theme_color);
		setContentView(R.layout.mycordova_share_webview);
		prepareparams();
		findviewbyId();
		initview();
		initData();
	}

	private void initData() {
		// Reacts only to the cancel-subscribe message from SubscribeService, showing a toast and
		// closing the screen; all other messages are ignored.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what==SubscribeService.MSG_CANCEL_SUBSCRIBE){
					ToastHelper.getInstance().show("取消关注成功",ShareWebview.this);
					finish();
				}
			}
		};
		subscribeService = new SubscribeService(this,handler);
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
        if (cordovaWebView != null) {
            cordovaWebView.handleDestroy();
        }

	}
	
	/**
	 * 首先获取传递过来的参数
	 */
	public void prepareparams(){
		Intent intent = getIntent();

		// The intent must carry webviewurl, because startsWith is called on it below without a
		// null check.
		webviewurl = intent.getStringExtra("webviewurl");
		title = intent.getStringExtra("cordovawebviewtitle");
		isgoback = intent.getStringExtra("isgoback");//1直接终止掉当前的activity, 2按照栈的方式循环
		infoListEntity = (InfoListEntity) intent.getSerializableExtra("infoListEntity");
		loginid = intent.getStringExtra("loginid");
		entity = (SubscribeEntity) intent.getSerializableExtra("SubscribeEntity");
		if(!webviewurl.startsWith("http://")&&!webviewurl.startsWith("file://")&&!webviewurl.startsWith("https://")){
			webviewurl = "http://"+webviewurl;
		}

	}
	/**
	 * 寻找组件并且初始化
	 */
	public void findviewbyId() {
		cordovaWebView = (CordovaWebView) findViewById(R.id.cordovawebview);
		WebSettings webSettings =  cordovaWebView.getSettings();
		// Appends a fixed product token to the default user agent so pages can tell they are
		// running inside this app.
		webSettings.setUserAgentString(webSettings.getUserAgentString()+"Eldero_Android_product/3.0.8");
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);//设置是否支持Zoom
		webSettings.setBuiltInZoomControls(true);//显示Zoom按钮
		webSettings.setDefaultFontSize(17);
	 	/*自动加载图片*/
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setDatabaseEnabled(true);
		String dir = this.getApplicationContext().getDir("database",Context.MODE_PRIVATE).getPath();


		webSettings.setGeolocationEnabled(true);
		webSettings.setGeolocationDatabasePath(dir);
	    webSettings.setDomStorageEnabled(true);
		// On API 11 and above, the three named JavaScript interfaces are removed from the web
		// view.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			cordovaWebView.removeJavascriptInterface("searchBoxJavaBridge_");
			cordovaWebView.removeJavascriptInterface("accessibility");
			cordovaWebView.removeJavascriptInterface("accessibilityTraversal");
		}

		back_r1 = (RelativeLayout)findViewById(R.id.top_back_rl);
		refresh_r1 = (RelativeLayout)findViewById(R.id.top_refresh_r1);
		close_r1 = (RelativeLayout)findViewById(R.id.top_close_r1);
		share_rl = (RelativeLayout)findViewById(R.id.top_share_r1);
		title_txt =(TextView)findViewById(R.id.webview_title);
		webviewProgress = (ProgressBar) findViewById(R.id.webview_progress);
		loading = (LinearLayout)findViewById(R.id.loading);

		//初始化控件点击事件
		refresh_r1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Refresh undoes what onReceivedError did, showing the web view again and hiding
				// the loading layout before reloading.
				cordovaWebView.setVisibility(View.VISIBLE);
				loading.setVisibility(View.GONE);
				cordovaWebView.reload();
			}
		});
		close_r1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		//分享
		share_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    shareUrl();
			}
		});

		back_r1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Mode "1" closes at once, "2" walks back through loadHistoryUrls, "3" opens the
				// main activity and closes this one, and any other value uses the web view's own
				// history.
				if("1".equals(isgoback)){
					ShareWebview.this.finish();
				}else if("2".equals(isgoback)){
					if(loadHistoryUrls.size()==0){//如果为0
						ShareWebview.this.finish();
					}else if(loadHistoryUrls.size()==1){//如果为1
						loadHistoryUrls.remove(loadHistoryUrls.get(loadHistoryUrls.size()-1));
						ShareWebview.this.finish();
					}else if(loadHistoryUrls.size()==2){//如果为2
						loadHistoryUrls.remove(loadHistoryUrls.get(loadHistoryUrls.size()-1));
						loadHistoryUrls.remove(loadHistoryUrls.get(loadHistoryUrls.size()-1));
						ShareWebview.this.finish();
					}else{
						// For three or more entries, such as [start, b, c], c is removed and b is
						// loaded. The list is then [start, b].
						loadHistoryUrls.remove(loadHistoryUrls.get(loadHistoryUrls.size()-1));
						cordovaWebView.loadUrl(loadHistoryUrls.get(loadHistoryUrls.size()-1));
					}
				}else if("3".equals(isgoback)){
					Intent intent = new Intent();
					intent.setComponent(new ComponentName(getPackageName(), ProductConfig.MAIN_ACTIVITY));
					startActivity(intent);
					finish();
				}else{
					if (cordovaWebView.canGoBack()) {
						// A current URL containing success=1 closes the screen instead of stepping
						// back.
						if (cordovaWebView.getUrl().contains("success=1")) {
							ShareWebview.this.finish();
						}else {
							cordovaWebView.goBack();
						}

					}else{
						ShareWebview.this.finish();
					}
				}
            }
		});

		cordovaWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();
			}

			@SuppressWarnings("deprecation")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The URL is recorded before any of the redirect checks below, so links handed to
				// other apps also end up in the history.
				loadHistoryUrls.add(url);
				//4.4以下和以上两种情况分别拦截支付宝链接
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					if (url.contains("intent://platformapi/startapp")) {
						try {
							Uri uri = Uri.parse(url.split(";")[0].split("#")[0].replace("intent", "alipays")); // 转换为alipays协议
							String packageName = uri.getQueryParameter("package");
							PackageManager packageManager = getPackageManager();
							Intent intent1 = packageManager.getLaunchIntentForPackage("com.eg.android.AlipayGphone");
							intent1.setData(Uri.parse(url));
							if (intent1 != null) {
								startActivity(intent1);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Returning true stops the WebView from loading the link itself, whether
						// or not the payment app started.
						return true;
					}
				} else {
					if (url.contains("alipays://platformapi/startapp")) {
						try {
							PackageManager packageManager = getPackageManager();
							Intent intent1 = packageManager.getLaunchIntentForPackage("com.eg.android.AlipayGphone");
							intent1.setData(Uri.parse(url));
							if (intent1 != null) {
								startActivity(intent1);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						return true;
					}
				}
				// Reaching the success URL closes the screen.
				if (url.contains("http://service.example/client/app/success")) {
					ShareWebview.this.finish();
				} else {
					// Schemes other than http and https, such as tel: or market:, go to whichever
					// app handles ACTION_VIEW; if none exists, the exception is only printed.
					if (!url.startsWith("http://")&&!url.startsWith("https://")) {
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
						return true;
					} else {
						view.loadUrl(url);
					}
				}


				return false;
			}
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				cordovaWebView.setVisibility(View.GONE);
				loading.setVisibility(View.VISIBLE);
				// Host lookup failures also show the bad-network toast, while every error replaces
				// the web view with the loading layout.
				if(errorCode==WebViewClient.ERROR_HOST_LOOKUP){
					Toast.makeText(getActivity(), getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The close button appears only when there is page history to go back through,
				// since otherwise back already closes the screen.
				if (cordovaWebView.canGoBack()) {
					close_r1.setVisibility(View.VISIBLE);
				} else {
					close_r1.setVisibility(View.GONE);
				}
				String mTitle = cordovaWebView.getTitle();
				// The page's own title is used only when the intent supplied no title and the page
				// has one; otherwise the intent title is shown, even when it is empty.
				if(TextUtils.isEmpty(title)&&!TextUtils.isEmpty(mTitle)){
					title_txt.setText(mTitle);
				}else{
					title_txt.setText(title);
				}
			}

		});
		cordovaWebView.setWebChromeClient(new MyWebChromeClient());
		cordovaWebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String arg0, String arg1, String arg2, String arg3, long arg4) {
				// arg0 is the download URL, which is handed to whichever app handles ACTION_VIEW
				// for it.
				Uri uri = Uri.parse(arg0);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

	}

	class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is hidden at 100 and re-shown on the next progress update below 100, so it
            // reappears for each new page load.
            nowProgress = newProgress;
            if (nowProgress == 100) {
                webviewProgress.setVisibility(View.GONE);
            } else {
                if (webviewProgress.getVisibility() == View.GONE) {
                    webviewProgress.setVisibility(View.VISIBLE);
                }
                webviewProgress.setProgress(nowProgress);
            }
            super.onProgressChanged(view, newProgress);
        }


	}

    public void initview() {
        // Clears the web view cache, including disk files, before the first load. The start URL is
        // then seeded into the history so that back mode "2" with no further navigation closes the
        // screen.
        cordovaWebView.clearCache(true);
        cordovaWebView.loadUrlIntoView(webviewurl);
        loadHistoryUrls.add(webviewurl);
        title_txt.setText(title);
    }

    /**
     * The overrides below satisfy the Cordova host interface: result callbacks are ignored,
     * messages return null, and plugins get this activity and the cached thread pool.
     */
    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

	/**
	 * 保存默认的图片（如果信息没有图片的情况下,分享的图片就是应用图标）
	 */
	private void saveDefaultImage() {
		try{
			// The icon is written only when the default directory does not exist yet, and any
			// failure is swallowed, leaving shareUrl to point at default.png regardless.
			defaultImgPath = PathConfig.ROOT_PATH+"default/";
			File newfle = new File(defaultImgPath);
			if(!newfle.exists()){
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
				BitmapUtils.saveBitmap(bitmap,defaultImgPath,"default");
			}
		}catch (Exception e){

		}

	}


	private void shareUrl() {
		// saveImage must run first because it sets picUrlStrim and imagePath, which are read below
		// when picking the share image.
		saveImage();
		saveDefaultImage();
		String url = infoListEntity.getUrl();
		String content = infoListEntity.getContent();
		String title = infoListEntity.getTitle();

		if(url==null || "".equals(url)){
			url = "";
		}
		// When content is empty, the title is used in its place; if both are empty, the empty
		// string is shortened along with the URL.
		if(content==null || "".equals(content)){
			if(title!=null && !"".equals(title)){
				content = title;
			}
		}
		content = getShareContent(content==null?"":content,url);
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle(infoListEntity.getTitle());
		oks.setTitleUrl(url);
		oks.setText(content);
		if(!"".equals(imagePath) && imagePath != null){
			// The path matches the directory and file name that saveImage passed to saveBitmap,
			// with ".png" added. Because imagePath is a field, a value set by an earlier share can
			// persist when the current entity has no pictures.
			oks.setImagePath(imagePath + "/" + FileNameUtils.getFileName(picUrlStrim[0]) + ".png");
		}else{
			oks.setImagePath(defaultImgPath + "default.png");
		}
		oks.setUrl(url);
		oks.setSilent(false);
		oks.show(getActivity());
	}

	private void saveImage(){
		String picStr = infoListEntity.getPicUrls();
		if(picStr==null || "".equals(picStr)){
			return;
		}else{
			// Only the first of the comma-separated picture URLs is used.
			picUrlStrim = picStr.split(",");
			ArrayList<String> result = new ArrayList<String>();
			List<Bitmap> list = BitmapLoader.loadBitmaps(picUrlStrim[0], ImageLoaderManager.getInstance().getConfig());
			imagePath = PathConfig.ROOT_PATH + "res" + infoListEntity.getChannelId()+ "/info" + infoListEntity.getInfoId()+"/";
			// If the loader returns a bitmap, it is saved on this thread; otherwise a background
			// thread saves from the URL, and shareUrl does not wait for it to finish.
			if(list.size()>0){
				BitmapUtils.saveBitmap(list.get(0), imagePath, FileNameUtils.getFileName(picUrlStrim[0]));
			}else{
				new Thread(){
					@Override
					public void run() {
						BitmapUtils.saveBitmap(picUrlStrim[0], imagePath, FileNameUtils.getFileName(picUrlStrim[0]));
					}
				}.start();
			}
		}
	}
	private String getShareContent(String content,String url){
		// Keeps content plus URL within 140 characters. With a 40-character URL, leng is 100. A
		// 150-character text is then cut to 100, and unless it ends in 。, '.' or '!', it is cut to
		// 97 with "..." added, which gives 140 characters once the URL is appended. When leng is 2
		// or less, no truncation happens.
		int leng = 140 - url.length();
		if(content.length()>leng && leng>2){
			content = content.substring(0, leng);
			if(content.endsWith("。") || content.endsWith(".") || content.endsWith("!")){
				content = content;
			}else{
				content = content.substring(0, content.length() -3)+"...";
			}
		}
		return content + url;
	}
	
}
