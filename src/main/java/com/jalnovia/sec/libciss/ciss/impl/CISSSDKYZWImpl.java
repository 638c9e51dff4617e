/*
 * Implements the card type query on top of the base SDK. Off the main thread, it wraps the card
 * number in an ApplyCertParam and runs CardTypeQueryUseCase through a SessionTask. That task is
 * built from the inherited cissDefaultOption and a new SenderFactory channel.
 */
package com.jalnovia.sec.libciss.ciss.impl;

import android.content.Context;

import meldevex.ApplyCertParam;
import meldevex.CardTypeQueryUseCase;
import meldevex.ErrorMessages2;
import meldevex.SenderFactory;
import meldevex.SessionTask;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;
import com.jalnovia.sec.libciss.ciss.CISSSDKYZW;
import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.ciss.utils.ThreadUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class CISSSDKYZWImpl extends CISSSDKFramImpl implements CISSSDKYZW{

    public CISSSDKYZWImpl(Context context) {
        super(context);
    }

    /**
     * Returns the use case's boolean answer. It returns false when called on the main thread,
     * after publishing code 90050, or when an exception is caught. A CISSException keeps its own
     * code and message, and anything else is reported as 91000.
     */
    @Override
    public synchronized boolean CardType(Context context, String cardNo,CISSProgressListener progressListener) {
        if (ThreadUtils.isMainThread()) {
            if (ThreadUtils.isMainThread()) {
                ProgressFramUtils.publishProgress(progressListener, 1, 90050, ErrorMessages2.getMessage(90050));
                return false;
            }
        }
        try {
            // The card number is stored in the phone number field of ApplyCertParam. The Android
            // context and listener are the only other fields set.
            ApplyCertParam applyParam= ApplyCertParam.newBuilder()
                    .setAndroidContext(context)
                    .setProgressListener(progressListener)
                    .setPhoneNumber(cardNo)
                    .build();

            return SessionTask.builderFrom(cissDefaultOption)
                    .setHandler(new CardTypeQueryUseCase())
                    .setExecutor(SenderFactory.createChannel())
                    .build()
                    .handler.query(applyParam);

        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(progressListener,1,e.getCode(),e.getMessage());
        } catch (Exception e) {
            ProgressFramUtils.publishProgress(progressListener,1,91000,ErrorMessages2.getMessage(91000));
        }
        return false;
    }
}
