/*
 * Runs in one of two modes, chosen by whether an InfoBean extra is present. With the extra,
 * initData asks PhotoPresenter for the picture set, the favourite state and the comment count, and
 * the presenter answers through showPhoto, showCollectBtn and showCommentNum. Without it, the
 * image list, the captions and the start position come straight from the intent extras. Both paths
 * end in showImages, which fills the shared images list that the pager adapter, the page counter
 * and the download button all read. isCollection mirrors the last showCollectBtn answer and
 * decides whether the favourite button adds or removes.
 */
package com.eldero.android.product.component.photobrowse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.databinding.PhotoBrowserActivityBinding;
import com.eldero.android.weexlib.intent.WXPageActivity;

import java.util.ArrayList;

/**
 * Photo browser: pages through the pictures of a picture-set item (loaded from the pic service)
 * or through the images of an article page, with favourite, comments and save.
 */
public class PhotoBrowseActivity extends BaseActivity<PhotoPresenter, PhotoBrowserActivityBinding> implements PhotoConstract.View {
    /**
     * Extra keys written by the two intent methods and read back in initView and initData.
     */
    public static final String INFO_ENTITY = "INFO_ENTITY";
    public static final String FROM = "FROM";
    public static final String IMAGES = "IMAGES";
    public static final String TITLE = "TITLE";
    public static final String SUB_CONTENT = "SUB_CONTENT";
    public static final String POSITION = "POSITION";

    private InfoBean infoEntity;
    /**
     * One final list whose contents showImages replaces; PhotoAdapter, showCount and the download
     * button read it by position.
     */
    private final ArrayList<String> images = new ArrayList<>();
    private String title = "";
    private String subContent = "";
    /**
     * Stays false until the presenter reports, so a tap before that answer adds a favourite.
     */
    private boolean isCollection;

    /** A picture-set info item: its pictures come from the server. */
    public static void intent(Context context, InfoBean infoEntity, String from) {
        Intent intent = new Intent(context, PhotoBrowseActivity.class);
        intent.putExtra(INFO_ENTITY, infoEntity);
        intent.putExtra(FROM, from);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Images of an article page, opened at the tapped one. */
    public static void intent(Activity activity, ArrayList<String> images, String title, String subContent, int position) {
        Intent intent = new Intent(activity, PhotoBrowseActivity.class);
        intent.putStringArrayListExtra(IMAGES, images);
        intent.putExtra(TITLE, title);
        intent.putExtra(SUB_CONTENT, subContent);
        intent.putExtra(POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected PhotoBrowserActivityBinding getBinding(@NonNull LayoutInflater inflater) {
        return PhotoBrowserActivityBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {
        presenter = new PhotoPresenter();
    }

    @Override
    protected void initView() {
        binding.topToolbar.setOnLeftClickListener(this::finish);
        // Null when the activity is opened through the image-list intent, and that null selects
        // the local mode everywhere below.
        infoEntity = getIntent().getParcelableExtra(INFO_ENTITY);
        binding.pictureViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with swipes.
                showCount(position);
            }
        });
        binding.pictureCollect.setOnClickListener(v -> {
            // The local mode has no info item to favourite.
            if (infoEntity == null) {
                return;
            }
            if (isCollection) {
                presenter.cancleCollection(infoEntity.getInfoId());
            } else {
                presenter.collectInfo(infoEntity);
            }
        });
        binding.pictureComment.setOnClickListener(v -> {
            if (infoEntity != null) {
                // The literal "1" is passed to CommentActivity as it stands.
                CommentActivity.intent(this, infoEntity.getInfoId(), infoEntity.getResourceId(), "1");
            }
        });
        binding.pictureDown.setOnClickListener(v -> {
            int position = binding.pictureViewPager.getCurrentItem();
            // Guards an empty list, where the current item 0 would be out of range.
            if (position < images.size()) {
                presenter.downPic(images.get(position));
            }
        });
        // Sharing needs the share SDK; the button shows only for server picture sets.
        binding.pictureShare.setVisibility(View.GONE);
        // The && below short-circuits, so getIscomment is only called when infoEntity is non-null.
        // The comment row needs a server item, comments enabled in BaseConfig and iscomment equal
        // to 1.
        boolean fromServer = infoEntity != null;
        binding.pictureCollect.setVisibility(fromServer ? View.VISIBLE : View.GONE);
        binding.commentr1.setVisibility(fromServer && BaseConfig.OPEN_COMMENT && infoEntity.getIscomment() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        if (infoEntity != null) {
            // The resource id goes first and the info id second, matching the contract's
            // resourceid and titleid.
            presenter.requestArticle(infoEntity.getResourceId(), infoEntity.getInfoId());
            presenter.queryIsCollection(infoEntity.getInfoId());
            // The order here is reversed from requestArticle: the info id comes first, then the
            // resource id, with type 1.
            presenter.requestNum(infoEntity.getInfoId(), infoEntity.getResourceId(), 1);
        } else {
            ArrayList<String> list = getIntent().getStringArrayListExtra(IMAGES);
            title = getIntent().getStringExtra(TITLE);
            subContent = getIntent().getStringExtra(SUB_CONTENT);
            // A missing POSITION extra means the first image.
            showImages(list, getIntent().getIntExtra(POSITION, 0));
        }
    }

    private void showImages(ArrayList<String> list, int position) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        binding.pictureTitle.setText(title == null ? "" : title);
        binding.pictureText.setText(subContent == null ? "" : subContent);
        // A new adapter on every call makes the pager drop its old pages and read the new list
        // size.
        binding.pictureViewPager.setAdapter(new PhotoAdapter());
        // An out-of-range start falls back to 0: for example, position 5 with 3 images, or -1,
        // both start at 0.
        int start = position >= 0 && position < images.size() ? position : 0;
        binding.pictureViewPager.setCurrentItem(start);
        showCount(start);
    }

    private void showCount(int position) {
        // Page 0 of 3 shows "1/3"; an empty list shows nothing.
        binding.pictureCount.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    @Override
    public void showPhoto(PhotoEntity photoEntity, ArrayList<String> list) {
        title = photoEntity.getTitletext();
        // The subtitle comes from the info item, not from the picture set.
        subContent = infoEntity == null ? "" : infoEntity.getTitleSubtext();
        showImages(list, 0);
    }

    @Override
    public void showCollectBtn(boolean isCollect) {
        isCollection = isCollect;
        binding.pictureCollect.setSelected(isCollect);
    }

    @Override
    public void intentLogin() {
        WXPageActivity.intentActivity(this, ConstantNew.LOGIN_WEEX_URL, "登录");
    }

    @Override
    public void showCommentNum(String num) {
        binding.commentNumTxt.setVisibility(View.VISIBLE);
        binding.commentNumTxt.setText(num);
    }

    @Override
    public void showEmptyView() {
        // Empties the pager and the counter. The title and subContent fields are left unchanged,
        // so the captions keep what they held.
        showImages(new ArrayList<>(), 0);
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so matching by
            // identity is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each page loads its url when the pager creates it, showing a placeholder image until
            // the load finishes.
            new LoaderUtils.Builder().load(images.get(position)).placeholder(R.drawable.app_default).into(imageView).show();
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view when the pager drops the page from its kept range.
            container.removeView((View) object);
        }
    }
}
