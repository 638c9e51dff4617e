/*
 * Extends CISSSDK with a card type query keyed by a card number.
 */
package com.jalnovia.sec.libciss.ciss;

import android.content.Context;

public interface CISSSDKYZW extends CISSSDK{

    boolean CardType(Context context, String cardNo,CISSProgressListener progressListener);
}
