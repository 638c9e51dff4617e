/*
 * Adds electronic stamp operations to the device SDK. applyEleStamp runs ApplySESealTask through a
 * CissContext, and readEleStamp runs ReadEleStampUseCase through a ProcessTask. Both use the
 * shared cissDefaultOption and a new channel from SenderFactory. Both refuse the main thread by
 * publishing code 90050. They report failures to the listener with status 1 rather than throwing.
 */
package com.jalnovia.sec.libciss.ciss.impl;

import android.content.Context;

import meldevex.ApplySESealTask;
import meldevex.CissContext;
import meldevex.ContextParam;
import meldevex.ErrorMessages2;
import meldevex.ProcessTask;
import meldevex.ReadEleStampUseCase;
import meldevex.SignInfoClient;
import meldevex.SenderFactory;
import meldevex.TicketRequestParam;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;
import com.jalnovia.sec.libciss.ciss.SESealSDK;
import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.ciss.utils.ThreadUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class SESealSDKImpl extends CISSSDKDevImpl implements SESealSDK {

    public SESealSDKImpl(Context context) {
        super(context);
        // Runs after the base constructor has prepared cissDefaultOption. It attaches a
        // SignInfoClient built from the same context, so later operations on this object use it.
        cissDefaultOption.setCardService(new SignInfoClient(context));
    }

    /**
     * Returns the boolean from ApplySESealTask.verify. It returns false on the main thread or
     * after any caught exception. Being synchronized, it cannot overlap the inherited synchronized
     * operations on the same instance.
     */
    @Override
    public synchronized boolean applyEleStamp(Context context, String pin, CISSProgressListener progressListener) {
        if (ThreadUtils.isMainThread()) {
            ProgressFramUtils.publishProgress(progressListener, 1, 90050, ErrorMessages2.getMessage(90050));
            return false;
        }

        try {
            // The pin argument is passed on as the ticket ID of TicketRequestParam, together with
            // the context and listener.
            TicketRequestParam applyParam= TicketRequestParam.newBuilder()
                    .setContext(context)
                    .setProgressListener(progressListener)
                    .setTicketId(pin)
                    .build();
            return CissContext.builderFrom(cissDefaultOption)
                    .setInitializer(new ApplySESealTask())
                    .setExecutor(SenderFactory.createChannel())
                    .build()
                    .initializer.verify(applyParam);
        } catch (CISSException e) {
            // A CISSException passes its own code and message to the listener. Any other exception
            // is reported as code 91000.
            ProgressFramUtils.publishProgress(progressListener,1,e.getCode(),e.getMessage());
        } catch (Exception e) {
            ProgressFramUtils.publishProgress(progressListener,1,91000,ErrorMessages2.getMessage(91000));
        }
        return false;
    }

    /**
     * Returns an empty array rather than null on the main thread and after any caught exception.
     * Any non-empty result comes only from ReadEleStampUseCase.process.
     */
    @Override
    public byte[] readEleStamp(Context context, CISSProgressListener progressListener) {
        if (ThreadUtils.isMainThread()) {
            ProgressFramUtils.publishProgress(progressListener, 1, 90050, ErrorMessages2.getMessage(90050));
            return new byte[0];
        }

        try {
            ContextParam param = ContextParam.newBuilder()
                    .setContext(context)
                    .setProgressListener(progressListener).build();

            return ProcessTask.fromParams(cissDefaultOption)
                    .withExecutor(new ReadEleStampUseCase())
                    .withTaskExecutor(SenderFactory.createChannel())
                    .build()
                    .executor.process(param);
        } catch (CISSException e) {
            // A CISSException passes its own code and message to the listener. Any other exception
            // is reported as code 91000 with its ErrorMessages2 text.
            ProgressFramUtils.publishProgress(progressListener,1,e.getCode(),e.getMessage());
        } catch (Exception e) {
            ProgressFramUtils.publishProgress(progressListener,1,91000,ErrorMessages2.getMessage(91000));
        }
        return new byte[0];
    }
}
