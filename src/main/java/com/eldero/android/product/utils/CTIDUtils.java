/*
 * Drives the CTID flow in chained steps that share the static businessSerialNumber. open requests
 * a serial and shows the code-entry screen. checkCode uses that serial to download the
 * certificate, stores it encrypted in preferences and passes it to downloadQRCode, which turns it
 * into a QR Bitmap. Every SDK result arrives in a callback, and failures of any step, like success
 * of the last, reach screens only as RxBus events. checkCode depends on a prior successful open,
 * because it sends whatever serial is stored at that moment.
 */
package com.eldero.android.product.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.config.BaseConfig;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalletec.ctid.mylibrary.CTID_interfacce;
import com.jalletec.ctid.mylibrary.UserInfo;
import com.sensetime.liveness.silent.SilentLivenessActivity;

/**
 * CTID (网络身份证) opening, download and QR code. Results go out as the RxBus events
 * "download_success" (the QR code Bitmap) and "download_fail" (the reason).
 */
public class CTIDUtils {
    /** Request code of the face capture, read back by CTIDActivity. */
    public static final int FACE_REQUEST = 7;
    /**
     * Started by class name rather than a class reference, so renaming that activity means
     * changing this string too.
     */
    private static final String OPEN_ACTIVITY = "com.eldero.android.product.qcb.activity.CTIDOpenActivity";
    /**
     * Result code that every SDK callback here treats as success; any other code is handled as
     * failure.
     */
    private static final String SUCCESS = "10000";
    private static final int QR_SIZE = 400;

    /** 短信验证开通 */
    public static String authMode = "0x12";
    /** sdk业务流水号 of the opened business; null until open succeeds */
    public static String businessSerialNumber;

    /**
     * 开通：申请业务流水号，再到短信验证页面
     */
    public static void open(Activity activity) {
        // On success the serial is kept for checkCode; on failure the SDK's message is posted as
        // download_fail and the earlier serial stays as it was.
        CTID_interfacce.CTID_getCtidVerifyApply(authMode, resultVo -> {
            if (SUCCESS.equals(resultVo.getResultCode())) {
                businessSerialNumber = resultVo.getBusinessSerialNumber();
                // Compared by class name so that calling open from the code-entry screen itself
                // does not stack a second copy of it.
                if (!OPEN_ACTIVITY.equals(activity.getClass().getName())) {
                    activity.startActivity(new Intent().setClassName(activity, OPEN_ACTIVITY));
                }
            } else {
                RxBus.getInstance().post("download_fail", resultVo.getResultMsg());
            }
        });
    }

    /**
     * 校验短信验证码并下载证书，保存后生成二维码
     */
    public static void checkCode(String mobile, String code, Activity activity) {
        // Sends the serial from the last successful open, or null if there was none or it has
        // already been used.
        CTID_interfacce.CTID_getCtidDownload(authMode, businessSerialNumber, mobile, code, resultVo -> {
            if (SUCCESS.equals(resultVo.getResultCode())) {
                String ctid = resultVo.getResult();
                UserInfo info = resultVo.getUserInfo();
                SPUtils sp = SPUtils.init();
                // Certificate and identity fields are stored as hex AES ciphertext; if UserInfo is
                // missing, the older name and card entries are left in place.
                sp.putString("ctid", encrypt(ctid));
                if (info != null) {
                    sp.putString("name", encrypt(info.getUserName()));
                    sp.putString("card_num", encrypt(info.getCardNo()));
                    sp.putString("card_date", encrypt(info.getValidDate()));
                }
                // Cleared once used, so another checkCode without a new open sends null.
                businessSerialNumber = null;
                downloadQRCode(ctid, activity);
            } else {
                RxBus.getInstance().post("download_fail", resultVo.getResultMsg());
            }
        });
    }

    /**
     * 由已下载的证书生成二维码
     */
    public static void downloadQRCode(String ctid, Activity activity) {
        CTID_interfacce.CTID_getQRCode(ctid, resultVo -> {
            // A failed SDK call and an empty or unencodable result both end in download_fail,
            // carrying the SDK's message either way.
            Bitmap bitmap = SUCCESS.equals(resultVo.getResultCode()) ? createQRCode(resultVo.getResult()) : null;
            if (bitmap != null) {
                RxBus.getInstance().post("download_success", bitmap);
            } else {
                RxBus.getInstance().post("download_fail", resultVo.getResultMsg());
            }
        });
    }

    /**
     * 拍摄人脸，结果回到 activity 的 onActivityResult（FACE_REQUEST）
     */
    public static void face(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SilentLivenessActivity.class), FACE_REQUEST);
    }

    private static String encrypt(String value) {
        // Null becomes empty text, so encryption always receives a string.
        return EncryptUtils.encryptAES2HexString(value == null ? "" : value, BaseConfig.UMENG_ID_KEY, "");
    }

    private static Bitmap createQRCode(String content) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    // ZXing's matrix is indexed as x then y, while the pixel array is row-major,
                    // so the module at (x, y) goes to index y * 400 + x; for example, (3, 2) lands
                    // at 803.
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // Gives a 400 by 400 bitmap with one pixel per matrix cell, because encode was asked
            // for exactly that size.
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
