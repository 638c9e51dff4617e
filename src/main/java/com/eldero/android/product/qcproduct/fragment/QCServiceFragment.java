/*
 * Shows a life-services screen: a weather header and a grid of column entries for one category,
 * with a title bar that fades in as the page scrolls. When the activity is created, it reads the
 * category id and city from the arguments and shared preferences, attaches the scroll listener,
 * and creates one Handler that both WeatherService and ColumnBlf use. It then requests data.
 * Replies arrive on that handler: a weather bundle fills both the header and the compact title-bar
 * copy, and message code 0 rebuilds the grid from ColumnBlf.
 */
package com.eldero.android.product.qcproduct.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.DensityUtils;
import com.fenghj.android.utilslibrary.SPUtils;
import com.eldero.android.R;
import com.eldero.android.product.BaseSimpleFragment;
import com.eldero.android.product.base.column.model.ColumnBlf;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.light.model.WeatherService;
import com.eldero.android.product.base.light.view.AddView;
import com.eldero.android.product.view.MyShowBarScrollView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 生活服务
 */
@SuppressLint("NewApi")
public class QCServiceFragment extends BaseSimpleFragment {

	/**
	 * Supplies the column entries for cateId and is asked to refresh them; it is created in
	 * initView with the shared handler.
	 */
	private ColumnBlf classifyService;
	//栏目数据
	private List<ColumnEntity> classifyList = new ArrayList<ColumnEntity>();

	/**
	 * Receives messages from both services, so it must exist before requestData runs.
	 */
	private Handler handler;
	private WeatherService weatherService;
	/**
	 * Holds the last weather bundle received; showweather reads every displayed field from it.
	 */
	private Bundle weatherbundle;
	/**
	 * Builds each grid cell view; this one instance is reused for every entry.
	 */
	private AddView myaddView;
	private String cateId;

	// 天气信息
	private String citycode, locationcityname;
	@ViewInject(R.id.img_weather)
	private ImageView img_weather;
	@ViewInject(R.id.txt_weather)
	private TextView txt_weather;
	@ViewInject(R.id.txt_temperature)
	private TextView txt_temperature;
	@ViewInject(R.id.txt_purpleline)
	private TextView txt_purpleline;
	@ViewInject(R.id.txt_wind)
	private TextView txt_wind;
	@ViewInject(R.id.txt_humidity)
	private TextView txt_humidity;

	@ViewInject(R.id.img_weather01)
	private ImageView img_weather01;
	@ViewInject(R.id.txt_weather01)
	private TextView txt_weather01;
	@ViewInject(R.id.txt_temperature01)
	private TextView txt_temperature01;
	@ViewInject(R.id.show_bar_scrollview)
	private MyShowBarScrollView show_bar_scrollview;

	@ViewInject(R.id.top_rl)
	private RelativeLayout top_rl;
	@ViewInject(R.id.txt_city)
	private TextView txt_city;
	@ViewInject(R.id.rl_tianqi)
	private RelativeLayout rl_tianqi;
	@ViewInject(R.id.loading_gif)
	private ImageView loading_gif;
	@ViewInject(R.id.add_grad_view)
	private LinearLayout add_grad_view;
	@ViewInject(R.id.weather_r1)
	private RelativeLayout weather_r1;

	/**
	 * Scroll distance in pixels over which the title bar goes from transparent to opaque. It stays
	 * 0 until weather_r1 has been laid out, so any scroll event before then shows the bar fully
	 * opaque.
	 */
	private int scroll_height = 0;

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.service_fragment_layout, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: prepareParams fills cateId and the city before requestData uses them, and
		// initView creates the services that requestData calls, which would otherwise still be
		// null.
		prepareParams();
		findViewById();
		initView();
		requestData();
	}

    public void prepareParams() {
		// Expects arguments carrying cateId; a fragment created without arguments would throw
		// here.
		cateId = getArguments().getString("cateId");
		// Falls back to fixed defaults when no city has been stored in preferences.
		locationcityname = SPUtils.init().getString("currentcityname", "\u6d4e\u5357");
		citycode = SPUtils.init().getString("currentcitycode", "101120101");
	}

	private void findViewById() {
		// The height is only known after layout, hence the post. Subtracting 48dp makes the bar
		// fully opaque once only that much of the weather block is left on screen.
		weather_r1.post(() -> scroll_height = weather_r1.getHeight() - DensityUtils.dp2px(48));
		myaddView = new AddView(getActivity());
		// The title bar starts invisible and titleAnim reveals it as the user scrolls.
		top_rl.setAlpha(0.0f);
		show_bar_scrollview.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
			titleAnim(y);
		});

	}

	/**
	 * Maps the scroll offset to title-bar opacity. For example, weather_r1 at 400px with density 3
	 * gives scroll_height 400 - 144 = 256. Then y = 128 gives alpha 0.5 with the city and weather
	 * hidden, and any y of 256 or more gives alpha 1 with both shown.
	 */
	private void titleAnim(int y) {
		if (y < scroll_height) {
			float alpha = (float) y / scroll_height;
			top_rl.setAlpha(alpha);
			txt_city.setVisibility(View.GONE);
			rl_tianqi.setVisibility(View.GONE);
		} else {
			top_rl.setAlpha(1);
			txt_city.setVisibility(View.VISIBLE);
			rl_tianqi.setVisibility(View.VISIBLE);
		}

	}

	@SuppressLint("HandlerLeak")
	public void initView() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// WEATHERINFO carries a bundle; if the bundle is missing, the old values stay on
				// screen.
				if (msg.what == WeatherService.WEATHERINFO) {// 显示天气界面内容
					weatherbundle = msg.getData();
					if (weatherbundle != null) {
						showweather();
					}
				} else if (msg.what == 0) {
					// Code 0 rebuilds the grid from the data ColumnBlf currently holds.
					showNowView();
				} else if (msg.what == 0) {
					requestData();
				}

			};
		};
		weatherService = new WeatherService(getActivity(), handler);
		classifyService = new ColumnBlf(getActivity(), handler);
	}

	/**
	 * Copies the bundle into both weather displays. The same picture name drives both icons, and
	 * the humidity view shows the bundle's advice text.
	 */
	public void showweather() {
		String weather = weatherbundle.getString("weather");
		String nightpicurl = weatherbundle.getString("nightpicurl");
		String temperature = weatherbundle.getString("temperature");
		txt_weather.setText(weather);
		txt_weather01.setText(weather);
		setWeatherPic(img_weather, nightpicurl);
		setWeatherPic(img_weather01, nightpicurl);
		txt_temperature.setText(temperature);
		txt_temperature01.setText(temperature);
		txt_wind.setText(weatherbundle.getString("wind"));
		txt_purpleline.setText(weatherbundle.getString("purpleline"));
		txt_humidity.setText(weatherbundle.getString("advice"));
	}

	
	/**
	 * Weather is only requested when both the city code and the city name are non-empty. The grid
	 * is drawn at once from what ColumnBlf already holds, and then a refresh is requested whose
	 * reply reaches the handler.
	 */
	public void requestData() {
		if (!TextUtils.isEmpty(citycode) && !TextUtils.isEmpty(locationcityname)) {
			weatherService.requestWeatherInfo(citycode, locationcityname);
		}
		showNowView();
		classifyService.requestColUrl(cateId);
	}


	/**
	 * Replaces every child of the grid; an empty list leaves the grid empty and
	 * AddView.ISONECLASSIFYCOLUMN unchanged.
	 */
	private void showNowView() {
		classifyList = classifyService.getColInfo( cateId, cateId);
		add_grad_view.removeAllViews();
		for (ColumnEntity entity : classifyList) {
			// Static flag set before each LifeAddGradView call, so AddView sees whether the list
			// holds exactly one entry.
			if (classifyList.size() > 1) {
				AddView.ISONECLASSIFYCOLUMN = false;
			} else {
				AddView.ISONECLASSIFYCOLUMN = true;
			}
			add_grad_view.addView(myaddView.LifeAddGradView(entity));
		}
	}

	/**
	 * Maps a picture file name to a bundled drawable. Null or unrecognised names fall back to
	 * weather_qing, and calling equals on the literal keeps a null name from throwing.
	 */
	public static void setWeatherPic(ImageView imageView, String picurl) {
		if ("qing.png".equals(picurl)) {
			imageView.setImageResource(R.drawable.weather_qing);
		} else if ("duoyun.png".equals(picurl)) {
			imageView.setImageResource(R.drawable.weather_duoyun);
		} else if ("yin.png".equals(picurl)) {
			imageView.setImageResource(R.drawable.weather_yin);
		} else if ("xiaoyu.png".equals(picurl)) {
			imageView.setImageResource(R.drawable.weather_xiaoyu);
		} else if ("zhongyu.png".equals(picurl)) {
			imageView.setImageResource(R.drawable.weather_zhongyu);
		} else if ("zhenyu.png".equals(picurl)) {
			imageView.setImageResource(R.drawable.weather_zhenyu);
		} else if ("leizhenyu.png".equals(picurl)) {
			imageView.setImageResource(R.drawable.weather_leizhenyu);
		} else if ("dayu.png".equals(picurl)) {
			imageView.setImageResource(R.drawable.weather_dayu);
		} else if ("baoyu.png".equals(picurl)) {
			imageView.setImageResource(R.drawable.weather_baoyu);
		} else if ("yujiaxue.png".equals(picurl)) {
			imageView.setImageResource(R.drawable.weather_yujiaxue);
		} else if ("xiaoxue.png".equals(picurl)) {
			imageView.setImageResource(R.drawable.weather_xiaoxue);
		} else if ("zhongxue.png".equals(picurl)) {
			imageView.setImageResource(R.drawable.weather_zhongxue);
		} else if ("daxue.png".equals(picurl)) {
			imageView.setImageResource(R.drawable.weather_daxue);
		} else {
			imageView.setImageResource(R.drawable.weather_qing);
		}
	}

}
