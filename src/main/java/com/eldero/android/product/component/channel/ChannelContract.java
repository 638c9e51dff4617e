package com.eldero.android.product.component.channel;

import com.eldero.android.complat.base.IView;

import java.util.List;

/**
 * Home channels: the cached list first, then the server's list.
 */
public class ChannelContract {

    public interface View extends IView {
        void showChannelsList(List<ChannelBean> data, boolean isCache);
    }

    public interface Presenter {
        void getChannelsList();

        void requestChannelsList();
    }
}
