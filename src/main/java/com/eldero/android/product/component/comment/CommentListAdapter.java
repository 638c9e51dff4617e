/*
 * Binds comment beans to rows of a list view and reports taps on a row's like layout.
 * notifyRefresh replaces the list, notifyMore extends it, and updataView changes one bean in place
 * after a like. Each calls notifyDataSetChanged so visible rows rebind. Rows are inflated only
 * when no view is passed in for reuse.
 */
package com.eldero.android.product.component.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

	private Context mContext;
	private List<CommentBean> list = new ArrayList<>();
	private OnPariseListener mListener;


	public CommentListAdapter(Context context) {
		mContext = context;
	}

	public void notifyRefresh(List<CommentBean> refreshList) {
		// Keeps the given list itself, not a copy, so later appends by notifyMore also change the
		// caller's list.
		list = refreshList;
		notifyDataSetChanged();
	}

	public void notifyMore(List<CommentBean> moreList) {
		list.addAll(moreList);
		notifyDataSetChanged();
	}

	public List<CommentBean> getList() {
		return list;
	}


	/**
	 * Records a like locally: the count text is parsed, null or empty as 0, and incremented, e.g.
	 * "4" becomes "5". isgood becomes "true", so the rebind shows the done icon and disables the
	 * like layout.
	 */
	public void updataView(int poi) {
		String goodnum = list.get(poi).getGoodnum();// 评论点赞数

		int goodNumValue = 0;// 评论点赞数
		if (goodnum != null && !"".equals(goodnum)) {
			goodNumValue = Integer.parseInt(goodnum);
		}
		goodNumValue++;
		list.get(poi).setGoodnum("" + goodNumValue);
		list.get(poi).setIsgood("true");
		notifyDataSetChanged();
	}

	public void setListener(OnPariseListener listener) {
		mListener = listener;
	}

	public interface OnPariseListener {
		void OnClickListener(String commentid, int poi, boolean isGood);
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int pos) {
		return list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The row position serves as the id.
		return pos;
	}

	@Override
	public View getView(final int postion, View view, ViewGroup parent) {

		CommentBean bean = list.get(postion);

		String commentid = bean.getCommentid();// 评论编号
		String nameimage = bean.getNameimage();//用户头像
		String name = bean.getName();//用户名
		String infotime = bean.getInfotime();//评论时间
		String address = bean.getAddress(); // 评论地理位置
		String goodnum = bean.getGoodnum();// 评论点赞数
		String context = bean.getContext(); //评论内容
		String clienttype = bean.getClienttype();//评论来自哪个客户端
		String isgood = bean.getIsgood();//评论是否点赞

		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.comment_list_item, null);
		}
		ImageView headImage = ViewHolder.get(view, R.id.comment_item_head);
		TextView nameview = ViewHolder.get(view, R.id.comment_item_name);
		TextView timeview = ViewHolder.get(view, R.id.comment_item_time);
		TextView addressview = ViewHolder.get(view, R.id.comment_item_address);

		TextView parisenum = ViewHolder.get(view, R.id.comment_item_parisenum);
		// 点赞布局
		LinearLayout parise = ViewHolder.get(view, R.id.comment_item_parise);

		TextView contextview = ViewHolder.get(view, R.id.comment_item_content);
		TextView clienttypeview = ViewHolder.get(view, R.id.comment_item_clienttype);
		ImageView pariseimg = ViewHolder.get(view,R.id.comment_item_pariseimg);

		// nameview赋值姓名
		if (name != null && !"".equals(name)) {
			nameview.setText(name);
		} else {
			nameview.setText(R.string.comment_visitor);
		}
		// timeview赋值时间
		if (infotime != null && !"".equals(infotime)) {
			// The time text is set only when present, and is parsed as a long before formatting.
			timeview.setText(TimeUtils.formatDate1(Long.parseLong(infotime)));
		}
		addressview.setText(address);//评论地址赋值
		// 点赞数赋值
		if (goodnum != null && !"".equals(goodnum)) {
			parisenum.setText(goodnum);
		} else {
			parisenum.setText("0");
		}
		contextview.setText(context);//赋值评论内容

		// 根据返回值进行评论客户端来源
		if ("2".equals(clienttype)) {
			clienttypeview.setText(R.string.comment_ios_client);
		} else if ("3".equals(clienttype)) {
			clienttypeview.setText(R.string.comment_android_client);
		} else if ("4".equals(clienttype)) {
			clienttypeview.setText(R.string.comment_ipad_client);
		} else {
			clienttypeview.setText("");
		}

		//根据返回值进行设置点赞小手
		if ("true".equals(isgood)) {
			// A liked comment gets the done icon and a disabled like layout; any value other than
			// "true" keeps it clickable.
			pariseimg.setBackgroundResource(R.drawable.comment_item_parise_support_done);// parise不可用
			parise.setEnabled(false);
		} else {
			pariseimg.setBackgroundResource(R.drawable.comment_item_parise_support);// parise可用
			parise.setEnabled(true);
		}

		// 头像
		loadAvatar(nameimage, headImage);

		// isgood is captured at bind time, so the listener reports the state as of the last
		// getView for this row.
		parise.setOnClickListener(v -> {
            if (mListener != null) {
                if ("true".equals(isgood)) {
                    mListener.OnClickListener(commentid, postion, true);
                } else {
                    mListener.OnClickListener(commentid, postion, false);
                }
            }
        });
		return view;
	}

	private void loadAvatar(String url, ImageView img) {

		// The avatar is drawn as a circle, with the default user image as placeholder and on
		// error.
		new LoaderUtils.Builder()
				.into(img)
				.load(url)
				.isCircle(true)
				.placeholder(R.drawable.mine_user_avatar)
				.error(R.drawable.mine_user_avatar).show();
	}
}
