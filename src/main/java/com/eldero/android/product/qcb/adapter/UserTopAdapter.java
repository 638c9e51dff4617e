/*
 * Builds the single header item of a vlayout page, showing the user's account summary
 * (SingleLayoutHelper, count of one). isLogin, setCardId and setIsWarn each change shared state
 * and redraw the whole item. Bind switches between logged-in and logged-out views and shows a
 * masked name and a level label. It also wires clicks for the card list, the avatar and the
 * legal-person space entry. For user type "1", that entry first shows showLegalSwitchDialog.
 * ViewHolder wires the message, settings and login buttons once per inflated view.
 */
package com.eldero.android.product.qcb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.widget.dialog.JmDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.qcb.activity.CardActivity;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.weexlib.intent.WXPageActivity;

public class UserTopAdapter extends DelegateAdapter.Adapter<UserTopAdapter.ViewHolder> {

    /**
     * Starts as an empty bean so a bind before isLogin(true) still has something to read. It is
     * not cleared on logout; only the view visibility changes.
     */
    private UserInfoBean userInfoBean = new UserInfoBean();
    private UserModel model = new UserModel();
    /**
     * Handed to CardActivity when all_card is tapped. It stays null until setCardId is called.
     */
    private String resourceId;
    private boolean login;
    /**
     * Drives the warn_point dot; it is set through setIsWarn.
     */
    private boolean flag = false;

    public void setCardId(String id) {
        this.resourceId = id;
        notifyDataSetChanged();
    }

    /**
     * Only a true value reloads user info from UserModel. False keeps the previous bean and just
     * hides the logged-in views.
     */
    public void isLogin(boolean isLogin) {
        this.login = isLogin;
        if (isLogin) {
            userInfoBean = model.getUserInfo();
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_mine_top, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewholder, int i) {
        viewholder.warn_point.setVisibility(flag ? View.VISIBLE : View.GONE);
        viewholder.user_login.setVisibility(login ? View.VISIBLE : View.GONE);
        viewholder.no_login.setVisibility(login ? View.GONE : View.VISIBLE);

        viewholder.all_card.setOnClickListener(view -> CardActivity.intent(viewholder.itemView.getContext(), resourceId));
        // Falls back to the login name when the real name is empty. Otherwise the name is masked
        // with hide, so hide never gets an empty string from here.
        viewholder.user_name.setText(viewholder.itemView.getContext().getString(R.string.user_name,
                StringUtils.isEmpty(userInfoBean.getName()) ? userInfoBean.getLoginname() : hide(userInfoBean.getName())));
        viewholder.user_head.setOnClickListener(view -> {
            if (login) {
                LoginUtils.intentPersonalCenter((Activity)viewholder.itemView.getContext());
            } else {
                LoginUtils.intentLogin((Activity) viewholder.itemView.getContext());
            }
        });
        // authlevel "1" to "4" map to level_1 through level_4. Any other value falls back to
        // usertype: "2" shows level_0, and anything else shows level_1.
        switch (userInfoBean.getAuthlevel()) {
            case "1":
                viewholder.user_level.setText(viewholder.itemView.getContext().getString(R.string.level_1));
                break;
            case "2":
                viewholder.user_level.setText(viewholder.itemView.getContext().getString(R.string.level_2));
                break;
            case "3":
                viewholder.user_level.setText(viewholder.itemView.getContext().getString(R.string.level_3));
                break;
            case "4":
                viewholder.user_level.setText(viewholder.itemView.getContext().getString(R.string.level_4));
                break;
            default:
                viewholder.user_level.setText("2".equals(userInfoBean.getUsertype()) ?
                        viewholder.itemView.getContext().getString(R.string.level_0) :
                        viewholder.itemView.getContext().getString(R.string.level_1));
                break;
        }
        // A logged-in user of type "1" gets the switch dialog. Other types open the legal-person
        // page directly. A logged-out user is sent to login.
        viewholder.art_space.setOnClickListener(v -> {
            if (login) {
                if(userInfoBean.getUsertype().equals("1")){
                    showLegalSwitchDialog(viewholder.itemView.getContext());
                }else {
                    WXPageActivity.intentActivity((Activity) viewholder.itemView.getContext(), ConstantNew.LEGAL_PERSON_URL, "法人空间");
                }
            } else {
                LoginUtils.intentLogin((Activity) viewholder.itemView.getContext());
            }
        });
    }

    /**
     * Replaces the first two characters with a single "*" when the name is longer than 3
     * characters, and otherwise the first character. For example, "abcd" becomes "*cd" and "abc"
     * becomes "*bc".
     */
    private String hide(String name) {
        StringBuilder builder = new StringBuilder(name);
        builder.replace(0, name.length() > 3 ? 2 : 1, "*");
        return builder.toString();
    }

    public void setIsWarn(boolean flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView message, user_head, setting;
        TextView no_login, user_name, user_level, all_card, art_space;
        LinearLayout user_login;
        View warn_point;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.message);
            no_login = itemView.findViewById(R.id.user_no_login);
            user_login = itemView.findViewById(R.id.user_login);
            user_name = itemView.findViewById(R.id.user_name);
            user_level = itemView.findViewById(R.id.user_level);
            user_head = itemView.findViewById(R.id.user_head);
            setting = itemView.findViewById(R.id.setting);
            all_card = itemView.findViewById(R.id.all_card);
            art_space = itemView.findViewById(R.id.art_space);
            warn_point = itemView.findViewById(R.id.warn_point);
            // Pushes the message icon down by the status bar height plus dp2px(15) so it sits
            // below the status bar.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) message.getLayoutParams();
            params.topMargin = BarUtils.getStatusBarHeight() + DensityUtils.dp2px(15);
            message.setLayoutParams(params);

            // Posts the "showDialog" event with a null payload on RxBus. Whatever subscribes to
            // that tag handles the tap.
            message.setOnClickListener(v -> RxBus.getInstance().post("showDialog", null));
            setting.setOnClickListener(v -> itemView.getContext().startActivity(new Intent(itemView.getContext(), SettingActivity.class)));
            no_login.setOnClickListener(v -> LoginUtils.intentLogin((Activity) itemView.getContext()));
            user_login.setOnClickListener(v -> LoginUtils.intentPersonalCenter((Activity) itemView.getContext()));
        }
    }
    /**
     * 个人账号无法切法人空间弹窗
     * context 当前的activity
     */
    private void showLegalSwitchDialog(Context context) {
        // Without a context no dialog is shown.
        if (context == null){
            return;
        }
        new JmDialog.Builder(context)
                .setTitle("提示")
                .setMessage("个人账号无法进入法人空间，是否切换法人登录？")
                .setNegativeButton("取消", (dialog, item, checked) -> {
                })
                .setPositiveButton("法人登录", (dialog, item, checked) -> {
                    // Stores "TYPE_LEGAL" under TYPE_TO_SWITCH_ACCOUNT, then opens the weex login
                    // page, then clears the stored user info. The negative button's handler is
                    // empty.
                    SPUtils.init().put("TYPE_TO_SWITCH_ACCOUNT", "TYPE_LEGAL");
                    WXPageActivity.intentActivity((Activity) context, ConstantNew.LOGIN_WEEX_URL, "登录");
                    LoginUtils.clearAllUserInfo(context);
                }).create(false).show();
    }


    @Override
    public int getItemCount() {
        // Always one header item, whether or not the user is logged in.
        return 1;
    }
}
