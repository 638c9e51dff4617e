/*
 * Runs a feedback submission screen: a scrolling list made of a category header and a form, plus
 * four category buttons that set select_type. On submit, the form listener validates the fields,
 * adds user data to the shared map, shows the progress dialog, asks the presenter for a code and
 * uploads each picked image as Base64. The presenter answers through setCode and setFileId;
 * whichever of them sees both the code and every file id (or no files) calls presenter.submit.
 * Images come from the camera or the album via a bottom dialog and arrive in onActivityResult;
 * setView clears all submission state again after success.
 */
package com.eldero.android.product.qcb.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.extensions.ContextExtKt;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.BitmapUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.IntentUtils;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.databinding.FragmentInteractBinding;
import com.eldero.android.product.qcb.activity.ImageSelectActivity;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.android.product.qcb.adapter.InteractFormAdapter;
import com.eldero.android.product.qcb.adapter.InteractTopAdapter;
import com.eldero.android.product.qcb.mvp.presenter.InteractPresenter;
import com.eldero.android.product.qcb.mvp.view.InteractView;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.MessageHelper;
import com.eldero.android.utils.PermissonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhouzhuo.zzimagebox.ZzImageBox;

/**
 * The presenter reports back through the InteractView methods below, which all read or write the
 * same map, files and ids fields.
 */
public class InteractFragment extends BaseFragment<InteractPresenter, FragmentInteractBinding> implements InteractView {

    @Override
    protected FragmentInteractBinding getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflates without attaching to the container, since the fragment framework adds the
        // returned root view itself.
        return FragmentInteractBinding.inflate(inflater,container,false);
    }

    private JmTipDialog mTipDialog;

    /**
     * Argument key under which newInstance stores the channel id.
     */
    public static final String CHANNEL_ID = "channelId";
    /**
     * Request codes compared against requestCode in onActivityResult to tell camera results from
     * album results.
     */
    public static int CAPTURE_CODE = 1;
    public static int IMAGE_CODE;
    DelegateAdapter delegateAdapter;
    InteractTopAdapter topAdapter;
    InteractFormAdapter formAdapter;
    /**
     * Absolute path the camera is told to write to; it is set before launching and read back in
     * onActivityResult.
     */
    String fileName = "";
    /**
     * Local paths of picked images in pick order, so an index matches the image box position
     * removed in onDeleteClick.
     */
    private List<String> files = new ArrayList<String>();
    /**
     * Upload ids returned through setFileId; their count is compared to files.size() to detect
     * that every upload has answered.
     */
    private List<String> ids = new ArrayList<>();
    AlertDialog dlg;
    /**
     * Cumulative vertical scroll offset of the recycler in pixels, reset to 0 by setView.
     */
    private int sy;
    //滚动到指定距离后显示
    private int height = DensityUtils.dp2px(92);
    /**
     * Form fields of the current submission; replaced by the adapter's map on submit, then
     * completed by setCode and setFileId.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Selected category, 1 to 4 for ask, suggest, complain and other; sent as "xjlbko".
     */
    private int select_type = 1;

    public static InteractFragment newInstance(@NonNull String channelId) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, channelId);
        InteractFragment fragment = new InteractFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Pads the top by the status bar height plus 10dp so the bars sit below the status bar.
        binding.llRoot.setPadding(0, BarUtils.getStatusBarHeight() + DensityUtils.dp2px(10), 0, 0);

        binding.fragmentCommonTop.rootRl.setBackgroundColor(ContextExtKt.getColor(getResources(), R.color.blue_23A4F6, null));
        // These buttons only post events with a null payload on RxBus; whoever subscribes to
        // "search", "scan" and "showDialog" does the work.
        binding.fragmentCommonTop.search.setOnClickListener(v -> RxBus.getInstance().post("search", null));
        binding.scan2.setOnClickListener(v -> RxBus.getInstance().post("scan", null));
        binding.fragmentCommonTop.scan.setOnClickListener(v -> RxBus.getInstance().post("scan", null));
        binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireActivity());
        delegateAdapter = new DelegateAdapter(layoutManager);
        topAdapter = new InteractTopAdapter();
        formAdapter = new InteractFormAdapter();
        // Must run after both adapters exist, because setView adds them to delegateAdapter.
        setView();
        //大小切换
        topAdapter.setOnItemClick(new InteractTopAdapter.ItemClick() {
            @Override
            public void askClick() {
                setLarge(1);
            }

            @Override
            public void suggestClick() {
                setLarge(2);
            }

            @Override
            public void complainClick() {
                setLarge(3);
            }

            @Override
            public void otherClick() {
                setLarge(4);
            }
        });

        formAdapter.setImageListener(new ZzImageBox.AbsOnImageClickListener() {
            @Override
            public void onAddClick() {
                showDialog();
            }

            @Override
            public void onImageClick(int position, String url, ImageView iv, Bundle transitionArgs) {

            }

            @Override
            public void onDeleteClick(ImageView iv, int position, String url, Bundle transitionArgs) {
                // Removing by position keeps files aligned with the images still shown in the box.
                files.remove(position);
            }
        });

        // The floating buttons must also move the header's selection via setClick, then resize, so
        // both views agree.
        binding.ask.setOnClickListener(v -> {
            topAdapter.setClick(1);
            setLarge(1);
        });
        binding.suggest.setOnClickListener(v -> {
            topAdapter.setClick(2);
            setLarge(2);
        });
        binding.complain.setOnClickListener(v -> {
            topAdapter.setClick(3);
            setLarge(3);
        });
        binding.other.setOnClickListener(v -> {
            topAdapter.setClick(4);
            setLarge(4);
        });

        // Example at density 3: height is 276px; scrolling down until sy reaches 276 hides the top
        // bar and shows the compact rootRl2, which is swapped back only when scrolling up brings
        // sy exactly to 0.
        binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                sy += dy;
                if (dy > 0 && sy > 0) {
                    if (sy >= height) {
                        //显示
                        binding.fragmentCommonTop.rootRl.setVisibility(View.INVISIBLE);
                        binding.rootRl2.setVisibility(View.VISIBLE);
                    }
                } else if (dy < 0 && sy == 0) {
                    //还原不显示
                    binding.fragmentCommonTop.rootRl.setVisibility(View.VISIBLE);
                    binding.rootRl2.setVisibility(View.INVISIBLE);
                }
            }
        });

        View.OnClickListener onClickListener = v -> RxBus.getInstance().post("showDialog", null);
        binding.fragmentCommonTop.message.setOnClickListener(onClickListener);
        binding.message2.setOnClickListener(onClickListener);

        binding.fragmentCommonTop.robot.setOnClickListener(v -> QCBWebViewActivity.intentActivity(getActivity(), ConstantNew.ROBOT_URL, "", "4"));

        // Non-cancellable progress dialog shown while submitting; it is cancelled on success,
        // failure or an aborted validation.
        mTipDialog = new JmTipDialog.Builder(requireActivity())
                .setIconType(1)
                .setTipWord(getString(R.string.pull_doing_end_refresh))
                .create(true);
        mTipDialog.setCancelable(false);
        mTipDialog.setCanceledOnTouchOutside(false);
        // Selects category 1 at start through the same path as a user tap.
        binding.ask.performClick();


        // Checks run in order: title, then content, then groupid fallback, then user identity;
        // only the last branch starts network calls.
        formAdapter.setOnSubmitListener(formMap -> {
            map = formMap;
            assert formMap.get("title") != null;
            if (formMap.get("title").isEmpty()) {
                ToastUtils.showShort("请输入标题");
            } else if (formMap.get("content").isEmpty()) {
                ToastUtils.showShort("请输入内容");
            } else {
                // A missing or empty groupid is filled from formAdapter.getValue().
                if (formMap.get("groupid") != null) {
                    assert formMap.get("groupid") != null;
                    if (formMap.get("groupid").isEmpty()) {
                        formMap.put("groupid", formAdapter.getValue());
                    }
                } else {
                    formMap.put("groupid", formAdapter.getValue());
                }
                UserInfoBean userInfoBean = new UserModel().getUserInfo();
                // Without user info the user is sent to login instead of submitting.
                if (userInfoBean != null) {
                    String name = userInfoBean.getName();
                    // A user whose name equals this literal, or who has no mobile number, is
                    // stopped with a toast.
                    if ("匿名用户".equals(name)) {
                        ToastUtils.showShort("请先进行实名认证");
                        mTipDialog.cancel();
                    } else if (StringUtils.isTrimEmpty(userInfoBean.getMobile())) {
                        ToastUtils.showLong("在APP下方我的-个人中心添加手机号码，以便工作人员与您回复处理");
                        mTipDialog.cancel();
                    } else {
                        // sysid uses the same "21" that initData passes to getDept; name and
                        // mobile are AES-encrypted to hex strings.
                        formMap.put("sysid", "21");
                        formMap.put("name", EncryptUtils.encryptAES2HexString(userInfoBean.getName(), "AES_KEY_16_CHARS", ""));
                        formMap.put("mphone", EncryptUtils.encryptAES2HexString(userInfoBean.getMobile(), "AES_KEY_16_CHARS", ""));
                        formMap.put("userid", userInfoBean.getUserid());
                        formMap.put("uuid", userInfoBean.getUuid());
                        formMap.put("useruuid", userInfoBean.getUuid());
                        formMap.put("zwfwloginname", userInfoBean.getLoginname());
                        if (mTipDialog != null) {
                            mTipDialog.show();
                        }
                        // Clears ids left from an earlier attempt so the count in setFileId starts
                        // at zero.
                        ids.clear();
                        // The answer arrives in setCode.
                        presenter.getMobileUuid(userInfoBean.getUuid());
                        // With files, "xjlbko" stays unset until setFileId has every id, so
                        // setCode cannot submit early; without files it is set here and setCode
                        // alone submits.
                        if (!files.isEmpty()) {
                            for (int i = 0; i < files.size(); i++) {
                                String s = files.get(i);
                                presenter.upFile(encodeImage(s));
                            }
                        } else {
                            formMap.put("file", "");
                            formMap.put("xjlbko", String.valueOf(select_type));
                        }
                    }
                } else {
                    LoginUtils.intentLogin(getActivity());
                    mTipDialog.cancel();
                }
            }
        });
        // Initial badge state; later changes arrive through the "is_warn" subscription in
        // initData.
        binding.fragmentCommonTop.warnPoint.setVisibility(MessageHelper.isWarn ? View.VISIBLE : View.GONE);
        binding.warnPointMin.setVisibility(MessageHelper.isWarn ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets the list and all submission state; it is called from initView and again from
     * showSuccess so the form starts empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setView() {
        delegateAdapter.clear();
        map.clear();
        delegateAdapter.addAdapter(topAdapter);
        delegateAdapter.addAdapter(formAdapter);
        binding.recycler.setAdapter(delegateAdapter);
        binding.fragmentCommonTop.rootRl.setVisibility(View.VISIBLE);
        binding.rootRl2.setVisibility(View.INVISIBLE);
        // Resetting sy together with the bar visibility restarts scroll detection from the top.
        sy = 0;
        formAdapter.setImage(null);
        fileName = "";
        files.clear();
        ids.clear();
    }

    /**
     * The chosen button becomes 25dp square and the rest 18dp; for example type 3 makes complain
     * 25dp and ask, suggest and other 18dp.
     */
    private void setLarge(int type) {
        select_type = type;
        RelativeLayout.LayoutParams askParams = (RelativeLayout.LayoutParams) binding.ask.getLayoutParams();
        RelativeLayout.LayoutParams suggestParams = (RelativeLayout.LayoutParams) binding.suggest.getLayoutParams();
        RelativeLayout.LayoutParams complainParams = (RelativeLayout.LayoutParams) binding.complain.getLayoutParams();
        RelativeLayout.LayoutParams otherParams = (RelativeLayout.LayoutParams) binding.other.getLayoutParams();
        askParams.height = DensityUtils.dp2px(type == 1 ? 25 : 18);
        askParams.width = DensityUtils.dp2px(type == 1 ? 25 : 18);
        binding.ask.setLayoutParams(askParams);
        suggestParams.height = DensityUtils.dp2px(type == 2 ? 25 : 18);
        suggestParams.width = DensityUtils.dp2px(type == 2 ? 25 : 18);
        binding.suggest.setLayoutParams(suggestParams);
        complainParams.height = DensityUtils.dp2px(type == 3 ? 25 : 18);
        complainParams.width = DensityUtils.dp2px(type == 3 ? 25 : 18);
        binding.complain.setLayoutParams(complainParams);
        otherParams.height = DensityUtils.dp2px(type == 4 ? 25 : 18);
        otherParams.width = DensityUtils.dp2px(type == 4 ? 25 : 18);
        binding.other.setLayoutParams(otherParams);
    }

    @Override
    protected void initData() {
        // Loads the department list for system "21"; the result comes back in setDept.
        presenter.getDept("21");
        //新消息提醒
        RxBus.getInstance().toObservable("is_warn")
                .compose(this.bindToLifecycle())
                .subscribe(rxEventMsg -> {
                    boolean is_warn = (boolean) rxEventMsg.content;
                    binding.fragmentCommonTop.warnPoint.setVisibility(is_warn ? View.VISIBLE : View.GONE);
                    binding.warnPointMin.setVisibility(is_warn ? View.VISIBLE : View.GONE);
                });
    }

    @Override
    public void setPresenter() {
        presenter = new InteractPresenter();
    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Builds a new bottom dialog on each call and keeps it in dlg so the click handlers can
     * dismiss it.
     */
    public void showDialog() {
        dlg = new AlertDialog.Builder(getActivity()).create();
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        dlg.show();
        window.setContentView(R.layout.submit_choose_bottom_dialog);
        window.setGravity(Gravity.BOTTOM); //dialog显示在底部
        window.setBackgroundDrawableResource(R.color.transparent); //设置window背景
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM); //解除setView的默认FLAG
        WindowManager windowManager = requireActivity().getWindowManager();
        //此处设置位置窗体大小
        WindowManager.LayoutParams lp = window.getAttributes();
        // Makes the dialog as wide as the default display.
        lp.width = windowManager.getDefaultDisplay().getWidth(); //设置宽度
        lp.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.GeneralDialogAnimation);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(lp);
        LinearLayout image_linear = (LinearLayout) window.findViewById(R.id.image_linear);
        TextView takePhoto = (TextView) window.findViewById(R.id.takephoto);
        TextView album = (TextView) window.findViewById(R.id.album);
        TextView cancle = (TextView) window.findViewById(R.id.cancle);
        //展示有关图片的
        image_linear.setVisibility(View.VISIBLE);
        // On M and above, camera and storage permissions are requested first; on full pass, a
        // "<millis>.jpg" path in the pictures cache directory is stored in fileName and passed to
        // the camera intent.
        takePhoto.setOnClickListener(v -> {
            //拍照功能
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<String> permission = new ArrayList<>();
                permission.add(Manifest.permission.CAMERA);
                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                PermissonUtils.requestPermissionFragment(this, permission, "访问相册、拉起摄像头功能", new PermissonUtils.CallBack() {
                    @Override
                    public void onRepCode(int code) {
                        if (code == PermissonUtils.CODE_ALL_PASS) {
                            final File path = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_PICTURES);
                            // Returns without launching when no cache directory is available.
                            if (path == null) return;
                            fileName =
                                    path.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                            startActivityForResult(IntentUtils.getCameraIntent(new File(fileName)), CAPTURE_CODE);
                        } else {
                            if (code == PermissonUtils.CODE_ALL_DENY) {
                                ToastUtils.showShort("你已拒绝权限，无法使用拍照组件");
                            }
                            dlg.dismiss();
                        }
                    }
                });
            } else {
                final File path = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_PICTURES);
                if (path == null) return;
                fileName =
                        path.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                startActivityForResult(IntentUtils.getCameraIntent(new File(fileName)), CAPTURE_CODE);
            }
            // Dismisses the dialog right after the tap, whether or not the permission callback has
            // answered.
            dlg.dismiss();

        });
        // Opens ImageSelectActivity with photo_size 1; only the first returned path is used in
        // onActivityResult.
        album.setOnClickListener(v -> {
            //相册功能
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<String> permission = new ArrayList<>();
                permission.add(Manifest.permission.CAMERA);
                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                PermissonUtils.requestPermissionFragment(this, permission, "访问相册、拉起摄像头功能", new PermissonUtils.CallBack() {
                    @Override
                    public void onRepCode(int code) {
                        if (code == PermissonUtils.CODE_ALL_PASS) {
                            Intent intent = new Intent(getActivity(), ImageSelectActivity.class);
                            intent.putExtra("photo_size", 1);
                            startActivityForResult(intent, IMAGE_CODE);
                        } else {
                            if (code == PermissonUtils.CODE_ALL_DENY) {
                                ToastUtils.showShort("你已拒绝权限，无法使用相册组件");
                            }
                            dlg.dismiss();
                        }
                    }

                });
            } else {
                Intent intent = new Intent(getActivity(), ImageSelectActivity.class);
                intent.putExtra("photo_size", 1);
                startActivityForResult(intent, IMAGE_CODE);
            }
            dlg.dismiss();
        });
        cancle.setOnClickListener(v -> {
            //兼取消功能
            dlg.dismiss();
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick or capture changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            try {
                //获取图片资源进行相应判断
                if (requestCode == IMAGE_CODE) {
                    // A null data or an empty list throws here and is caught and logged below.
                    List<String> selectimage = data.getStringArrayListExtra("select_result");
                    formAdapter.setImage(selectimage.get(0));
                    files.add(selectimage.get(0));
                } else if (requestCode == CAPTURE_CODE) {
                    // A capture is accepted only if the camera actually wrote the file at
                    // fileName.
                    File imgFile = new File(fileName);
                    if (imgFile.exists()) {
                        formAdapter.setImage(imgFile.getPath());
                        files.add(imgFile.getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将图片转换成Base64编码的字符串
     */
    private String encodeImage(String filePath) {
        try {
            File file = FileUtils.createTmpFile(getActivity());
            Bitmap bt = BitmapUtils.getBitmap(filePath, 480, 800);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bt.compress(Bitmap.CompressFormat.JPEG, 40, baos);
            //根据文件大小进行压缩
            if (baos.size() / 1024 > 500) {
                baos.reset();
                bt.compress(Bitmap.CompressFormat.JPEG, 30, baos);
            }
            return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        }
    }

    @Override
    public void setDept(Map<String, String> map) {
        // A null department map is ignored.
        if (map != null) {
            formAdapter.setDept(map);
        }
    }


    @Override
    public void setCode(String code) {
        // Stores the code, then submits only if "xjlbko" is already present, meaning there were no
        // files or every upload id has arrived.
        map.put("code", code);
        if (!StringUtils.isEmpty(map.get("xjlbko"))) {
            //提交文字表单
            presenter.submit(map);
        }
    }

    @Override
    public void setFileId(String id) {
        // Ids are kept in callback arrival order, not file order.
        ids.add(id);
        // For example, with two files and ids "a" then "b", "file" becomes "a,b"; submission also
        // needs "code" from setCode.
        if (ids.size() == files.size()) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < ids.size(); i++) {
                s.append(ids.get(i));
                if (i < ids.size() - 1){
                    s.append(",");
                }
            }
            map.put("file", s.toString());
            map.put("xjlbko", String.valueOf(select_type));
            if (!StringUtils.isEmpty(map.get("code"))) {
                //提交文字表单
                presenter.submit(map);
            }
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showSuccess(String msg) {
        ToastUtils.showShort(msg);
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }
        // Clears the form, images and ids so the next submission starts fresh.
        setView();
    }

    @Override
    public void requestFail() {
        // Only the dialog is closed; map, files and ids stay as they are.
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }
    }

}
