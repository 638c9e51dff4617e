/*
 * Lets a web page pick a video and upload it. chooseVideo shows a picker dialog, and the chosen
 * file returns through onActivityResult, where it is size-checked and turned into a list of Files.
 * SubmitRevelation posts that list on a background thread and answers JS through the
 * callbackContext field with the stored path or an error. It then hands a status code to the
 * Handler built in upload.
 */
package com.eldero.android.product.base.jssdk.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.platform.a.a_2;
import com.eldero.android.platform.c.f;
import com.eldero.android.platform.c.g;
import com.eldero.android.platform.c.l;
import com.eldero.android.platform.widget.e;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.MD5;

public class VideoPlugin extends CordovaPlugin {
	public CallbackContext callbackContext;
	private File file;
	JSONObject muijsonobject = new JSONObject();
	File videoFile = null;
	private Handler handler;
	
	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		this.callbackContext=callbackContext;
		if("chooseVideo".equals(action)){
			String lastarg = args.getString(args.length() - 1);
    		// Only a last argument equal to the "jssdk1.3" tag opens the picker; otherwise a toast
    		// appears, and both paths return true. An empty args array makes getString(-1) throw
    		// JSONException.
    		if(("jssdk1.3").equals(lastarg)){
        		chooseVideo();
    		}else {
    			Toast.makeText(cordova.getActivity(), "旧的jssdk", Toast.LENGTH_SHORT).show();
			}
    		return true;
		}
		return false;
	}
	
	private void chooseVideo() {
        new e(cordova.getActivity(), this, this.cordova).show();
	}
	
		
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode==Activity.RESULT_OK) {
			if (requestCode == e.c) {
				Uri uri = data.getData();
				if (uri != null) {
					// Before KitKat the URI is resolved with g.a, and from KitKat on with g.b; a
					// null file ends handling without any reply.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						file = g.a(cordova.getActivity(), uri);
					} else {// 选择系统管理文件进行处理
						file = g.b(cordova.getActivity(), uri);
					}
					if (file == null) {
						return;
					}
					// g.a(file) is parsed as a double and compared strictly with 15.00, the limit
					// the toast names: 15.2 is rejected and 15.0 passes. Only request code e.c is
					// size-checked.
					double lenth = Double.valueOf(g.a(file));
					
					if (lenth > 15.00) {
						Toast.makeText(cordova.getActivity(), "文件大小大于15M,不能进行上传", Toast.LENGTH_SHORT).show();
						return;
					}
				}
			} else if (requestCode == e.d) {
				Uri uri = data.getData();
				if (uri != null) {
					file = g.a(cordova.getActivity(), uri);
				}
			}
			if (file == null) {
				return;
			}
			JSONArray jsondata =new JSONArray();
			jsondata.put(file.getAbsolutePath());
			jsonarraytoupload(jsondata);
		}
	}
	
	@SuppressLint("HandlerLeak")
	private void upload(ArrayList<File> imageplist) {
		// Bound to the thread calling upload, so onPostExecute's messages run there. Only what 111
		// is handled, picking one of two toasts by l.a's result.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 111:
					if (l.a(cordova.getActivity())) {
						Toast.makeText(cordova.getActivity(),"连接超时,图片保存到云端失败！", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(cordova.getActivity(), "网络连接异常！", Toast.LENGTH_SHORT).show();
					}
					break;
				}
			}
		};

		SubmitRevelation sub = new SubmitRevelation(a_2.k,
				imageplist);
		sub.execute();

	}
	private void jsonarraytoupload(JSONArray jsondata) {
	    // Undoes the JSON encoding by text replacement. org.json writes slashes as \/, so
	    // ["/sdcard/v.mp4"] becomes ["\/sdcard\/v.mp4"]; removing the quotes, brackets, the
	    // escaped content-URI prefix and the backslashes leaves /sdcard/v.mp4. Splitting on commas
	    // then gives one File per path, so a path containing a comma would be split.
	    String clearjson = jsondata.toString().replace("\"", "").replace("[", "").replace("]", "").replace("content:\\/\\/com.eldero.android", "").replace("\\", "");
		String[] imagesta=clearjson.split(",");

		ArrayList<File> imageplist = new ArrayList<File>();
		for (int i = 0; i < imagesta.length; i++) {
			videoFile = new File(imagesta[i]);
    		imageplist.add(videoFile);
		}
		upload(imageplist);
	}
	public class SubmitRevelation extends AsyncTask<String, Integer, String> {
		private String interfaceurl;
		private ArrayList<File> filelist = new ArrayList<File>();
		private String result;
		
		private String mesg;

		public SubmitRevelation(String interfaceurl, ArrayList<File> filelist) {
			this.interfaceurl = interfaceurl;
			this.filelist = filelist;
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				HashMap<String, String> map = new HashMap<String, String>();
				String uuid=com.eldero.android.platform.c.e.a(cordova.getActivity());
				String nowtime = "" + (new Date()).getTime();
				// Appends uuid, the time in milliseconds, version 1.3 and a token that is the MD5
				// of uuid + time + "jssdk". Nothing is put before "uuid=", so the base address
				// a_2.k must already end where a parameter can start.
				interfaceurl+="uuid="+uuid+"&currenttime="+nowtime+"&version=1.3&token="+MD5.md5(uuid+nowtime+"jssdk");
				String res = f.a(filelist,interfaceurl, map);
				// f.a posts filelist with an empty parameter map. A response without "result"
				// throws and falls to the catch, which reports an error; a result other than
				// "true" or "false" sends no callback.
				if (!"".equals(res) && res != null) {
					JSONObject json = new JSONObject(res);
					result = json.getString("result");
					JSONArray array = new JSONArray();
					if (!json.isNull("result")) {
						 // Strips brackets, quotes and backslashes, so several stored paths arrive
						 // as one comma-separated videoPath string.
						 String clearjson = json.getString("videojson").replace("[", "").replace("]", "").replace("\"", "").replace("\\", "");
						if ("true".equals(result)) {
							mesg = "视频保存到云端成功";
							muijsonobject.put("result", "true");
							muijsonobject.put("videoPath", clearjson);
							callbackContext.success(muijsonobject);
						} else if ("false".equals(result)) {
							mesg = "视频保存到云端失败";
							callbackContext.error(mesg);
						} 
					} 
				} else {
					result = "false";
					callbackContext.error("视频保存到云端失败");
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = "false";
				callbackContext.error("视频保存到云端失败");
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// "true" maps to code 456, "false" to 111 and anything else to 0. Because the handler
			// reacts only to 111, only a failed upload shows a toast, after JS has already had its
			// error.
			if("true".equals(result)){
				Message message = new Message();
				message.what = 456;
				message.obj = mesg;
				handler.sendMessage(message);
			}else if("false".equals(result)){
				Message message = new Message();
				message.what = 111;
				message.obj = mesg;
				handler.sendMessage(message);
			}else{
				Message message = new Message();
				message.what = 0;
				handler.sendMessage(message);
			}
			super.onPostExecute(result);
		}
	}

}
