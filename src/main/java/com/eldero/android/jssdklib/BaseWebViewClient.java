package com.eldero.android.jssdklib;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

import java.net.URISyntaxException;
import java.util.Locale;

/**
 * Web view client of the JS-SDK containers: web links load in the page; tel:, sms:, mailto:,
 * intent: and other apps' schemes go to the system through the host screen (intentActivity).
 * A container whose first address was such a link has no page to show and is closed
 * (finishActivity).
 */
public abstract class BaseWebViewClient extends SystemWebViewClient {

    public BaseWebViewClient(SystemWebViewEngine parentEngine) {
        super(parentEngine);
    }

    /** Starts an activity from the host screen. */
    protected abstract void intentActivity(Intent intent);

    /** Closes the host screen. */
    protected abstract void finishActivity();

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        if (url == null) {
            return false;
        }
        String u = url.toLowerCase(Locale.ENGLISH);
        if (u.startsWith("http:") || u.startsWith("https:") || u.startsWith("file:")
                || u.startsWith("about:") || u.startsWith("data:") || u.startsWith("javascript:")) {
            return false;
        }
        Intent intent;
        if (u.startsWith("tel:")) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        } else if (u.startsWith("sms:") || u.startsWith("smsto:") || u.startsWith("mailto:")) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
        } else if (u.startsWith("intent:")) {
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            } catch (URISyntaxException e) {
                return true;
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intentActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            return true;
        }
        if (view != null && view.copyBackForwardList().getSize() == 0) {
            finishActivity();
        }
        return true;
    }
}
