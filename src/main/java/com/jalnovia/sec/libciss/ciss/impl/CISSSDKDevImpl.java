/*
 * Adds device-management operations to the base SDK: closing the session, deleting apps from the
 * SIM key, listing them, and exposing the SimkeyLite handle. Most operations build a parameter
 * object, combine the inherited cissDefaultOption with a fresh channel from SenderFactory in a
 * request builder, and call the attached use case. The delete and list methods are synchronized on
 * the instance and refuse the main thread. They turn any exception into a progress event with
 * status 1 instead of throwing.
 */
package com.jalnovia.sec.libciss.ciss.impl;

import android.content.Context;

import meldevex.CloseTask;
import meldevex.DeleteUIDUseCaseImpl;
import meldevex.DeleteUidParam;
import meldevex.EmptyParam;
import meldevex.ErrorMessages2;
import meldevex.KeyOperationTask;
import meldevex.ApduTask;
import meldevex.ListRequest;
import meldevex.ProgressRequest;
import meldevex.ReadAppListUseCase;
import meldevex.SecureRequest;
import meldevex.SenderFactory;
import meldevex.SimKeyRequest;
import meldevex.UdunDeleteTask;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;
import com.jalnovia.sec.libciss.ciss.CISSSDKDev;
import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.ciss.utils.ThreadUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkeylite.SimkeyLite;

import java.util.List;

public class CISSSDKDevImpl extends CISSSDKFramImpl implements CISSSDKDev{
    private static final String TAG="CISSSDKDevImpl";


    public CISSSDKDevImpl(Context context) {
        super(context);
    }

    /**
     * Hands an empty parameter to a CloseTask through a SecureRequest on a new channel. It returns
     * nothing and publishes no progress, so the caller gets no result either way.
     */
    @Override
    public void close() {
        try {
            EmptyParam params= EmptyParam.newBuilder()
                    .build();

            SecureRequest.fromSession(cissDefaultOption)
                    .setExecutor(SenderFactory.createChannel())
                    .setCallback(new CloseTask())
                    .build()
                    .callback.handle(params);
        } catch (Exception e) {
            // 关闭失败时忽略异常
        }
    }

    /**
     * Returns the result of UdunDeleteTask.execute. It returns false when called on the main
     * thread or when any exception is caught.
     */
    @Override
    public synchronized boolean deleteUdun(Context context, CISSProgressListener progressListener) {
        // The main-thread check comes first, so no channel is created there. The listener receives
        // status 1, code 90050 and that code's ErrorMessages2 text.
        if (ThreadUtils.isMainThread()) {
            ProgressFramUtils.publishProgress(progressListener, 1, 90050, ErrorMessages2.getMessage(90050));
            return false;
        }

        try {
            ProgressRequest progressRequest = ProgressRequest.newBuilder()
                    .setContext(context)
                    .setProgressListener(progressListener).build();

            return SimKeyRequest.builderFrom(cissDefaultOption)
                    .setChannel(SenderFactory.createChannel())
                    .setTask(new UdunDeleteTask())
                    .build().task.execute(progressRequest);
        } catch (CISSException e) {
            // A CISSException passes its own code and message to the listener. Any other exception
            // is reported as code 91000 with its ErrorMessages2 text.
            ProgressFramUtils.publishProgress(progressListener,1,e.getCode(),e.getMessage());
        } catch (Exception e) {
            ProgressFramUtils.publishProgress(progressListener,1,91000,ErrorMessages2.getMessage(91000));
        }
        return false;
    }

    /**
     * Follows the same flow as the other overload, except that DeleteUidParam carries uid as the
     * app ID and DeleteUIDUseCaseImpl.verify produces the boolean.
     */
    @Override
    public synchronized boolean deleteUdun(Context context, String uid, CISSProgressListener progressListener) {

        if (ThreadUtils.isMainThread()) {
            ProgressFramUtils.publishProgress(progressListener, 1, 90050, ErrorMessages2.getMessage(90050));
            return false;
        }

        try {
            DeleteUidParam deleteParam = DeleteUidParam.newBuilder()
                    .withContext(context)
                    .withUAppId(uid)
                    .withProgressListener(progressListener).build();

            return KeyOperationTask.builderFrom(cissDefaultOption)
                    .setExecutor(SenderFactory.createChannel())
                    .setListener(new DeleteUIDUseCaseImpl())
                    .build().listener.verify(deleteParam);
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
     * Being synchronized, this waits for any running delete or list call on this instance before
     * reading the handle from cissDefaultOption.cardHandle.
     */
    @Override
    public synchronized SimkeyLite getSimkeyLite() {
        return cissDefaultOption.cardHandle.getSimkeyLite();
    }

    /**
     * Returns the list from ReadAppListUseCase.fetchList. It returns null both on the main thread
     * and after any caught exception, so callers must null-check the result.
     */
    @Override
    public synchronized List<String> getUdunList(Context context, CISSProgressListener progressListener) {
        if (ThreadUtils.isMainThread()) {
            ProgressFramUtils.publishProgress(progressListener, 1, 90050, ErrorMessages2.getMessage(90050));
            return null;
        }
        try {
            ListRequest listRequest = ListRequest.newBuilder()
                    .setContext(context)
                    .setListener(progressListener).build();
            // The progress listener travels inside ListRequest, so the use case can report steps
            // while it reads the list.
            return ApduTask.builderFrom(cissDefaultOption).setExecutor(SenderFactory.createChannel()).setListener(new ReadAppListUseCase()).build().listener.fetchList(listRequest);
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(progressListener,1,e.getCode(),e.getMessage());
        } catch (Exception e) {
            ProgressFramUtils.publishProgress(progressListener,1,91000,ErrorMessages2.getMessage(91000));
        }
        return null;
    }
}
