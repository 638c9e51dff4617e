package com.eldero.android.product.component.channel;

import java.util.List;

/**
 * Gson target of the "channelfirst" response: the home channels in server order.
 */
public class FirstEntity {

    private List<ChannelBean> channels;

    public List<ChannelBean> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelBean> channels) {
        this.channels = channels;
    }
}
