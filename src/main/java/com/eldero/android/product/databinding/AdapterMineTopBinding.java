/*
 * Binds the adapter_mine_top layout: a RelativeLayout root with ten children found by id. These
 * are five TextViews, three ImageViews, the LinearLayout userLogin and a plain View warnPoint.
 * Both inflate overloads pass the inflated root to bind. bind resolves the children in field order
 * and throws for the first id that is missing, so a constructed instance has all ten references
 * set. The root is exposed only through getRoot.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

/**
 * @explain 我的---顶部
 */
public final class AdapterMineTopBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView allCard;

    @NonNull
    public final TextView artSpace;

    @NonNull
    public final ImageView message;

    @NonNull
    public final ImageView setting;

    @NonNull
    public final ImageView userHead;

    @NonNull
    public final TextView userLevel;

    /**
     * Held as a LinearLayout, so whatever sits under user_login in the layout must be a
     * LinearLayout or the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout userLogin;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView userNoLogin;

    /**
     * Typed as a plain View, so any widget class under warn_point satisfies bind.
     */
    @NonNull
    public final View warnPoint;

    private AdapterMineTopBinding(@NonNull RelativeLayout rootView, @NonNull TextView allCard,
            @NonNull TextView artSpace, @NonNull ImageView message, @NonNull ImageView setting,
            @NonNull ImageView userHead, @NonNull TextView userLevel,
            @NonNull LinearLayout userLogin, @NonNull TextView userName,
            @NonNull TextView userNoLogin, @NonNull View warnPoint) {
        this.rootView = rootView;
        this.allCard = allCard;
        this.artSpace = artSpace;
        this.message = message;
        this.setting = setting;
        this.userHead = userHead;
        this.userLevel = userLevel;
        this.userLogin = userLogin;
        this.userName = userName;
        this.userNoLogin = userNoLogin;
        this.warnPoint = warnPoint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterMineTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterMineTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this returns the inflated root, and a supplied parent only
        // generates its LayoutParams. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.adapter_mine_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterMineTopBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // findViewById casts through its generic return, so a wrong widget class under any of
            // these ids throws ClassCastException rather than taking the missing-id path.
            id = R.id.all_card;
            TextView allCard = rootView.findViewById(R.id.all_card);
            if (allCard == null) {
                break missingId;
            }

            id = R.id.art_space;
            TextView artSpace = rootView.findViewById(R.id.art_space);
            if (artSpace == null) {
                break missingId;
            }

            id = R.id.message;
            ImageView message = rootView.findViewById(R.id.message);
            if (message == null) {
                break missingId;
            }

            id = R.id.setting;
            ImageView setting = rootView.findViewById(R.id.setting);
            if (setting == null) {
                break missingId;
            }

            // For example, if user_head is absent while all_card through setting are present, the
            // block breaks at this fifth check and the later ids are never looked up.
            id = R.id.user_head;
            ImageView userHead = rootView.findViewById(R.id.user_head);
            if (userHead == null) {
                break missingId;
            }

            id = R.id.user_level;
            TextView userLevel = rootView.findViewById(R.id.user_level);
            if (userLevel == null) {
                break missingId;
            }

            id = R.id.user_login;
            LinearLayout userLogin = rootView.findViewById(R.id.user_login);
            if (userLogin == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = rootView.findViewById(R.id.user_name);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_no_login;
            TextView userNoLogin = rootView.findViewById(R.id.user_no_login);
            if (userNoLogin == null) {
                break missingId;
            }

            id = R.id.warn_point;
            View warnPoint = rootView.findViewById(R.id.warn_point);
            if (warnPoint == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. The root is cast last here, so a wrong
            // root type surfaces only after every child has been found.
            return new AdapterMineTopBinding((RelativeLayout) rootView, allCard, artSpace, message,
                    setting, userHead, userLevel, userLogin, userName, userNoLogin, warnPoint);
        }
        // id holds the id of the failed lookup, and getResourceName expands it to the
        // package:id/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
