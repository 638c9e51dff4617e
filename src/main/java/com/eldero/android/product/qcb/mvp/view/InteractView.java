package com.eldero.android.product.qcb.mvp.view;

import com.eldero.android.complat.base.IView;

import java.util.Map;

public interface InteractView extends IView {

    /** Department names mapped to their group ids, in the server's order. */
    void setDept(Map<String, String> map);

    void setCode(String code);

    /** Called once per uploaded image with the server's file id. */
    void setFileId(String id);

    void showSuccess(String msg);

    void requestFail();
}
