/*
 * Shows credential cards as a list of titled background images, and gates each tap behind login,
 * identity-number and face checks. On a tap, a missing user opens login and a missing identity
 * number opens the verification prompt. After those checks, one special card opens directly. The
 * rest request camera and storage permission, then run face authentication before opening the
 * card's page or the social security flow.
 */
package com.eldero.android.product.qcb.adapter;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.qcb.activity.CTIDActivity;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.android.product.utils.AuthWithFace;
import com.eldero.android.product.utils.ESSCUtils;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.ZUtils;
import com.eldero.android.utils.PermissonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {
    /**
     * Replaced by reference in setData and may become null; getItemCount treats null as empty.
     */
    List<LightAppBean> list = new ArrayList<>();
    /**
     * User info is read when the adapter is built and read again on every tap, so a later login
     * is seen by this instance.
     */
    UserInfoBean bean = new UserModel().getUserInfo();
    /**
     * Created lazily on the first tap that passes the login check, using that row's context, and
     * reused for every later tap.
     */
    AuthWithFace face;
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_card,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The divider is shown only on the first card.
        holder.line.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.title.setText(list.get(position).getAppname());
        Glide.with(holder.itemView.getContext())
                .load(list.get(position).getBgpicpath())
                .apply(new RequestOptions().placeholder(R.drawable.card_default))
                .into(holder.image);
        holder.root.setOnClickListener(v->{
            // Blocks repeat taps on this row for 2000 ms, so a double tap cannot start two login
            // or face flows at once.
            holder.root.setClickable(false);
            new Handler().postDelayed(() -> holder.root.setClickable(true), 2000);
            bean = new UserModel().getUserInfo();
            if (bean == null) {
                //登录
                LoginUtils.intentLogin((Activity) holder.itemView.getContext());
            } else {
                if (face == null) {
                    face = new AuthWithFace(holder.itemView.getContext());
                }
                //取身份证号
                final String papersnumber = "1".equals(bean.getUsertype()) ? bean.getPapersnumber() : bean.getCardid();
                //判断身份证是否实名认证
                if (StringUtils.isTrimEmpty(papersnumber)) {
                    ZUtils.showAuthDialog(holder.itemView.getContext());
                    return;
                }
                // This card skips the permission and face steps and opens CTIDActivity straight
                // after the identity-number check.
                if("居民身份证网上功能凭证".equals(list.get(position).getAppname())){
                    CTIDActivity.intent(holder.itemView.getContext(),true);
                }else {
                    //先检验权限是否开启
                    List<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.CAMERA);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // The row's context must be a FragmentActivity for the permission request. A
                    // result other than all-pass or all-deny does nothing.
                    PermissonUtils.requestPermissionByFragmentActivity((FragmentActivity) holder.itemView.getContext(), permissions, "访问相册、拉起摄像头功能", new PermissonUtils.CallBack() {
                        @Override
                        public void onRepCode(int rspCode) {
                            if (rspCode == PermissonUtils.CODE_ALL_PASS) {
                                //身份证-人脸识别认证
                                face.authWithFace(bean.getName(), papersnumber, results -> {
                                    // A missing resultStatus throws from requireNonNull. "9000" is
                                    // the success branch; each listed failure code shows its own
                                    // toast, and any other code shows a generic one.
                                    switch (Objects.requireNonNull(results.get("resultStatus"))) {
                                        case "9000":
                                            //成功
                                            //如果选择的是社会保障卡，直接跳转ESSC
                                            if("社会保障卡".equals(list.get(position).getAppname())){
                                                ESSCUtils.startESSC(holder.itemView.getContext());
                                            }else{
                                                QCBWebViewActivity.intentActivity(holder.itemView.getContext(), list.get(position).getUrl(), list.get(position).getAppname());
                                            }
                                            break;
                                        case "4000":
                                            ToastUtils.showShort("系统异常");
                                            break;
                                        case "6001":
                                            ToastUtils.showShort("您已取消扫脸");
                                            break;
                                        case "6002":
                                            ToastUtils.showShort("网络异常");
                                            break;
                                        default:
                                            ToastUtils.showShort("扫脸异常");
                                            break;
                                    }
                                }, (errCode, errMsg) -> {
                                    // Errors raised by the face call itself show errMsg as given.
                                    ToastUtils.showShort(errMsg);
                                    //失败
                                });
                            } else if (rspCode == PermissonUtils.CODE_ALL_DENY) {
                                ToastUtils.showShort("您已拒绝权限，无法使用拍照组件");
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setData(List<LightAppBean> appBeans){
        list = appBeans;
        notifyDataSetChanged();
    }
    static class ViewHolder extends  RecyclerView.ViewHolder{

        ImageView image;
        TextView title;
        LinearLayout root;
        View line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            root = itemView.findViewById(R.id.root);
            line = itemView.findViewById(R.id.line);
        }
    }
}
