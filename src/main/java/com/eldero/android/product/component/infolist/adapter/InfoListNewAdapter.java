/*
 * Binds a list of InfoBean news items into a vlayout DelegateAdapter, choosing a row layout for
 * each bean from its listType string and, for list types 4 and 5, from whether it has an image
 * URL. getBinding inflates the view-binding class for a view type and getHolder wraps it in the
 * matching holder, whose setData then fills the row. Image rows load through loadImage3_2 or
 * loadImage2_1, which honour the data-saving preference cached in issaveflowopen. Voice rows share
 * one MediaPlayer and one once-per-second Timer held by the adapter. The bean flag isVideoShow
 * marks the row whose playback state is on screen, so playAudio, runTime, stopTimer and
 * VoiceHolder.setData all read and write the same fields. Callers supply data through
 * notifyRefresh and notifyMore, pause with stopAudio and free the player and timer with
 * releaseAudio.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.databinding.InfolistItemBigpicBinding;
import com.eldero.android.product.databinding.InfolistItemBigvideoBinding;
import com.eldero.android.product.databinding.InfolistItemLeftonerighttwoBinding;
import com.eldero.android.product.databinding.InfolistItemLeftpicAudioBinding;
import com.eldero.android.product.databinding.InfolistItemLeftpicBinding;
import com.eldero.android.product.databinding.InfolistItemLefttworightoneBinding;
import com.eldero.android.product.databinding.InfolistItemLeftvideoBinding;
import com.eldero.android.product.databinding.InfolistItemNopicBinding;
import com.eldero.android.product.databinding.InfolistItemOnlytitleBinding;
import com.eldero.android.product.databinding.InfolistItemRightpicBinding;
import com.eldero.android.product.databinding.InfolistItemTagBinding;
import com.eldero.android.product.databinding.InfolistItemThreepicBinding;
import com.eldero.android.product.databinding.InfolistItemTitletimeBinding;
import com.eldero.android.product.utils.QMUIAlignMiddleImageSpan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InfoListNewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned unchanged from onCreateLayoutHelper, so the LayoutHelper given at construction
     * decides how the vlayout manager places this adapter's rows.
     */
    private LayoutHelper mLayoutHelper;
    /**
     * Holds the very list object passed to notifyRefresh, not a copy, so notifyMore appends into
     * the caller's list and getInfos hands back that same live list.
     */
    private List<InfoBean> mInfos = new ArrayList<>();
    private Activity mActivity;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Cached from the "issetting_saveflowopen" preference in the constructor and in
     * notifyRefresh(). While true, both image loaders show only their placeholder drawable and
     * make no load request.
     */
    private boolean issaveflowopen;
    /**
     * View type values returned by getItemViewType. getBinding and getHolder both branch on them.
     * COMMENT_NUM_TYPE reuses the left-picture layout and holder, and any other value falls back
     * to the title-only row.
     */
    private final int ONLY_TITLE_TYPE = 0;
    private final int TIME_TYPE = 1;
    private final int SUBTEXT_TYPE = 2;
    private final int LEFT_PIC_TYPE = 3;
    private final int RIGHT_PIC_TYPE = 4;
    private final int THREE_PIC_TYPE = 5;
    private final int BIG_PIC_TYPE = 6;
    private final int LEFT_ONE_PIC_TYPE = 7;
    private final int RIGHT_ONE_PIC_TYPE = 8;
    private final int COMMENT_NUM_TYPE = 9;
    private final int BIG_VIDEO_TYPE = 10;
    private final int LEFT_VIDEO_TYPE = 11;
    private final int TAG_TYPE = 12;
    private final int VOICE_TYPE = 13;
    /**
     * The one MediaPlayer shared by every voice row. It is null until the first tap, and again
     * after releaseAudio or after setDataSource fails.
     */
    private MediaPlayer player;
    /**
     * Position of the row last passed to playAudio; -1 before any playback or after a load error.
     * A tap on a different position builds a new MediaPlayer.
     */
    private int curPlaypos = -1;
    /**
     * Playback state: 0 idle, 1 playing, 2 paused. A tap on the current row pauses when this is 1
     * and calls start() otherwise.
     */
    private int playstate = 0;
    /**
     * Created in runTime and cancelled and nulled in stopTimer, always together with task. A
     * non-null task tells runTime that ticking is already scheduled.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Total length of the current audio in whole seconds, taken from getDuration()/1000 when the
     * player is prepared; for example, 125300 ms gives 125.
     */
    private int time;
    /**
     * Recomputed from the player position on each tick and zeroed on every reset. Because it is
     * shared, whichever row shows the timer reads the same value.
     */
    private int num = 0;//记录播放到第几秒

    /**
     * The Activity is kept for loading drawables, as the context for setDataSource, and for
     * posting timer ticks to the main thread.
     */
    public InfoListNewAdapter(LayoutHelper layoutHelper, Activity activity) {
        mLayoutHelper = layoutHelper;
        this.mActivity = activity;
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
    }

    public interface OnItemClickListener {
        void onItemClick(InfoBean infoBean, int position);
    }

    /**
     * Only one listener is kept; onBindViewHolder installs a click handler on each row that
     * forwards to it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 刷新数据
     */
    public void notifyRefresh(List<InfoBean> list) {
        // The list must be non-null, because getItemCount calls size() on it. Every row is
        // rebound, not just the changed ones.
        this.mInfos = list;
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void notifyMore(List<InfoBean> list) {
        // Appends into whichever list notifyRefresh last stored, then rebinds everything rather
        // than notifying an inserted range.
        this.mInfos.addAll(list);
        notifyDataSetChanged();
    }

    public void notifyRefresh() {
        // Re-reads the data-saving flag before rebinding, so image rows switch between loaded
        // pictures and placeholders after the setting changes.
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
        this.notifyDataSetChanged();
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflation and holder creation are split into two steps that take the same viewType.
        // getHolder casts the binding to a concrete class, so the two mappings must stay in step
        // or a ClassCastException follows.
        ViewBinding binding = getBinding(inflater, parent, viewType);
        return getHolder(binding, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's concrete class. Each setData receives the bean at this
        // position and the position itself, which VoiceHolder passes on to playAudio.
        if (holder instanceof OnlyTitleHolder) {
            ((OnlyTitleHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof TimeHolder) {
            ((TimeHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof SubtextHolder) {
            ((SubtextHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof OneLeftPicHolder) {
            ((OneLeftPicHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof OneRightPicHolder) {
            ((OneRightPicHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof ThreePicHolder) {
            ((ThreePicHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof BigPicHolder) {
            ((BigPicHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof LOneRTwoPicHolder) {
            ((LOneRTwoPicHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof LTwoROnePicHolder) {
            ((LTwoROnePicHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof BigVideoHolder) {
            ((BigVideoHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof LeftVideoHolder) {
            ((LeftVideoHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof TagHolder) {
            ((TagHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof VoiceHolder) {
            ((VoiceHolder) holder).setData(mInfos.get(position), position);
        }

        // A fresh listener replaces the previous one on every bind and captures this bind's
        // position. The adapter's full-list rebinds keep that captured index current. The size
        // check keeps a click on an emptied list from reaching get().
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                if (mInfos.size() > 0) {
                    mOnItemClickListener.onItemClick(mInfos.get(position), position);
                }
            }
        });

    }

    /**
     * Builds the holder for a binding made by getBinding with the same viewType. LEFT_PIC_TYPE and
     * COMMENT_NUM_TYPE both give OneLeftPicHolder, and unknown types fall back to OnlyTitleHolder,
     * matching getBinding's own fallback.
     */
    private RecyclerView.ViewHolder getHolder(ViewBinding binding, int viewType) {
        if (viewType == ONLY_TITLE_TYPE) {
            return new OnlyTitleHolder((InfolistItemOnlytitleBinding) binding);
        } else if (viewType == TIME_TYPE) {
            return new TimeHolder((InfolistItemTitletimeBinding) binding);
        } else if (viewType == SUBTEXT_TYPE) {
            return new SubtextHolder((InfolistItemNopicBinding) binding);
        } else if (viewType == LEFT_PIC_TYPE || viewType == COMMENT_NUM_TYPE) {
            return new OneLeftPicHolder((InfolistItemLeftpicBinding) binding);
        } else if (viewType == RIGHT_PIC_TYPE) {
            return new OneRightPicHolder((InfolistItemRightpicBinding) binding);
        } else if (viewType == THREE_PIC_TYPE) {
            return new ThreePicHolder((InfolistItemThreepicBinding) binding);
        } else if (viewType == BIG_PIC_TYPE) {
            return new BigPicHolder((InfolistItemBigpicBinding) binding);
        } else if (viewType == LEFT_ONE_PIC_TYPE) {
            return new LOneRTwoPicHolder((InfolistItemLeftonerighttwoBinding) binding);
        } else if (viewType == RIGHT_ONE_PIC_TYPE) {
            return new LTwoROnePicHolder((InfolistItemLefttworightoneBinding) binding);
        } else if (viewType == BIG_VIDEO_TYPE) {
            return new BigVideoHolder((InfolistItemBigvideoBinding) binding);
        } else if (viewType == LEFT_VIDEO_TYPE) {
            return new LeftVideoHolder((InfolistItemLeftvideoBinding) binding);
        } else if (viewType == TAG_TYPE) {
            return new TagHolder((InfolistItemTagBinding) binding);
        } else if (viewType == VOICE_TYPE) {
            return new VoiceHolder((InfolistItemLeftpicAudioBinding) binding);
        } else {
            return new OnlyTitleHolder((InfolistItemOnlytitleBinding) binding);
        }
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the item view itself.
     */
    private ViewBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == ONLY_TITLE_TYPE) {
            return InfolistItemOnlytitleBinding.inflate(inflater, parent, false);
        } else if (viewType == TIME_TYPE) {
            return InfolistItemTitletimeBinding.inflate(inflater, parent, false);
        } else if (viewType == SUBTEXT_TYPE) {
            return InfolistItemNopicBinding.inflate(inflater, parent, false);
        } else if (viewType == LEFT_PIC_TYPE || viewType == COMMENT_NUM_TYPE) {
            return InfolistItemLeftpicBinding.inflate(inflater, parent, false);
        } else if (viewType == RIGHT_PIC_TYPE) {
            return InfolistItemRightpicBinding.inflate(inflater, parent, false);
        } else if (viewType == THREE_PIC_TYPE) {
            return InfolistItemThreepicBinding.inflate(inflater, parent, false);
        } else if (viewType == BIG_PIC_TYPE) {
            return InfolistItemBigpicBinding.inflate(inflater, parent, false);
        } else if (viewType == LEFT_ONE_PIC_TYPE) {
            return InfolistItemLeftonerighttwoBinding.inflate(inflater, parent, false);
        } else if (viewType == RIGHT_ONE_PIC_TYPE) {
            return InfolistItemLefttworightoneBinding.inflate(inflater, parent, false);
        } else if (viewType == BIG_VIDEO_TYPE) {
            return InfolistItemBigvideoBinding.inflate(inflater, parent, false);
        } else if (viewType == LEFT_VIDEO_TYPE) {
            return InfolistItemLeftvideoBinding.inflate(inflater, parent, false);
        } else if (viewType == TAG_TYPE) {
            return InfolistItemTagBinding.inflate(inflater, parent, false);
        } else if (viewType == VOICE_TYPE) {
            return InfolistItemLeftpicAudioBinding.inflate(inflater, parent, false);
        } else {
            return InfolistItemOnlytitleBinding.inflate(inflater, parent, false);
        }
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    /**
     * Maps the bean's listType string to a view type; list types 4 and 5 also depend on the image
     * URL. Example: listType "4" with imageurl "" gives TIME_TYPE, so the row is drawn without a
     * picture; with a URL it gives LEFT_PIC_TYPE. listType "10" gives COMMENT_NUM_TYPE, which
     * OneLeftPicHolder renders with the comment count in front of the date.
     */
    @Override
    public int getItemViewType(int position) {

        String imageUrl = null;
        InfoBean infoBean = mInfos.get(position);
        // The image URL matters only for list types 4 and 5, where a null or empty value falls
        // back to the title-and-time row.
        imageUrl = infoBean.getImageurl();
        String listType = infoBean.getListType();

        if ("1".equals(listType)) {
            return ONLY_TITLE_TYPE;        //无图片显示标题
        } else if ("2".equals(listType)) {
            return TIME_TYPE;    //标题和时间
        } else if ("3".equals(listType)) {
            return SUBTEXT_TYPE;    //无图显示标题 摘要
        } else if ("4".equals(listType)) {
            if (imageUrl == null || "".equals(imageUrl)) {
                return TIME_TYPE;
            } else {
                return LEFT_PIC_TYPE;    //左图标题时间
            }
        } else if ("5".equals(listType)) {
            if (imageUrl == null || "".equals(imageUrl)) {
                return TIME_TYPE;
            } else {
                return RIGHT_PIC_TYPE;    //右图标题时间
            }
        } else if ("6".equals(listType)) {
            return THREE_PIC_TYPE;    //三图左右式
        } else if ("7".equals(listType)) {
            return BIG_PIC_TYPE;    //大图上下式
        } else if ("8".equals(listType)) {
            return LEFT_ONE_PIC_TYPE;    //左一右二
        } else if ("9".equals(listType)) {
            return RIGHT_ONE_PIC_TYPE;    //左二右一
        } else if ("10".equals(listType)) {
            return COMMENT_NUM_TYPE;    //左图标题评论时间
        } else if ("11".equals(listType)) {
            return BIG_VIDEO_TYPE;    //大视频上下
        } else if ("12".equals(listType)) {
            return LEFT_VIDEO_TYPE;    //左图视频
        } else if ("13".equals(listType)) {
            return TAG_TYPE;    //标签
        } else if ("14".equals(listType)) {
            return VOICE_TYPE;    //语音
        }

        // Reached for a null listType or any value outside "1" to "14".
        return ONLY_TITLE_TYPE;
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it show on the next
     * rebind.
     */
    public List<InfoBean> getInfos() {
        return this.mInfos;
    }

    /**
     * 加载3：2 height 高
     */
    private void loadImage3_2(ImageView imageView, String imageUrl) {
        // With data saving off, the image is requested with center-crop and the 3:2 default
        // drawable as both placeholder and error image. With it on, only that drawable is set and
        // no request is made.
        if (!issaveflowopen) {
            new LoaderUtils.Builder().into(imageView).load(imageUrl).centerCrop()
                    .placeholder(R.drawable.general_default_imagebg3_2)
                    .error(R.drawable.general_default_imagebg3_2).show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }

    /**
     * 加载2：1 height 高
     */
    private void loadImage2_1(ImageView imageView, String imageUrl) {
        // Same rule as loadImage3_2 but with the 2:1 default drawable. Used for the big-picture
        // row and the big-video thumbnail, whose heights are set to half their width.
        if (!issaveflowopen) {
            new LoaderUtils.Builder().into(imageView).load(imageUrl).centerCrop()
                    .placeholder(R.drawable.general_default_imagebg2_1)
                    .error(R.drawable.general_default_imagebg2_1).show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }

    /**
     * Prefixes the title with two spaces and lays an icon span over the first one, so the second
     * space stays as a gap before the text. Info type 5 gets the link icon and 6 the video icon.
     * Type 7 gets the street icon when poitype is "3" and the map icon otherwise. Types 8 and 9
     * get the topic icon. Example: infotype "6" and title "News" show the video icon, a space,
     * then "News". Any other type sets the bare title without padding.
     */
    private void setTitleByInfotype(String infotype, String poitype, String title, TextView textView) {
        Drawable drawableLeft;

        SpannableString spanString = new SpannableString("  " + title);
        if ("5".equals(infotype)) {
            drawableLeft = ContextCompat.getDrawable(mActivity, R.drawable.info_link_icon);
        } else if ("6".equals(infotype)) {
            drawableLeft = ContextCompat.getDrawable(mActivity, R.drawable.info_video_icon);
        } else if ("7".equals(infotype)) {
            if ("3".equals(poitype)) {
                drawableLeft = ContextCompat.getDrawable(mActivity, R.drawable.info_lbsstreet_icon);
            } else {
                drawableLeft = ContextCompat.getDrawable(mActivity, R.drawable.info_lbsmap_icon);
            }
        } else {
            if ("8".equals(infotype) || "9".equals(infotype)) {
                drawableLeft = ContextCompat.getDrawable(mActivity, R.drawable.info_topic_icon);
            } else {
                drawableLeft = null;
                // The plain path sets the text here. A null drawableLeft then skips the span step
                // below, so the text is not set twice.
                textView.setText(title);
            }
        }
        if (drawableLeft != null) {
            //对于没有设置宽高信息的ImageSpan，可以使用这种方式来调整。
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(),
                    drawableLeft.getIntrinsicHeight());
            //创建 QMUIAlignMiddleImageSpan
            QMUIAlignMiddleImageSpan imageSpan = new QMUIAlignMiddleImageSpan(drawableLeft, -100);
            // The span covers only index 0, the first padding space. INCLUSIVE_EXCLUSIVE makes
            // text inserted at the start take the span, but not text after it.
            spanString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spanString);
        }
    }

    /**
     * 播放语音
     */
    private void playAudio(String audioUrl, int position, ImageView imageView, TextView longtime) {
        //播放网络音频
        Uri mUri = Uri.parse(audioUrl);
        // Three cases. With no player yet, one is built and prepared. A tap on a different row
        // than curPlaypos replaces the player. A tap on the same row toggles pause and resume.
        // Example: the first tap on row 3 builds the player, and once it is prepared it starts,
        // ticks into row 3's time view and flags bean 3. A second tap on row 3 pauses it. A tap on
        // row 5 releases that player and prepares a new one for row 5.
        if (player == null) {
            player = new MediaPlayer();
            try {
                // setDataSource can throw IOException. releaseFailedPlayer then nulls the player,
                // so the next tap starts again in this first branch, and the early return leaves
                // curPlaypos at the -1 that the reset gave it.
                player.setDataSource(mActivity, mUri);
            } catch (IOException e) {
                e.printStackTrace();
                releaseFailedPlayer();
                return;
            }
            // Preparation runs in the background; starting, the duration, ticking and the icon
            // change all wait for the prepared callback below.
            player.prepareAsync();
            player.setOnPreparedListener(mp -> {
                mp.start();
                // Integer division drops the milliseconds, so the total shown can be up to a
                // second shorter than the file.
                time = mp.getDuration() / 1000;
                playstate = 1;
                num = 0;
                runTime(longtime);
                imageView.setImageResource(R.drawable.audio_state_stop);
                // The list may have been replaced or shortened by the time preparation finishes,
                // so the index is checked before the bean is flagged.
                if (position < mInfos.size()) {
                    mInfos.get(position).isVideoShow = true;
                }
            });

            // The player is reset rather than released, so it stays non-null. Because
            // resetPlayState sets curPlaypos to -1, the next tap on any row takes the replace
            // branch and builds a new player.
            player.setOnErrorListener((mp, what, extra) -> {
                player.reset();
                showPlayFailed();
                return false;
            });
        } else {
            //播放不同的音频，停掉当前的，重新播放另一个音频
            if (position != curPlaypos) {
                // The current player is stopped when it is playing at that moment, then released
                // and replaced.
                if (player.isPlaying()) {
                    player.stop();
                }
                // The old player is released before a new one is built. stopTimer stops the old
                // ticker so it no longer writes into the previous row's time view.
                player.release();
                stopTimer();
                player = new MediaPlayer();
                try {
                    player.setDataSource(mActivity, mUri);
                } catch (IOException e) {
                    e.printStackTrace();
                    releaseFailedPlayer();
                    return;
                }
                player.prepareAsync();
                // Unlike the first branch, this callback does not call runTime or set the icon
                // itself. It flags only the tapped bean and rebinds, and VoiceHolder.setData then
                // draws the icons and restarts ticking for the flagged row.
                player.setOnPreparedListener(mp -> {
                    mp.start();
                    time = mp.getDuration() / 1000;
                    playstate = 1;
                    for (InfoBean infoBean : mInfos) {
                        infoBean.isVideoShow = false;
                    }
                    if (position < mInfos.size()) {
                        mInfos.get(position).isVideoShow = true;
                    }
                    num = 0;
                    notifyDataSetChanged();
                });

                // A failure on this path resets the player and the row state without the "playback
                // failed" toast the first branch shows.
                player.setOnErrorListener((mp, what, extra) -> {
                    player.reset();
                    resetPlayState();
                    return false;
                });
            } else {
                //当播放的音频与暂停的音频相同，走下面的处理。不同的话，处理重新加载播放音频显示。
                if (playstate == 1) {
                    //当前播放的音频与点击的音频相同，点击事件改变播放状态
                    player.pause();
                    // Pausing stops the ticker, so the time view keeps its last "elapsed/total"
                    // text until playback resumes.
                    playstate = 2;
                    //显示暂停状态
                    imageView.setImageResource(R.drawable.audio_state_initial);
                    stopTimer();

                } else {
                    player.start();
                    playstate = 1;
                    //显示播放状态
                    imageView.setImageResource(R.drawable.audio_state_stop);
                    // Resuming restarts ticking into the tapped row's time view; runTime schedules
                    // a new task because the pause nulled the old one.
                    runTime(longtime);
                }
            }
        }
        // Recorded on every path that keeps a player, including when the new player is still
        // preparing.
        curPlaypos = position;
    }

    /**
     * Used when setDataSource fails. Nulling the player makes the next playAudio call build a new
     * one from scratch.
     */
    private void releaseFailedPlayer() {
        player.release();
        player = null;
        showPlayFailed();
    }

    /**
     * Clears the playback state and tells the user playback failed.
     */
    private void showPlayFailed() {
        resetPlayState();
        ToastUtils.showShort("音频播放失败");
    }

    /**
     * Clears every bean's flag and sets curPlaypos to -1, so a later tap on any row counts as a
     * different row. The rebind then gives every voice row the default icon.
     */
    private void resetPlayState() {
        playstate = 0;
        curPlaypos = -1;
        for (InfoBean infoBean : mInfos) {
            infoBean.isVideoShow = false;
        }
        num = 0;
        notifyDataSetChanged();
    }

    /**
     * Converts seconds to "mm:ss", zero-padding each part to two digits. Example: 75 gives
     * "01:15". Minutes are never cut, so 6005 gives "100:05". The "00:00" start value is always
     * overwritten.
     */
    public String getTimeStr(int time) {
        // 按秒算
        String length = "00:00";
        int minute = time / 60; // 分钟
        int second = time % 60; // 秒

        String str_minute = String.valueOf(minute);
        if (str_minute.length() == 1) {
            str_minute = "0" + minute;
        }
        String str_second = String.valueOf(second);
        if (str_second.length() == 1) {
            str_second = "0" + second;
        }
        length = str_minute + ":" + str_second;
        return length;
    }

    /**
     * Builds "elapsed/total" with both parts padded like getTimeStr. Example: num 65 and time 190
     * give "01:05/03:10".
     */
    private String getAudioTime(int num, int time) {
        String str_num_minute = String.valueOf(num / 60);
        if (str_num_minute.length() == 1) {
            str_num_minute = "0" + str_num_minute;
        }
        String str_num_second = String.valueOf(num % 60);
        if (str_num_second.length() == 1) {
            str_num_second = "0" + str_num_second;
        }

        String str_minute = String.valueOf(time / 60);
        if (str_minute.length() == 1) {
            str_minute = "0" + str_minute;
        }
        String str_second = String.valueOf(time % 60);
        if (str_second.length() == 1) {
            str_second = "0" + str_second;
        }
        return str_num_minute + ":" + str_num_second + "/" + str_minute + ":" + str_second;
    }

    @SuppressLint("SetTextI18n")
    public void runTime(final TextView textView) {
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(() -> {
                        if (player != null) {
                            // num is read back from the player's position rather than counted, so
                            // seeking or a late tick cannot drift it. With no player it keeps its
                            // last value.
                            num = player.getCurrentPosition() / 1000;
                        }
                        String timestr = getAudioTime(num, time);
                        // The reset branch runs when num exceeds time or playback has completed.
                        // It clears every row's playing flag, stops ticking and rebinds so the
                        // icons return to idle.
                        if (num <= time && (player == null || player.isPlaying() || playstate != 1)) {
                            // Example: with time 190 and a position of 190.4 s, num is 190, so a
                            // still-playing player shows "03:10/03:10". Once the player stops
                            // while playstate is still 1, or num passes 190, the reset branch
                            // below runs instead.
                            textView.setText(timestr);
                        } else {
                            for (InfoBean infoBean : mInfos) {
                                infoBean.isVideoShow = false;
                            }
                            // The task cancels itself here through stopTimer. After the rebind,
                            // all rows show the default icon because every flag was just cleared.
                            stopTimer();
                            num = 0;
                            notifyDataSetChanged();
                        }
                    });
                }
            };
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * Acts only while audio plays. It sets playstate to 2, so the next tap on the same row
     * resumes. The rebind shows the flagged row with the paused icon and a fixed elapsed/total
     * text.
     */
    public void stopAudio() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                playstate = 2;
                stopTimer();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * For the screen's destroy: the ticker stops and the player is released, whether it plays or
     * is paused.
     */
    public void releaseAudio() {
        // Ticking stops before the player goes. After this the next playAudio call finds a null
        // player and builds a new one.
        stopTimer();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * 如果timer创建时没有赋初值需要在每一次timer销毁后再次创建一个新的timer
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
     * Shows the bare title with no type icon. It is static because, unlike the other holders, it
     * uses no adapter method or field.
     */
    static class OnlyTitleHolder extends RecyclerView.ViewHolder {

        InfolistItemOnlytitleBinding binding;

        OnlyTitleHolder(InfolistItemOnlytitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setData(InfoBean bean, int pos) {
            binding.infolistItemTitle.setText(bean.getInfotitle());
        }
    }

    /**
     * Title goes through setTitleByInfotype for the type icon. Source text is hidden when empty.
     * The time string is parsed as a long before formatting, so a non-numeric value throws
     * NumberFormatException during binding.
     */
    class TimeHolder extends RecyclerView.ViewHolder {

        InfolistItemTitletimeBinding binding;

        TimeHolder(InfolistItemTitletimeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setData(InfoBean bean, int pos) {
            setTitleByInfotype(bean.getInfoType(), bean.getPoitype(), bean.getInfotitle(), binding.infolistItemTitle);
            binding.infolistItemSource.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            binding.infolistItemSource.setText(bean.getSource());
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                binding.infolistItemTime.setText(time);
            }
        }
    }


    class SubtextHolder extends RecyclerView.ViewHolder {

        InfolistItemNopicBinding binding;

        SubtextHolder(InfolistItemNopicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Titles over 25 characters are cut before the icon prefix is added. Example: a
         * 30-character title becomes its first 25 characters plus "…", 26 in all.
         */
        public void setData(InfoBean bean, int pos) {
            String title = bean.getInfotitle();
            if (title.length() > 25) {
                title = title.subSequence(0, 25) + "…";
            }
            binding.infolistItemContent.setText(bean.getTitleSubtext());
            setTitleByInfotype(bean.getInfoType(), bean.getPoitype(), title, binding.infolistItemTitle);
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                binding.infolistItemTime.setText(time);
            }
        }
    }

    class OneLeftPicHolder extends RecyclerView.ViewHolder {

        InfolistItemLeftpicBinding binding;

        OneLeftPicHolder(InfolistItemLeftpicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Serves list types 4 and 10. For "10" the time line becomes the comment count, "评" and
         * the date, e.g. "12评     " followed by the formatted date. Only the first URL of a
         * comma-separated list is loaded.
         */
        public void setData(InfoBean bean, int pos) {
            setTitleByInfotype(bean.getInfoType(), bean.getPoitype(), bean.getInfotitle(), binding.infolistItemTitle);
            binding.infolistItemSource.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            binding.infolistItemSource.setText(bean.getSource());
            if ("10".equals(bean.getListType()) && !StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                String allTime = bean.getCommentcount() + "评     " + time;
                binding.infolistItemTime.setText(allTime);
            } else if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                binding.infolistItemTime.setText(time);
            }
            String imageUrl = bean.getImageurl();

            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    imageUrl = imageUrl.split(",")[0];
                }
            } else {
                imageUrl = "";
            }
            loadImage3_2(binding.infolistItemImage, imageUrl);
        }
    }


    class OneRightPicHolder extends RecyclerView.ViewHolder {

        InfolistItemRightpicBinding binding;

        OneRightPicHolder(InfolistItemRightpicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Same binding as OneLeftPicHolder, including the list type "10" time line, but into the
         * right-picture layout.
         */
        public void setData(InfoBean bean, int pos) {
            setTitleByInfotype(bean.getInfoType(), bean.getPoitype(), bean.getInfotitle(), binding.infolistItemTitle);
            binding.infolistItemSource.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            binding.infolistItemSource.setText(bean.getSource());
            if ("10".equals(bean.getListType()) && !StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                String allTime = bean.getCommentcount() + "评     " + time;
                binding.infolistItemTime.setText(allTime);
            } else if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                binding.infolistItemTime.setText(time);
            }
            String imageUrl = bean.getImageurl();

            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    imageUrl = imageUrl.split(",")[0];
                }
            } else {
                imageUrl = "";
            }
            loadImage3_2(binding.infolistItemImage, imageUrl);
        }
    }

    class ThreePicHolder extends RecyclerView.ViewHolder {

        InfolistItemThreepicBinding binding;

        ThreePicHolder(InfolistItemThreepicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The width is the screen width minus 44 dp, split three ways, and the height is two
         * thirds of that. Example: a 1080 px screen at density 3 gives (1080 − 132) / 3 = 316 and
         * a height of 210. The same params object is shared by all three images.
         */
        public void setData(InfoBean bean, int pos) {
            setTitleByInfotype(bean.getInfoType(), bean.getPoitype(), bean.getInfotitle(), binding.infolistItemTitle);
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                binding.infolistItemTime.setText(time);
            }
            binding.infolistItemSource.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            binding.infolistItemSource.setText(bean.getSource());

            int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(44)) / 3;
            int height = width * 2 / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);

            binding.imageView1.setLayoutParams(params);
            binding.imageView2.setLayoutParams(params);
            binding.imageView3.setLayoutParams(params);

            String imageUrl = bean.getImageurl();
            String imageurl1 = imageUrl;
            String imageurl2 = "";
            String imageurl3 = "";
            // Up to three comma-separated URLs fill the slots in order, and missing slots get "".
            // A URL without a comma goes to the first slot. A string with a comma that splits into
            // fewer than two parts, such as "a,", empties the first slot too, because split drops
            // trailing empty strings.
            if (!StringUtils.isEmpty(imageUrl) && imageUrl.contains(",")) {
                String[] imgs = imageUrl.split(",");

                if (imgs.length == 2) {
                    imageurl1 = imgs[0];
                    imageurl2 = imgs[1];
                } else if (imgs.length > 2) {
                    imageurl1 = imgs[0];
                    imageurl2 = imgs[1];
                    imageurl3 = imgs[2];
                } else {
                    imageurl1 = "";
                }
            }

            loadImage3_2(binding.imageView1, imageurl1);
            loadImage3_2(binding.imageView2, imageurl2);
            loadImage3_2(binding.imageView3, imageurl3);
        }
    }

    class BigPicHolder extends RecyclerView.ViewHolder {
        InfolistItemBigpicBinding binding;

        BigPicHolder(InfolistItemBigpicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Title is set without a type icon. Each "_middle" in the chosen URL becomes "_big", and
         * the image is sized to half the screen width, matching the 2:1 placeholder; a 1080 px
         * screen gives 540.
         */
        public void setData(InfoBean bean, int pos) {
            binding.infolistItemTitle.setText(bean.getInfotitle());
            binding.infolistItemSource.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            binding.infolistItemSource.setText(bean.getSource());
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                binding.infolistItemTime.setText(time);
            }
            String imageUrl = bean.getImageurl();
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    imageUrl = imageUrl.split(",")[0];
                    imageUrl = imageUrl.replaceAll("_middle", "_big");
                } else {
                    imageUrl = imageUrl.replaceAll("_middle", "_big");
                }
            } else {
                imageUrl = "";
            }
            int screenwidth = ScreenUtils.getScreenWidth();
            binding.infolistItemImage.getLayoutParams().height = screenwidth / 2;

            loadImage2_1(binding.infolistItemImage, imageUrl);
        }
    }

    class LOneRTwoPicHolder extends RecyclerView.ViewHolder {

        InfolistItemLeftonerighttwoBinding binding;

        LOneRTwoPicHolder(InfolistItemLeftonerighttwoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The large image is two thirds of (screen width − 34 dp), with height two thirds of that;
         * each small image is half as wide and (height − 10 dp) / 2 tall. Example: 1080 px at
         * density 3 gives 652×434 and small images of 326×202.
         */
        public void setData(InfoBean bean, int pos) {
            setTitleByInfotype(bean.getInfoType(), bean.getPoitype(), bean.getInfotitle(), binding.infolistItemTitle);
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                binding.infolistItemTime.setText(time);
            }
            binding.infolistItemSource.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            binding.infolistItemSource.setText(bean.getSource());

            int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34)) * 2 / 3;
            int height = width * 2 / 3;
            int smallwidth = width / 2;
            int smallheight = (height - DensityUtils.dp2px(10)) / 2;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(smallwidth, smallheight);

            binding.bigimage.setLayoutParams(params);
            binding.small1.setLayoutParams(params2);
            binding.small2.setLayoutParams(params2);

            String imageUrl = bean.getImageurl();

            String imageurl1 = imageUrl;
            String imageurl2 = "";
            String imageurl3 = "";
            if (!StringUtils.isEmpty(imageUrl) && imageUrl.contains(",")) {
                String[] imgs = imageUrl.split(",");
                if (imgs.length == 2) {
                    imageurl1 = imgs[0];
                    imageurl2 = imgs[1];
                } else if (imgs.length > 2) {
                    imageurl1 = imgs[0];
                    imageurl2 = imgs[1];
                    imageurl3 = imgs[2];
                } else {
                    imageurl1 = "";
                }
            }

            // The first URL goes to the large image and the second and third to the small ones,
            // split with the same rules as ThreePicHolder.
            loadImage3_2(binding.bigimage, imageurl1);
            loadImage3_2(binding.small1, imageurl2);
            loadImage3_2(binding.small2, imageurl3);
        }
    }


    class LTwoROnePicHolder extends RecyclerView.ViewHolder {

        InfolistItemLefttworightoneBinding binding;

        LTwoROnePicHolder(InfolistItemLefttworightoneBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Sizing and URL split are the same as in LOneRTwoPicHolder; only the inflated layout
         * differs.
         */
        public void setData(InfoBean bean, int pos) {
            setTitleByInfotype(bean.getInfoType(), bean.getPoitype(), bean.getInfotitle(), binding.infolistItemTitle);
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                binding.infolistItemTime.setText(time);
            }
            binding.infolistItemSource.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            binding.infolistItemSource.setText(bean.getSource());

            int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34)) * 2 / 3;
            int height = width * 2 / 3;
            int smallwidth = width / 2;
            int smallheight = (height - DensityUtils.dp2px(10)) / 2;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(smallwidth, smallheight);

            binding.bigimage.setLayoutParams(params);
            binding.small1.setLayoutParams(params2);
            binding.small2.setLayoutParams(params2);

            String imageUrl = bean.getImageurl();

            String imageurl1 = imageUrl;
            String imageurl2 = "";
            String imageurl3 = "";
            if (!StringUtils.isEmpty(imageUrl) && imageUrl.contains(",")) {
                String[] imgs = imageUrl.split(",");
                if (imgs.length == 2) {
                    imageurl1 = imgs[0];
                    imageurl2 = imgs[1];
                } else if (imgs.length > 2) {
                    imageurl1 = imgs[0];
                    imageurl2 = imgs[1];
                    imageurl3 = imgs[2];
                } else {
                    imageurl1 = "";
                }
            }

            loadImage3_2(binding.bigimage, imageurl1);
            loadImage3_2(binding.small1, imageurl2);
            loadImage3_2(binding.small2, imageurl3);
        }
    }

    class LeftVideoHolder extends RecyclerView.ViewHolder {

        InfolistItemLeftvideoBinding binding;

        LeftVideoHolder(InfolistItemLeftvideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Binds only text and the first thumbnail URL. Unlike BigVideoHolder, it sets up no video
         * player, and the title has no type icon.
         */
        public void setData(InfoBean bean, int pos) {
            binding.infolistItemTitle.setText(bean.getInfotitle());
            binding.infolistItemSource.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            binding.infolistItemSource.setText(bean.getSource());
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                binding.infolistItemTime.setText(time);
            }
            String imageUrl = bean.getImageurl();

            if (!StringUtils.isEmpty(imageUrl)) {

                if (imageUrl.contains(",")) {
                    imageUrl = imageUrl.split(",")[0];
                }

            } else {
                imageUrl = "";
            }
            loadImage3_2(binding.infolistItemImage, imageUrl);
        }
    }

    class BigVideoHolder extends RecyclerView.ViewHolder {

        InfolistItemBigvideoBinding binding;

        BigVideoHolder(InfolistItemBigvideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The player height is (screen width − 24 dp) / 2. FULLSCREEN_ORIENTATION is a static
         * field of the player class, so setting it here applies to every JZVideoPlayerStandard in
         * the app. The thumbnail uses the "_big" variant of the first URL through the 2:1 loader.
         */
        public void setData(InfoBean bean, int pos) {
            binding.infolistItemTitle.setText(bean.getInfotitle());
            binding.infolistItemSource.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            binding.infolistItemSource.setText(bean.getSource());
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                binding.infolistItemTime.setText(time);
            }
            String imageUrl = bean.getImageurl();
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    imageUrl = imageUrl.split(",")[0];
                    imageUrl = imageUrl.replaceAll("_middle", "_big");
                } else {
                    imageUrl = imageUrl.replaceAll("_middle", "_big");
                }
            } else {
                imageUrl = "";
            }

            int screenwidth = ScreenUtils.getScreenWidth();
            binding.infolistItemVideo.getLayoutParams().height = (screenwidth - DensityUtils.dp2px(24)) / 2;
            JZVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

            // 1: list window mode
            binding.infolistItemVideo.setUp(bean.getUrl(), 1, "");
            // Center-crop is set before the load so the thumbnail fills the 2:1 area.
            binding.infolistItemVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loadImage2_1(binding.infolistItemVideo.thumbImageView, imageUrl);
        }
    }

    class TagHolder extends RecyclerView.ViewHolder {

        InfolistItemTagBinding binding;

        TagHolder(InfolistItemTagBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The tag label is hidden when its name is null or empty. Otherwise tagcolor must be a
         * string Color.parseColor accepts, such as "#FF5722", or parseColor throws during binding.
         */
        public void setData(InfoBean bean, int pos) {
            binding.infolistItemTitle.setText(bean.getInfotitle());

            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                binding.infolistItemTime.setText(time);
            }
            String colortext = bean.getTagcolor();
            String nametext = bean.getTagname();
            if (nametext == null || "".equals(nametext)) {
                binding.itemTag.setVisibility(View.GONE);
            } else {
                binding.itemTag.setVisibility(View.VISIBLE);
                binding.itemTag.setText(nametext);

                int color = Color.parseColor(colortext);
                binding.itemTag.setTextColor(color);
            }

            String imageUrl = bean.getImageurl();
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    imageUrl = imageUrl.split(",")[0];
                }
            } else {
                imageUrl = "";
            }
            loadImage3_2(binding.infolistItemImage, imageUrl);
        }
    }

    class VoiceHolder extends RecyclerView.ViewHolder {

        InfolistItemLeftpicAudioBinding binding;

        VoiceHolder(InfolistItemLeftpicAudioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Fills title, time, the first image and the stored duration text, then wires the audio
         * button. The click handler captures this bind's pos and views, so playAudio updates the
         * row that was tapped.
         */
        public void setData(InfoBean bean, int pos) {
            binding.infolistItemTitle.setText(bean.getInfotitle());
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                binding.infolistItemTime.setText(time);
            }
            String imageUrl = bean.getImageurl();
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    imageUrl = imageUrl.split(",")[0];
                }
            } else {
                imageUrl = "";
            }
            loadImage3_2(binding.infolistItemImage, imageUrl);


            binding.audioLongtime.setText(bean.getAudiotime());
            binding.rlIvAudio.setOnClickListener(v -> {
                // Playback is tried only with a connection and a non-empty audio URL; each failed
                // check shows its own toast instead.
                if (NetworkUtils.isConnected()) {
                    String audiourl = bean.getAudiourl();
                    if (StringUtils.isEmpty(audiourl)) {
                        ToastUtils.showShort("音频文件不存在");
                    } else {
                        playAudio(bean.getAudiourl(), pos, binding.ivAudio, binding.audioLongtime);
                    }
                } else {
                    ToastUtils.showShort("当前网络不给力");
                }
            });

            // Only the flagged row shows playback state, and flags are set only in the prepared
            // callbacks, once a player exists. When it is playing, the ticker is stopped and
            // restarted so it writes into this possibly recycled view. When it is paused, the
            // ticker stays off and the elapsed/total text is shown fixed. Every other voice row
            // gets the default icon.
            if (bean.isVideoShow) {
                //播放的时候
                if (player.isPlaying()) {
                    binding.ivAudio.setImageResource(R.drawable.audio_state_stop);
                    stopTimer();
                    runTime(binding.audioLongtime);
                } else {
                    binding.ivAudio.setImageResource(R.drawable.audio_state_initial);
                    binding.audioLongtime.setText(getAudioTime(num, time));
                    stopTimer();
                }
            } else {
                //未播放时默认值
                binding.ivAudio.setImageResource(R.drawable.audio_state_playing);
            }
        }
    }
}
