/*
 * Builds a PermissionX rationale dialog from an app layout binding, inflated in the constructor
 * and attached in onCreate. onCreate fills the message and button texts, hides the negative button
 * when its text is null, colors both buttons by the current night mode, lists one row per distinct
 * permission label and sizes the window. PermissionX reads the buttons and permission list back
 * through the three overridden getters, and the negative getter returns null exactly when that
 * button is hidden.
 */
package com.eldero.android.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.eldero.android.jssdklib.databinding.PermissionxMyDialogLayoutBinding;
import com.eldero.android.jssdklib.databinding.PermissionxMyPermissionItemBinding;
import com.permissionx.guolindev.dialog.RationaleDialog;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * PermissionX dialog in the app's own layout: the message, one row per denied permission and the
 * two buttons. A color of -1 keeps the layout's color.
 */
public class MyPermissionXDialog extends RationaleDialog {

    /**
     * Permissions the dialog lists and returns unchanged from getPermissionsToRequest.
     */
    private final List<String> permissions;
    private final String message;
    private final String positiveText;
    /**
     * Null gives a one-button dialog.
     */
    private final String negativeText;
    /**
     * lightColor is used in day mode, darkColor in night mode.
     */
    private final int lightColor;
    private final int darkColor;
    private final PermissionxMyDialogLayoutBinding binding;

    public MyPermissionXDialog(@NonNull Context context, List<String> permissions, String message,
                               String positiveText, String negativeText, int lightColor, int darkColor) {
        super(context);
        this.permissions = permissions;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.lightColor = lightColor;
        this.darkColor = darkColor;
        // Inflated here rather than in onCreate so the getters return real views even before
        // onCreate runs.
        binding = PermissionxMyDialogLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        binding.messageText.setText(message);
        binding.positiveBtn.setText(positiveText);
        // With no negative text both its container and the button are hidden, and
        // getNegativeButton returns null.
        if (negativeText != null) {
            binding.negativeBtn.setText(negativeText);
        } else {
            binding.negativeLayout.setVisibility(View.GONE);
            binding.negativeBtn.setVisibility(View.GONE);
        }
        // One color is picked from the configuration at creation and applied to both buttons.
        int color = isNightMode() ? darkColor : lightColor;
        // -1 is 0xFFFFFFFF, opaque white, so white itself cannot be chosen as a button color.
        if (color != -1) {
            binding.positiveBtn.setTextColor(color);
            binding.negativeBtn.setTextColor(color);
        }
        buildPermissionsLayout();
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets only the layout's own background show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 86% of the screen: 1080 px wide gives (int) 928.8 = 928 px.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.86);
            window.setAttributes(params);
        }
    }

    /** One row per permission, named by the system's label; repeats shown once. */
    private void buildPermissionsLayout() {
        PackageManager pm = getContext().getPackageManager();
        Set<String> shown = new LinkedHashSet<>();
        // Labels come from PackageManager, so two permissions sharing a label get one row;
        // LinkedHashSet keeps first-seen order.
        for (String permission : permissions) {
            String label = permission;
            try {
                // Flags 0 fetch only the basic info, which is enough for the label.
                PermissionInfo info = pm.getPermissionInfo(permission, 0);
                CharSequence l = info.loadLabel(pm);
                // An empty or missing label falls back to the raw permission name.
                if (l != null && l.length() > 0) {
                    label = l.toString();
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // an unknown permission keeps its name
            }
            // add returns false for a label already shown, which skips the duplicate row.
            if (!shown.add(label)) {
                continue;
            }
            // Inflated against the parent for layout params but not attached (false), then added
            // explicitly.
            PermissionxMyPermissionItemBinding item =
                    PermissionxMyPermissionItemBinding.inflate(getLayoutInflater(), binding.permissionsLayout, false);
            item.permissionText.setText(label);
            binding.permissionsLayout.addView(item.getRoot());
        }
    }

    private boolean isNightMode() {
        // Masks uiMode to its night bits; UI_MODE_NIGHT_NO and UNDEFINED both count as day.
        int mode = getContext().getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return mode == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    @NonNull
    @Override
    public View getPositiveButton() {
        return binding.positiveBtn;
    }

    @Override
    public View getNegativeButton() {
        // Null tells PermissionX there is no negative action, matching the hidden button.
        return negativeText != null ? binding.negativeBtn : null;
    }

    @NonNull
    @Override
    public List<String> getPermissionsToRequest() {
        return permissions;
    }
}
