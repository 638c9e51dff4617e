/*
 * Binds a list of InfoBean items to a ListView row by row, choosing for each item one of fifteen
 * row layouts from its list type and image URL, and plays the audio of voice rows through a single
 * shared MediaPlayer. getItemViewType picks the layout and also refreshes the data-saving flag
 * that the image loaders read, so getView calls it before any image is loaded. Voice-row clicks
 * reach onItemClick, which starts, switches, pauses or resumes the player, and a once-per-second
 * Timer then updates a played/total label until playback stops. The audio paths share playstate,
 * curPlaypos, the played and total seconds, and each bean's isVideoShow flag, which marks the row
 * that owns the player. stopAudio and releaseAudio let the hosting screen halt the ticker and the
 * player.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jzvd.JZVideoPlayerStandard;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 当列表显示项比较多而且显示的形式比较重复的时候，使用单/多选列表的时候，我们常用到ListView配上适配器BaseAdapter或ArrayAdapter,只是每次都要在"重复"的地方花一些笔墨，
 * BaseAdapter/ArrayAdapter和IEnumerator有点像，通过对它做的扩展，我们可以使我们的程序更加富有弹性；
 */
public class InfoListAdapter extends BaseAdapter {
    /**
     * View type ids returned by getItemViewType. They run from 0 to 14 with no gaps, and ListView
     * requires each id to be below getViewTypeCount, which returns 15, so adding a type also means
     * raising that count.
     */
    private final int mTypeOnlyTitle = 0, mTypeTime = 1, mTypeSubText = 2, mTypeLeftPic = 3, mTypeRightPic = 4, mTypeThreepic = 5,
            mTypeBigpic = 6, mTypeLeftOneRightTwo = 7, mTypeLeftTwoRightOne = 8, mTypeComment = 9, mTypeBigVideo = 10,mTypeLeftVideo = 11,mTypeTitleTimeIcon = 12,mTypeLeftVoice=13,mTypeTopColumn=14;

    /**
     * Backing list. It starts empty, so the adapter reports no rows until notifyRefresh or
     * notifyMore supplies data.
     */
    private List<InfoBean> internetlist = new ArrayList<>();
    private Activity activity;
    /**
     * Data-saving flag read from preferences. It stays null until getItemViewType first runs, and
     * loadImage3_2, loadImage2_1 and the big-video branch unbox it, so they rely on that call
     * having happened first.
     */
    private Boolean issaveflowopen;
    /**
     * Receives the resource id when the "more" view of a column-navigation row is tapped.
     * setListener needs to run before such a row can be clicked, because the click handler calls
     * this field directly.
     */
    private onMoreClickListener mListener;

    //音频播放状态：0未播放，1播放中，2暂停
    private int playstate = 0;
    /**
     * Each adapter has its own MediaPlayer. The screen that shows the list releases it with
     * releaseAudio when it is destroyed.
     */
    private MediaPlayer player;
    /**
     * Ticker that refreshes the audio time label. stopTimer cancels and nulls both the timer and
     * the task, and runTime rebuilds them when they are null.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * time is the clip's total length in whole seconds, num is the seconds already played, and
     * curPlaypos is the list position of the clip last clicked, with -1 meaning none.
     */
    private int time, num = 0,curPlaypos = -1;

    /**
     * The activity serves as the inflation context, the color source, the MediaPlayer data-source
     * context and the UI thread that the ticker posts to.
     */
    public InfoListAdapter(Activity context) {
        this.activity = context;
    }

    public void setListener(onMoreClickListener listener) {
        mListener = listener;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later notifyMore calls append into
     * that same list and any edits the caller makes to it show up here.
     */
    public void notifyRefresh(List<InfoBean> internetlist) {
        this.internetlist = internetlist;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list; before any notifyRefresh, that is the adapter's own empty
     * ArrayList.
     */
    public void notifyMore(List<InfoBean> moreinternetlist) {
        this.internetlist.addAll(moreinternetlist);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so a caller that edits it has to trigger notifyDataSetChanged
     * for the rows to follow.
     */
    public List<InfoBean> getList() {
        return internetlist;
    }

    @Override
    public int getCount() {
        return internetlist.size();
    }

    @Override
    public Object getItem(int position) {
        return internetlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever a refresh inserts or
        // reorders items ahead of it.
        return position;
    }

    /**
     * 这里重写了getItemViewType方法，用于让ListView加载不同的布局，每一种布局加载对应常量，便于在getview里加以区别识别，
     */
    @Override
    public int getItemViewType(int position) {
        // Re-read on every call so a settings change takes effect on the next bound row. The flag
        // defaults to false when nothing is stored.
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
        InfoBean item = internetlist.get(position);
        String imageurl = item.getImageurl();
        String listType = item.getListType();
        // The literal is compared on the left, so a null listType simply fails each test and
        // reaches the null-or-empty check instead of throwing.
        if ("1".equals(listType)){
            return mTypeOnlyTitle;
        }else if ("2".equals(listType)){
            return mTypeTime;
        }else if ("3".equals(listType)){
            return mTypeSubText;
        }else if ("4".equals(listType)){
            // Left- and right-picture types fall back to the plain title-time layout when there is
            // no image; for example, listType "4" with imageurl "" yields mTypeTime.
            if (imageurl == null || "".equals(imageurl)){
                return mTypeTime;
            }
            // 左图列表样式
            return mTypeLeftPic;
        }else if ("5".equals(listType)){
            if (imageurl == null || "".equals(imageurl)){
                return mTypeTime;
            }
            // 右图列表样式
            return mTypeRightPic;
        }else if ("6".equals(listType)){
            // 三图列表样式
            return mTypeThreepic;
        }else if ("7".equals(listType)){
            // 大图列表样式
            return mTypeBigpic;
        }else if ("8".equals(listType)) {
            // 左一右二列表样式
            return mTypeLeftOneRightTwo;
        } else if ("9".equals(listType)) {
            // 左二右一列表样式
            return mTypeLeftTwoRightOne;
        } else if ("10".equals(listType)) {
            // 带评论的样式，要显示评论数
            return mTypeComment;
        }else if ("11".equals(listType)) {
            // 大视频样式
            return mTypeBigVideo;
        }else if ("12".equals(listType)) {
            // 小视频样式
            return mTypeLeftVideo;
        }else if ("13".equals(listType)) {
            // 标签样式
            return mTypeTitleTimeIcon;
        }else if ("14".equals(listType)) {
            // 语音样式
            return mTypeLeftVoice;
        }else if ("".equals(listType)||null==listType){
            //栏目导航
            return mTypeTopColumn;
        }

        // A null or empty list type was already sent to the column-navigation header above; any
        // other unmatched value, such as "15", lands here and uses the title-time layout.
        return mTypeTime;
    }

    /**
     * 在getView方法里，我们却用到了ViewHolder缓冲模式，减少不必要的加载开销
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This call has to come first. Besides choosing the layout, it loads issaveflowopen, which
        // the image loaders below unbox.
        int type = getItemViewType(position);
        final View currentView;
        final InfoBean bean = internetlist.get(position);
        String infotitle = bean.getInfotitle();
        String titleSubtext = bean.getTitleSubtext();
        String time = "";
        if (!StringUtils.isEmpty(bean.getTime())) {
            // A non-empty time string must parse as a long before TimeUtils.formatDate1 formats
            // it; an empty one leaves the label text as "".
            time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
        }
        String infoType = bean.getInfoType();
        String poitype = bean.getPoitype();
        String imageurl = bean.getImageurl();
        String imageurlBig = "", imageurlMiddle1="",imageurlMiddle2 = "";
        // Splits a comma-separated image list. The first entry becomes imageurl and, with _middle
        // replaced by _big, imageurlBig; the second and third entries fill the middle URLs. For
        // "a_middle.jpg,b.jpg,c.jpg" this gives imageurl "a_middle.jpg", imageurlBig "a_big.jpg",
        // imageurlMiddle1 "b.jpg" and imageurlMiddle2 "c.jpg". With two entries imageurlMiddle2
        // stays "", and entries after the third are ignored.
        if (imageurl != null && !"".equals(imageurl)) {
            if (imageurl.contains(",")) {
                String[] split = imageurl.split(",");
                imageurlBig = split[0].replaceAll("_middle", "_big");
                if (split.length != 1) {
                    if (split.length == 2) {
                        imageurl = split[0];
                        imageurlMiddle1 = split[1];
                    } else {
                        imageurl = split[0];
                        imageurlMiddle1 = split[1];
                        imageurlMiddle2 = split[2];
                    }
                } else {
                    imageurl = split[0];
                }
            } else {
                // A single URL keeps imageurl unchanged and only derives the big variant from it.
                imageurlBig = imageurl.replaceAll("_middle", "_big");
            }
        } else {
            // Null is turned into "" so the loaders and layout checks always receive a string.
            imageurl = "";
        }
        boolean isread = bean.isRead();
        String source = bean.getSource();
        int commentcount = bean.getCommentcount();
        // 视频路径
        String videoUrl = bean.getUrl();
        switch (type) {
            case mTypeOnlyTitle:
                ViewHolder_mTypeOnlyTitle onlyTitleholder;
                // Every holder branch follows the same pattern: inflate the layout and cache its
                // views in the tag only when no view is recycled. ListView hands back a
                // convertView of the same view type only, which is why the getTag cast matches the
                // holder class.
                if (convertView == null) {
                    onlyTitleholder = new ViewHolder_mTypeOnlyTitle();
                    currentView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_onlytitle, parent, false);
                    onlyTitleholder.onlytitleTxt = currentView.findViewById(R.id.infolist_item_title);
                    currentView.setTag(onlyTitleholder);
                } else {
                    currentView = convertView;
                    onlyTitleholder = (ViewHolder_mTypeOnlyTitle) currentView.getTag();
                }
                onlyTitleholder.onlytitleTxt.setText(bean.getInfotitle());

                // Both colors are set explicitly because a recycled view may still carry the color
                // of an earlier read or unread item.
                if (isread) {
                    onlyTitleholder.onlytitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    onlyTitleholder.onlytitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }

                break;

            case mTypeTime:
                ViewHolder_mTypeTime timeholder;
                if (convertView == null) {
                    timeholder = new ViewHolder_mTypeTime();
                    currentView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_titletime, parent, false);
                    timeholder.titleTxt = currentView.findViewById(R.id.infolist_item_title);
                    timeholder.timeTxt = currentView.findViewById(R.id.infolist_item_time);
                    timeholder.sourceTxt = currentView.findViewById(R.id.infolist_item_source);
                    currentView.setTag(timeholder);
                } else {
                    currentView = convertView;
                    timeholder = (ViewHolder_mTypeTime) currentView.getTag();
                }
                //判断是否是链接或视频或地址，改变时间的图标
                setInfotypePic(infoType, poitype, time, timeholder.timeTxt);
                timeholder.titleTxt.setText(infotitle);
                timeholder.sourceTxt.setText(source);

                if (isread) {
                    timeholder.titleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    timeholder.titleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }

                break;

            case mTypeSubText:
                ViewHolder_mTypeSubText timenopicholder;
                if (convertView == null) {
                    timenopicholder = new ViewHolder_mTypeSubText();
                    currentView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_nopic, parent, false);
                    timenopicholder.nopictitleTxt = currentView.findViewById(R.id.infolist_item_title);
                    timenopicholder.nopicSubText = currentView.findViewById(R.id.infolist_item_content);
                    timenopicholder.nopicTimeTxt = currentView.findViewById(R.id.infolist_item_time);
                    currentView.setTag(timenopicholder);
                } else {
                    currentView = convertView;
                    timenopicholder = (ViewHolder_mTypeSubText) currentView.getTag();
                }


                //判断是否是链接，改变时间的图标
                setInfotypePic(infoType, poitype, time, timenopicholder.nopicTimeTxt);
                //标题超过25个字时截断，后面显示省略号
                if (infotitle.length() > 25) {
                    // For example, a 30-character title becomes its first 25 characters followed
                    // by the ellipsis, while a title of exactly 25 characters is shown unchanged.
                    timenopicholder.nopictitleTxt.setText(infotitle.subSequence(0, 25) + "…");
                } else {
                    timenopicholder.nopictitleTxt.setText(infotitle);
                }
                timenopicholder.nopicSubText.setText(titleSubtext);
                if (isread) {
                    timenopicholder.nopictitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    timenopicholder.nopictitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                break;
            case mTypeLeftPic:
                //左图

                final ViewHolder_mTypeLeftPic lefholder;
                if (convertView == null) {
                    lefholder = new ViewHolder_mTypeLeftPic();
                    currentView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic, parent, false);
                    lefholder.lefttitleTxt = currentView.findViewById(R.id.infolist_item_title);
                    lefholder.lefttimeTxt = currentView.findViewById(R.id.infolist_item_time);
                    lefholder.leftsourceTxt = currentView.findViewById(R.id.infolist_item_source);
                    lefholder.leftImg = currentView.findViewById(R.id.infolist_item_image);
                    currentView.setTag(lefholder);
                } else {
                    currentView = convertView;
                    lefholder = (ViewHolder_mTypeLeftPic) currentView.getTag();
                }

                setInfotypePic(infoType, poitype, time, lefholder.lefttimeTxt);//判断是否是链接或视频，改变时间的图标
                lefholder.lefttitleTxt.setText(infotitle);
                lefholder.leftsourceTxt.setText(source);
                if (isread) {
                    lefholder.lefttitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    lefholder.lefttitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }

                // 根据图片比例显示图片并控制是否显示图片
                loadImage3_2( lefholder.leftImg, imageurl);

                break;
            case mTypeRightPic:
                //右图
                final ViewHolder_mTypeRightPic rigthholder;
                if (convertView == null) {
                    rigthholder = new ViewHolder_mTypeRightPic();
                    currentView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_rightpic, parent, false);
                    rigthholder.righttitleTxt = currentView.findViewById(R.id.infolist_item_title);
                    rigthholder.righttimeTxt = currentView.findViewById(R.id.infolist_item_time);
                    rigthholder.rightsourceTxt = currentView.findViewById(R.id.infolist_item_source);
                    rigthholder.rigthImg = currentView.findViewById(R.id.infolist_item_image);
                    currentView.setTag(rigthholder);
                } else {
                    currentView = convertView;
                    rigthholder = (ViewHolder_mTypeRightPic) currentView.getTag();
                }

                //判断是否是链接或视频，改变时间的图标
                setInfotypePic(infoType, poitype, time, rigthholder.righttimeTxt);
                rigthholder.righttitleTxt.setText(infotitle);
                rigthholder.rightsourceTxt.setText(source);
                if (isread) {
                    rigthholder.righttitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    rigthholder.righttitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }

                // 根据图片比例显示图片并控制是否显示图片
                loadImage3_2( rigthholder.rigthImg, imageurl);

                break;
            // Comment rows reuse the left-picture layout but have their own view type and holder
            // class, so their views are recycled only among comment rows.
            case mTypeComment:
                //评论列表
                final ViewHolder_mTypeComment commentholder;
                if (convertView == null) {
                    commentholder = new ViewHolder_mTypeComment();
                    currentView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic, parent, false);
                    commentholder.commenttitleTxt = currentView.findViewById(R.id.infolist_item_title);
                    commentholder.commenttimeTxt = currentView.findViewById(R.id.infolist_item_time);
                    commentholder.commentsourceTxt = currentView.findViewById(R.id.infolist_item_source);
                    commentholder.commentImg = currentView.findViewById(R.id.infolist_item_image);
                    currentView.setTag(commentholder);
                } else {
                    currentView = convertView;
                    commentholder = (ViewHolder_mTypeComment) currentView.getTag();
                }

                //判断是否是链接或视频，改变时间的图标
                setInfotypePic(infoType, poitype, time, commentholder.commenttimeTxt);
                commentholder.commenttitleTxt.setText(infotitle);

                if (commentcount > 0) {
                    // The source slot shows the comment count here instead; for example, 12
                    // becomes "12评". A count of zero or less sets an empty string, so a recycled
                    // row drops any earlier count.
                    commentholder.commentsourceTxt.setText(commentcount + "评");
                } else {
                    commentholder.commentsourceTxt.setText("");
                }

                if (isread) {
                    commentholder.commenttitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    commentholder.commenttitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }

                loadImage3_2( commentholder.commentImg,imageurl);
                break;
            case mTypeThreepic:
                //三图
                final ViewHolder_mTypeThreepic threepicholder;
                if (convertView == null) {
                    threepicholder = new ViewHolder_mTypeThreepic();
                    currentView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_threepic, parent, false);
                    threepicholder.threetitleTxt = currentView.findViewById(R.id.infolist_item_title);
                    threepicholder.imageView1 = currentView.findViewById(R.id.imageView1);
                    threepicholder.imageView2 = currentView.findViewById(R.id.imageView2);
                    threepicholder.imageView3 = currentView.findViewById(R.id.imageView3);
                    threepicholder.threetimeTxt = currentView.findViewById(R.id.infolist_item_time);
                    threepicholder.threesourceTxt = currentView.findViewById(R.id.infolist_item_source);
                    currentView.setTag(threepicholder);
                } else {
                    currentView = convertView;
                    threepicholder = (ViewHolder_mTypeThreepic) currentView.getTag();
                }

                //判断是否是链接或视频，改变时间的图标
                setInfotypePic(infoType, poitype, time, threepicholder.threetimeTxt);

                threepicholder.threetitleTxt.setText(infotitle);
                if (isread) {
                    threepicholder.threetitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    threepicholder.threetitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                threepicholder.threesourceTxt.setText(source);

                // 控制每个图片显示大小及是否显示图片
                int height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(44)) / 3 * 2 / 3;
                // Each of the three images gets the height ((screen width − 44 dp) / 3) × 2 / 3,
                // with integer division at each step. On a 1080 px screen where 44 dp is 132 px,
                // 948 / 3 = 316, then × 2 = 632, then / 3 = 210 px: a 3:2 frame for one third of
                // the row.
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                threepicholder.imageView1.setLayoutParams(imageParams);
                threepicholder.imageView2.setLayoutParams(imageParams);
                threepicholder.imageView3.setLayoutParams(imageParams);

                // The first image uses the first URL and the other two use the middle URLs; a
                // middle URL that the split left as "" is passed on as it is.
                loadImage3_2(threepicholder.imageView1 , imageurl);
                loadImage3_2(threepicholder.imageView2 , imageurlMiddle1);
                loadImage3_2(threepicholder.imageView3 , imageurlMiddle2);
                break;
            case mTypeBigpic:
                //大图
                final ViewHolder_mTypeBigpic bigpicholder;
                if (convertView == null) {
                    bigpicholder = new ViewHolder_mTypeBigpic();
                    currentView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_bigpic, parent, false);
                    bigpicholder.bigtitleTxt = currentView.findViewById(R.id.infolist_item_title);
                    bigpicholder.bigImg = currentView.findViewById(R.id.infolist_item_image);
                    currentView.setTag(bigpicholder);
                } else {
                    currentView = convertView;
                    bigpicholder = (ViewHolder_mTypeBigpic) currentView.getTag();
                }

                bigpicholder.bigtitleTxt.setText(infotitle);
                if (isread) {
                    bigpicholder.bigtitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    bigpicholder.bigtitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }

                // 控制图片显示框的大小，等比大图的显示，控制显示图片
                int bigwidth = ScreenUtils.getScreenWidth();
                // Half the screen width gives a 2:1 frame, such as 1080 × 540 px, matching the 2:1
                // placeholder that loadImage2_1 uses for the big-variant URL.
                int bigheight = bigwidth / 2;
                LinearLayout.LayoutParams bigimageParams = new LinearLayout.LayoutParams(bigwidth, bigheight);
                bigpicholder.bigImg.setLayoutParams(bigimageParams);

                loadImage2_1(bigpicholder.bigImg, imageurlBig);
                break;
            case mTypeLeftOneRightTwo:

                //左一右二
                final ViewHolder_mTypeLeftOneRightTwo onetwoholder;
                if (convertView == null) {
                    onetwoholder = new ViewHolder_mTypeLeftOneRightTwo();
                    currentView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftonerighttwo, parent, false);
                    onetwoholder.leftonetitleTxt = currentView.findViewById(R.id.infolist_item_title);
                    onetwoholder.leftonetimeTxt = currentView.findViewById(R.id.infolist_item_time);
                    onetwoholder.rightbigImg = currentView.findViewById(R.id.bigimage);
                    onetwoholder.leftsmallImg1 = currentView.findViewById(R.id.small1);
                    onetwoholder.leftsmallImg2 = currentView.findViewById(R.id.small2);
                    currentView.setTag(onetwoholder);
                } else {
                    currentView = convertView;
                    onetwoholder = (ViewHolder_mTypeLeftOneRightTwo) currentView.getTag();
                }

                onetwoholder.leftonetitleTxt.setText(infotitle);
                if (isread) {
                    onetwoholder.leftonetitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    onetwoholder.leftonetitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                // These two mosaic layouts show the formatted time directly, without the icon
                // substitution that setInfotypePic applies to other layouts.
                onetwoholder.leftonetimeTxt.setText(time);

                // 控制大小图的显示比例，控制是否显示图片
                int leftonesmallwidth = ((ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34)) * 2) / 3;
                // The large image takes two thirds of the screen less 34 dp, at a 3:2 height; each
                // small image is half as wide and half of that height less 10 dp. With a 1080 px
                // screen, 34 dp = 102 px and 10 dp = 30 px, the width is 978 × 2 / 3 = 652 and the
                // height 1304 / 3 = 434, so each small image is 326 × (434 − 30) / 2 = 202 px.
                int leftonesmallheight = (leftonesmallwidth * 2) / 3;
                int rightonesmallwidth = leftonesmallwidth / 2;
                int rightonesmallheight = (leftonesmallheight - DensityUtils.dp2px(10)) / 2;
                LinearLayout.LayoutParams leftoneimageParams = new LinearLayout.LayoutParams(leftonesmallwidth, leftonesmallheight);
                LinearLayout.LayoutParams rightoneimageParams = new LinearLayout.LayoutParams(rightonesmallwidth, rightonesmallheight);
                onetwoholder.rightbigImg.setLayoutParams(leftoneimageParams);
                onetwoholder.leftsmallImg1.setLayoutParams(rightoneimageParams);
                onetwoholder.leftsmallImg2.setLayoutParams(rightoneimageParams);

                loadImage3_2( onetwoholder.rightbigImg, imageurl);
                loadImage3_2( onetwoholder.leftsmallImg1, imageurlMiddle1);
                loadImage3_2( onetwoholder.leftsmallImg2, imageurlMiddle2);
                break;
            case mTypeLeftTwoRightOne:
                //左二右一
                final ViewHolder_mTypeLeftTwoRightOne twooneholder;
                if (convertView == null) {
                    twooneholder = new ViewHolder_mTypeLeftTwoRightOne();
                    currentView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_lefttworightone, parent, false);
                    twooneholder.rightonetitleTxt = currentView.findViewById(R.id.infolist_item_title);
                    twooneholder.rightonetimeTxt = currentView.findViewById(R.id.infolist_item_time);
                    twooneholder.rightsmallImg1 = currentView.findViewById(R.id.small1);
                    twooneholder.rightsmallImg2 = currentView.findViewById(R.id.small2);
                    twooneholder.leftbigImg = currentView.findViewById(R.id.bigimage);
                    currentView.setTag(twooneholder);
                } else {
                    currentView = convertView;
                    twooneholder = (ViewHolder_mTypeLeftTwoRightOne) currentView.getTag();
                }


                twooneholder.rightonetitleTxt.setText(infotitle);
                if (isread) {
                    twooneholder.rightonetitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    twooneholder.rightonetitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                twooneholder.rightonetimeTxt.setText(time);
                // 控制大小图的显示比例，控制是否显示以及比例显示图片
                int tworightonesmallwidth = ((ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34)) * 2) / 3;
                // Same sizes as the left-one-right-two branch, with the large image on the other
                // side.
                int tworightonesmallheight = (tworightonesmallwidth * 2) / 3;
                int reftonesmallwidth = tworightonesmallwidth / 2;
                int reftonesmallheight = (tworightonesmallheight - DensityUtils.dp2px(10)) / 2;
                LinearLayout.LayoutParams rightoneimageParams1 = new LinearLayout.LayoutParams(tworightonesmallwidth, tworightonesmallheight);
                LinearLayout.LayoutParams rightoneimageParams2 = new LinearLayout.LayoutParams(reftonesmallwidth, reftonesmallheight);
                twooneholder.leftbigImg.setLayoutParams(rightoneimageParams1);
                twooneholder.rightsmallImg1.setLayoutParams(rightoneimageParams2);
                twooneholder.rightsmallImg2.setLayoutParams(rightoneimageParams2);

                loadImage3_2( twooneholder.leftbigImg, imageurl);
                loadImage3_2( twooneholder.rightsmallImg1, imageurlMiddle1);
                loadImage3_2(  twooneholder.rightsmallImg2, imageurlMiddle2);
                break;
            // 大视频
            case mTypeBigVideo:
                final ViewHolder_mTypeBigVideo videoHolder;
                if (convertView == null) {
                    videoHolder = new ViewHolder_mTypeBigVideo();
                    currentView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_bigvideo, parent, false);
                    videoHolder.bigvideotitleTxt = currentView.findViewById(R.id.infolist_item_title);
                    videoHolder.jcVideoPlayerStandard = currentView.findViewById(R.id.infolist_item_video);
                    currentView.setTag(videoHolder);
                } else {
                    currentView = convertView;
                    videoHolder = (ViewHolder_mTypeBigVideo) currentView.getTag();
                }

                // Next, the fullscreen orientation is set on a static field of the player class,
                // so it applies to every player instance and not only to this row.
                videoHolder.bigvideotitleTxt.setText(infotitle);
                //修改旋转方向
                JZVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

                videoHolder.jcVideoPlayerStandard.setUp(videoUrl, 1, "");
                videoHolder.jcVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The thumbnail is loaded only when data saving is off; this unboxes the flag that
                // getItemViewType set at the top of getView.
                if(!issaveflowopen){
                    loadImage2_1( videoHolder.jcVideoPlayerStandard.thumbImageView, imageurlBig);
                }
                break;
             // 小视频
            case mTypeLeftVideo:
                final ViewHolder_mTypeLeftVideo videoHolder2;

                if (convertView == null) {
                    videoHolder2 = new ViewHolder_mTypeLeftVideo();
                    currentView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftvideo, parent, false);
                    videoHolder2.leftvideotitleTxt = currentView.findViewById(R.id.infolist_item_title);
                    videoHolder2.leftvideotimeTxt = currentView.findViewById(R.id.infolist_item_time);
                    videoHolder2.leftvideosourceTxt = currentView.findViewById(R.id.infolist_item_source);
                    videoHolder2.leftvideoImg = currentView.findViewById(R.id.infolist_item_image);
                    currentView.setTag(videoHolder2);
                } else {
                    currentView = convertView;
                    videoHolder2 = (ViewHolder_mTypeLeftVideo) currentView.getTag();
                }

                //判断是否是链接或视频，改变时间的图标
                setInfotypePic(infoType, poitype, time, videoHolder2.leftvideotimeTxt);
                videoHolder2.leftvideotitleTxt.setText(infotitle);
                videoHolder2.leftvideosourceTxt.setText(source);
                if (isread) {
                    videoHolder2.leftvideotitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    videoHolder2.leftvideotitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }

                // 根据图片比例显示图片并控制是否显示图片
                loadImage3_2( videoHolder2.leftvideoImg, imageurl);
                break;
            case mTypeTitleTimeIcon:
                // Tag rows inflate a new view on every call and ignore convertView.
                currentView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_tag, parent, false);

                TextView tv_title = ViewHolder.get(currentView, R.id.infolist_item_title);
                TextView tv_time = ViewHolder.get(currentView, R.id.infolist_item_time);
                TextView rl_tag = ViewHolder.get(currentView, R.id.item_tag);

                ImageView iv_img = ViewHolder.get(currentView, R.id.infolist_item_image);

                tv_title.setText(infotitle);
                tv_time.setText(time);

                String tagcolor = bean.getTagcolor();
                String tagname = bean.getTagname();
                loadImage3_2( iv_img, imageurl);
                // The tag is shown only for a non-empty name. tagcolor must then be a string that
                // Color.parseColor accepts, such as "#FF0000"; otherwise that call throws.
                if (tagname != null&&!"".equals(tagname)){
                    rl_tag.setVisibility(View.VISIBLE);
                    rl_tag.setText(tagname);
                    rl_tag.setTextColor(Color.parseColor(tagcolor));
                }else {
                    rl_tag.setVisibility(View.GONE);
                }
                break;
            case mTypeLeftVoice:
                final String audioUrl = bean.getAudiourl();
                // Voice rows also inflate a new view each time, so after every refresh the row's
                // label and icon are new objects. That is why the active row below restarts the
                // ticker against the new label.
                currentView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic_audio, parent, false);

                TextView tv_title1 = ViewHolder.get(currentView, R.id.infolist_item_title);
                TextView tv_time1 = ViewHolder.get(currentView, R.id.infolist_item_time);
                ImageView iv_img1 = ViewHolder.get(currentView, R.id.infolist_item_image);
                RelativeLayout rl_iv_audio= ViewHolder.get(currentView, R.id.rl_iv_audio);
                final ImageView iv_audio=ViewHolder.get(currentView, R.id.iv_audio);
                // The bean's audiotime is shown first; once this row plays, the ticker overwrites
                // it with played/total.
                final String audiotime = bean.getAudiotime();
                final TextView tvAudiotime=ViewHolder.get(currentView, R.id.audio_longtime);
                tvAudiotime.setText(audiotime);
                // Each bind installs a listener that carries this adapter together with this row's
                // URL, position and newly inflated views.
                rl_iv_audio.setOnClickListener(new InfoListItemClickListener(this, audioUrl, position, iv_audio, tvAudiotime));
                // isVideoShow marks the one row that owns the player. While the clip plays, the
                // old ticker is stopped and restarted on this new label, because runTime only
                // builds a task when none exists. When paused, the label is frozen at
                // played/total, such as "00:42/03:05", and the ticker stays off.
                if (bean.isVideoShow) {
                    if (player.isPlaying()) {
                        iv_audio.setImageResource(R.drawable.audio_state_stop);
                        stopTimer();
                        runTime(tvAudiotime);
                    } else {
                        iv_audio.setImageResource(R.drawable.audio_state_initial);
                        tvAudiotime.setText(getAudioTime(num,this.time));
                        stopTimer();
                    }
                } else {
                    iv_audio.setImageResource(R.drawable.audio_state_playing);
                }

                tv_title1.setText(infotitle);
                tv_time1.setText(time);

                loadImage3_2( iv_img1,imageurl);
                break;
            case mTypeTopColumn:

                // Column rows use no holder, so their views are looked up again on each bind.
                if (convertView == null) {
                    currentView = LayoutInflater.from(activity).inflate(R.layout.infolist_column_more, parent, false);
                } else {
                    currentView = convertView;
                }
                TextView titleTxt = currentView.findViewById(R.id.class_title);
                TextView moreTxt = currentView.findViewById(R.id.class_more);
                titleTxt.setText(bean.getResName());
                // A new listener is set on every bind, so a recycled header reports the resourceId
                // of the bean it now shows. Taps that DoubleClickUtils.isDoubleClick flags are
                // dropped.
                moreTxt.setOnClickListener(v -> {
                    if (DoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    mListener.onMoreClick(bean.getResourceId());
                });
                break;
            // Not reached, because getItemViewType only returns the fifteen constants handled
            // above.
            default:
                currentView = convertView;
                break;

        }
        return currentView;
    }

    /**
     * 3:2规则排列的图片占位
     */
    private void loadImage3_2(final ImageView imageView, String url) {

        // When data saving is on, no network load starts and the 3:2 placeholder is set directly,
        // which also replaces any image that a recycled view still shows.
        if (!issaveflowopen) {
            new LoaderUtils.Builder()
                    .into(imageView)
                    .load(url)
                    .placeholder(R.drawable.general_default_imagebg3_2)
                    .error(R.drawable.general_default_imagebg3_2)
                    .show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }

    /**
     * 2:1规则排列的图片占位
     */
    private void loadImage2_1(final ImageView imageView, String url) {

        // Works like loadImage3_2 but uses the 2:1 placeholder for the wide frames of big pictures
        // and video thumbnails.
        if (!issaveflowopen) {
            new LoaderUtils.Builder()
                    .into(imageView)
                    .load(url)
                    .placeholder(R.drawable.general_default_imagebg2_1)
                    .error(R.drawable.general_default_imagebg2_1)
                    .show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }


    /**
     * 判断是否是链接或视频或地址，改变时间的图标
     */
    private void setInfotypePic(String infotype, String poitype, String time, TextView timeTxt) {

        // Info types 5, 6, 7, 8 and 9 replace the time text with an icon; for type 7, poitype "3"
        // picks a different icon from all other values. Any other type clears every compound
        // drawable and shows the time, which matters because a recycled label may still hold an
        // icon from an earlier row.
        if ("5".equals(infotype)) {
            timeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_link_icon, 0, 0, 0);
            timeTxt.setText("");
        } else if ("6".equals(infotype)) {
            timeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_video_icon, 0, 0, 0);
            timeTxt.setText("");
        } else if ("7".equals(infotype)) {
            if ("3".equals(poitype)) {
                timeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_lbsstreet_icon, 0, 0, 0);
            } else {
                timeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_lbsmap_icon, 0, 0, 0);
            }
            timeTxt.setText("");
        } else if("8".equals(infotype)||"9".equals(infotype)){
            timeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_topic_icon, 0, 0, 0);
            timeTxt.setText("");
        }else {
            timeTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            timeTxt.setText(time);
        }


    }

    /**
     * Package-private. It calls playAudio only when a network connection exists and the URL is
     * non-empty; otherwise it shows a short toast naming which check failed.
     */
    void onItemClick(String audioUrl, int position, ImageView iv_audio, TextView tvAudiotime, View v) {
        if (NetworkUtils.isConnected()) {
            if (!StringUtils.isEmpty(audioUrl)) {
                playAudio(audioUrl, position, iv_audio,tvAudiotime);
            }else {
                ToastUtils.showShort("音频文件不存在");
            }
        }else {
            ToastUtils.showShort("当前网络不给力");
        }
    }

    /**
     * Takes one of three paths. With no player yet, it builds and prepares one. For a different
     * row than curPlaypos, it releases the old player and prepares a new one. For the same row, it
     * pauses or resumes according to playstate. curPlaypos is recorded at the end so the next
     * click can tell which path applies.
     */
    private void playAudio(final String audioUrl, final int position, final ImageView iv_audio, final TextView longtime) {
        Uri uri = Uri.parse(audioUrl);
        if (player==null){
            player=new MediaPlayer();
            try {
                // If setDataSource fails, the player is released and nulled and the method returns
                // before curPlaypos is set, so the next click takes the no-player path again.
                player.setDataSource(activity, uri);
            } catch (IOException e) {
                e.printStackTrace();
                releaseFailedPlayer();
                return;
            }
            player.prepareAsync();
            player.setOnPreparedListener(mp -> {
                player.start();
                // The duration is converted from milliseconds to whole seconds; for example, 65400
                // ms gives 65.
                time= (player.getDuration()/1000);
                playstate=1;
                num = 0;
                runTime(longtime);
                iv_audio.setImageResource(R.drawable.audio_state_stop);
                // The list may have been replaced or shortened while the clip was preparing, so
                // the position is checked before the row is marked.
                if (position<internetlist.size()){
                    internetlist.get(position).isVideoShow=true;
                }
            });
            // After a playback error the player is reset but kept. resetPlayState sets curPlaypos
            // to -1, so the next click, even on the same row, differs from it and takes the
            // rebuild path.
            player.setOnErrorListener((mp, what, extra) -> {
                //音频播错误时，重置纪录播放状态
                player.reset();
                showPlayFailed();
                return false;
            });
        }else {
            //判断先播放的是否和改变后是一样的
            if(position!=curPlaypos){
                //播放其他选项
                if (player.isPlaying()) {
                    // The previous clip is stopped and released and its ticker cancelled before a
                    // new player is made, so only one clip plays at a time.
                    player.stop();
                }
                player.release();
                stopTimer();
                player=new MediaPlayer();
                try {
                    player.setDataSource(activity, uri);
                } catch (IOException e) {
                    e.printStackTrace();
                    releaseFailedPlayer();
                    return;
                }
                player.prepareAsync();
                player.setOnPreparedListener(mp -> {
                    player.start();
                    time = player.getDuration() / 1000;
                    playstate=1;
                    // Unlike the first-play path, this one does not start the ticker itself.
                    // Clearing every isVideoShow, marking this row and calling
                    // notifyDataSetChanged makes getView rebind the row, see the player playing
                    // and call runTime with the row's label.
                    for (InfoBean interlist : internetlist) {
                        interlist.isVideoShow = false;
                    }
                    if (position < internetlist.size()) {
                        internetlist.get(position).isVideoShow = true;
                    }
                    num = 0;
                    notifyDataSetChanged();
                });
                player.setOnErrorListener((mp, what, extra) -> {
                    //音频播错误时，重置纪录播放状态
                    player.reset();
                    resetPlayState();
                    return false;
                });
            }else{
                //播放同一选项
                if (playstate == 1) {
                    // A playing clip (state 1) is paused. State 0 (ended) or 2 (paused) resumes
                    // with start, so after the ticker resets playstate to 0 at the end of a clip,
                    // a click on the same row plays this player again.
                    player.pause();
                    //音频暂停
                    playstate=2;
                    iv_audio.setImageResource(R.drawable.audio_state_initial);
                    stopTimer();

                } else {
                    //音频点击但处于不播放状态
                    player.start();
                    playstate=1;
                    iv_audio.setImageResource(R.drawable.audio_state_stop);
                    runTime(longtime);
                }
            }
        }
        //记录当前position 给对比用，判断是不是点击同一位置
        curPlaypos=position;
    }

    /**
     * Used when setDataSource fails. It drops the player that could not take the data source, so
     * the next click creates a new one, and then reports the failure.
     */
    private void releaseFailedPlayer() {
        player.release();
        player = null;
        showPlayFailed();
    }

    private void showPlayFailed() {
        resetPlayState();
        ToastUtils.showShort("音频播放失败");
    }

    /**
     * Returns to the idle state. No row owns the player, curPlaypos becomes -1 so the next click
     * on any row rebuilds the player, and a refresh redraws every row.
     */
    private void resetPlayState() {
        playstate = 0;
        curPlaypos = -1;
        for (InfoBean interlist : internetlist) {
            interlist.isVideoShow = false;
        }
        num = 0;
        notifyDataSetChanged();
    }

    /**
     * Formats seconds as mm:ss with at least two digits in each part; for example, 125 gives
     * "02:05". Minutes are not capped, so 3725 gives "62:05".
     */
    public String getTimeStr(int time) {
        String minS = String.valueOf(time / 60);
        if (minS.length() == 1) {
            minS = "0" + minS;
        }

        String secondS = String.valueOf(time % 60);
        if (secondS.length() == 1) {
            secondS = "0" + secondS;
        }
        return minS + ":" + secondS;
    }

    /**
     * Builds played/total, each part as mm:ss; for example, num 65 and time 200 give
     * "01:05/03:20".
     */
    private String getAudioTime(int num,int time) {
        String nowMinutes = String.valueOf(num / 60);
        if (nowMinutes.length() == 1) {
            nowMinutes = "0" + nowMinutes;
        }
        String nowSeconds = String.valueOf(num % 60);
        if (nowSeconds.length() == 1) {
            nowSeconds = "0" + nowSeconds;
        }
        String totalMinutes = String.valueOf(time / 60);
        if (totalMinutes.length() == 1) {
            totalMinutes = "0" + totalMinutes;
        }
        String totalSeconds = String.valueOf(time % 60);
        if (totalSeconds.length() == 1) {
            totalSeconds = "0" + totalSeconds;
        }
        return nowMinutes + ":" + nowSeconds+"/"+totalMinutes+":"+totalSeconds;
    }

    /**
     * The Timer runs on its own thread, so each tick posts to the UI thread before it touches the
     * player, views or list. Once playback ends, all rows are reset and the ticker stops itself.
     */
    public void runTime(final TextView longtime) {
        // A cancelled Timer cannot schedule again, so stopTimer nulls it and a fresh one is
        // created here.
        if (timer == null) {
            timer = new Timer();
        }
        // Because of the task == null guard, a second call while the ticker runs does nothing and
        // keeps the label captured first. A caller that needs a new label calls stopTimer first,
        // as getView does.
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(() -> {
                        if (player != null) {
                            // The played seconds are read from the player on each tick; if the
                            // player has been released and nulled, the last value of num is kept.
                            num = player.getCurrentPosition() / 1000;
                        }
                        String timeStr = getAudioTime(num,time);
                        // Ticking ends when the player is gone, has stopped playing, or reports
                        // more than the total length. At that point every row is unmarked,
                        // playstate returns to 0 and a refresh redraws the rows. curPlaypos is
                        // kept, so a click on the same row plays again through start.
                        if (num <= time && player != null && player.isPlaying()) {
                            longtime.setText(timeStr);
                        } else {
                            for (InfoBean interlist : internetlist) {
                                interlist.isVideoShow = false;
                            }
                            stopTimer();
                            playstate = 0;
                            num = 0;
                            notifyDataSetChanged();
                        }
                    });
                }

            };
            // The first tick runs immediately, then once every 1000 ms.
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * Pauses only a clip that is playing, and stops its ticker. isVideoShow and curPlaypos stay as
     * they are, so the row keeps owning the player and a later click on it resumes playback.
     */
    public void stopAudio() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                //音频暂停
                playstate=2;
                stopTimer();
            }
        }
    }

    /**
     * For the screen's destroy: the ticker stops and the player is released, whether it plays or
     * is paused.
     */
    public void releaseAudio() {
        // The ticker is stopped first so no further ticks are scheduled. playstate, curPlaypos and
        // the isVideoShow flags are not reset; with player null, the next click takes the
        // no-player path.
        stopTimer();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Cancels and nulls both objects. Nulling them is what lets runTime build a new timer and
     * task, because a cancelled Timer cannot schedule again.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Callback for the "more" view of column-navigation rows; it receives the bean's resource id.
     */
    public interface onMoreClickListener {
        void onMoreClick(String resourceId);
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every type id from 0 to 14 that getItemViewType returns.
        return 15;
    }
    /**
     * Each holder caches one layout's views on the row's tag, so a rebind skips findViewById.
     * Every view type has its own holder class because getView casts the tag according to the
     * type.
     */
    private static class ViewHolder_mTypeOnlyTitle {
        private TextView onlytitleTxt = null;
    }

    private static class ViewHolder_mTypeTime {
        private TextView titleTxt = null;
        private TextView timeTxt = null;
        private TextView sourceTxt = null;
    }

    private static class ViewHolder_mTypeSubText {
        private TextView nopictitleTxt = null;
        private TextView nopicSubText = null;
        private TextView nopicTimeTxt = null;
    }

    private static class ViewHolder_mTypeLeftPic {
        private TextView lefttitleTxt = null;
        private TextView lefttimeTxt = null;
        private TextView leftsourceTxt = null;
        private ImageView leftImg = null;
    }

    private static class ViewHolder_mTypeLeftVideo {
        private TextView leftvideotitleTxt = null;
        private TextView leftvideotimeTxt = null;
        private TextView leftvideosourceTxt = null;
        private ImageView leftvideoImg = null;
    }

    private static class ViewHolder_mTypeRightPic {
        private TextView righttitleTxt = null;
        private TextView righttimeTxt = null;
        private TextView rightsourceTxt = null;
        private ImageView rigthImg = null;
    }

    /**
     * Filled from the left-picture layout's ids, because comment rows inflate that layout.
     */
    private static class ViewHolder_mTypeComment {
        private TextView commenttitleTxt = null;
        private TextView commenttimeTxt = null;
        private TextView commentsourceTxt = null;
        private ImageView commentImg = null;
    }

    /**
     * 3张图片的显示
     */
    private static class ViewHolder_mTypeThreepic {
        private TextView threetitleTxt = null;
        private ImageView imageView1 = null;
        private ImageView imageView2 = null;
        private ImageView imageView3 = null;
        private TextView threetimeTxt = null;
        private TextView threesourceTxt = null;
    }

    /**
     * 单张大图的显示
     */
    private static class ViewHolder_mTypeBigpic {
        private TextView bigtitleTxt = null;
        private ImageView bigImg = null;
    }

    /**
     * 左一右二
     */
    private static class ViewHolder_mTypeLeftOneRightTwo {
        private TextView leftonetitleTxt = null;
        private TextView leftonetimeTxt = null;
        private ImageView rightbigImg = null;
        private ImageView leftsmallImg1 = null;
        private ImageView leftsmallImg2 = null;
    }

    /**
     * 左二右一
     */
    private static class ViewHolder_mTypeLeftTwoRightOne {
        private TextView rightonetitleTxt = null;
        private TextView rightonetimeTxt = null;
        private ImageView rightsmallImg1 = null;
        private ImageView rightsmallImg2 = null;
        private ImageView leftbigImg = null;
    }

    /**
     * 大视频
     */
    private static class ViewHolder_mTypeBigVideo {
        private TextView bigvideotitleTxt = null;
        /**
         * The video player view from the big-video layout; getView calls setUp on it with the
         * bean's URL on every bind.
         */
        private JZVideoPlayerStandard jcVideoPlayerStandard = null;
    }
}
