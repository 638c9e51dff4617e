/*
 * Uploads log files to the LogUrl from the configuration properties. buildUseCase first checks the
 * configuration, then gets the files to send: on Android 10 and later, when another package is
 * targeted, it copies three rotated logs from that package's content provider, and otherwise, or
 * if the result is empty, it uses local log files. It sends at most the last ten files with device
 * and request identifiers as form fields, deletes each file whose upload the server confirms, and
 * deletes the older files that were not selected. doExecute casts the request and delegates to
 * buildUseCase.
 */
package meldevex;

import android.net.Uri;
import android.os.Build;

import com.jalnovia.sec.libciss.ciss.utils.PropertiesUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.response.CISSHttpResponse;
import com.jalnovia.sec.libciss.simkeylite.entity.UKInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

public class UploadLogFileUseCase extends BaseUseCase implements Coordinator {

    /**
     * 将指定应用的日志拷贝到目录
     * @param requestBase 请求
     * @param targetDir 存放日志文件的目录
     * @param logFileName 日志文件名称
     */
    private File copyLogFromProvider(UploadLogRequest requestBase,
                                     File targetDir, String logFileName) {
        try {
            final Uri uri = Uri.parse(String.format(Locale.US,
                    "content://%s.cissProvider/%s", requestBase.targetPackageName, logFileName));
            File logFile = new File(targetDir, logFileName);
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            // Both streams close when the block ends, and the output is opened with append set to
            // false, so an earlier copy with the same name is overwritten.
            try (InputStream inputStream = new BufferedInputStream(
                    getContext().getContentResolver().openInputStream(uri));
                 OutputStream outputStream = new BufferedOutputStream(
                         new FileOutputStream(logFile, false))
            ) {
                byte[] buf = new byte[1024];
                int byteRead;
                // Copies in 1024-byte chunks until read returns a value of 0 or less.
                while ((byteRead = inputStream.read(buf)) > 0) {
                    outputStream.write(buf, 0, byteRead);
                }
                outputStream.flush();
            }
            return logFile;
        } catch (Exception e) {
            // Any failure while creating or copying the file is logged, and null tells
            // collectLogFiles to leave this file out.
            LogUtil.error("UploadLogFileBle", "文件拷贝出错:" + logFileName);
            return null;
        }
    }

    private void addFileIfNotNull(File file, List<File> files) {
        if (file != null) {
            files.add(file);
        }
    }

    /**
     * 从其他应用收集日志文件
     * @param requestBase 请求
     * @param targetDir 保存的路径
     */
    public List<File> collectLogFiles(UploadLogRequest requestBase, File targetDir) {
        // The list keeps the order log.txt.2, log.txt.1, log.txt and leaves out failed copies, so
        // it holds zero to three files.
        File log2 = copyLogFromProvider(requestBase, targetDir, "log.txt.2");
        File log1 = copyLogFromProvider(requestBase, targetDir, "log.txt.1");
        File log = copyLogFromProvider(requestBase, targetDir, "log.txt");
        List<File> files = new ArrayList<>();
        addFileIfNotNull(log2, files);
        addFileIfNotNull(log1, files);
        addFileIfNotNull(log, files);
        return files;
    }


    @Override
    public Boolean execute(UploadLogRequest request) throws CISSException {
        return (Boolean) super.executeSync(request);
    }

    @Override
    protected Object doExecute(Object request) throws CISSException {
        UploadLogRequest uploadLogRequest = (UploadLogRequest) request;
        return this.buildUseCase(uploadLogRequest);
    }

    protected Boolean buildUseCase(UploadLogRequest request) throws CISSException {
        LogUtil.debug("UploadLogFileBle", "buildUseCase");
        // Returns false, without reading any files, when the LogUrl property is missing or empty.
        Properties properties = PropertiesUtils.loadConfiguration(getContext());
        String uploadPath = properties.getProperty("LogUrl");
        if (StrUtil.isEmpty(uploadPath)) {
            LogUtil.debug("UploadLogFileBle", "日志上传路径为空, 不上传");
            return false;
        }

        // For logType 170 only, the upload also needs the LogUpload property to equal true,
        // ignoring case.
        boolean autoLogType = "170".equals(request.logType);
        if (autoLogType) {
            String autoUpload = properties.getProperty("LogUpload", "");
            if (!"true".equalsIgnoreCase(autoUpload)) {
                LogUtil.debug("UploadLogFileBle", "不自动上传日志");
                return false;
            }
        }

        String currentPackage = getContext().getPackageName();
        List<File> logFileList = null;

        // Copying from another package happens only on API 29 (Q) or later, and only when the
        // request names a package other than the running one; otherwise logFileList stays null for
        // the check below, which switches to LogUtil.getLogFiles when StrUtil.isListEmpty reports
        // the list empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && !currentPackage.equals(request.targetPackageName)) {
            File targetDir = new File(LogConstants.logDir, "uploadlog");
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }
            // 从其他应用收集日志
            logFileList = this.collectLogFiles(request, targetDir);
        }

        if (StrUtil.isListEmpty(logFileList)) {
            // 获取本地日志文件
            logFileList = LogUtil.getLogFiles();
        }

        String imsi = "";
        String iccid = "00000000000000000000";
        String sn = "0000000000000000";
        // The placeholder identifiers are replaced only by non-empty fields of the cached key
        // info.
        UKInfo ukInfo = KeyInfoCache.getInstance().getKeyInfo();
        if (ukInfo != null) {
            if (!StrUtil.isEmpty(ukInfo.iccid)) {
                iccid = ukInfo.iccid;
            }
            if (!StrUtil.isEmpty(ukInfo.serialNumber)) {
                sn = ukInfo.serialNumber;
            }
            if (!StrUtil.isEmpty(ukInfo.imsi)) {
                imsi = ukInfo.imsi;
            }
        }

        String phoneNumber = "";
        if (!StrUtil.isEmpty(request.phoneNumber)) {
            phoneNumber = request.phoneNumber;
        }

        // The same form fields are sent with every file in this call.
        Map<String, String> formData = new HashMap<>();
        formData.put("iccid", iccid);
        formData.put("deviceId", sn);
        formData.put("imsi", imsi);
        formData.put("phoneManufacturer", Build.MANUFACTURER);
        formData.put("phoneType", Build.MODEL);
        formData.put("logType", request.logType);
        formData.put("dataSource", "74");
        formData.put("phoneNumber", phoneNumber);

        int fileCount = logFileList.size();

        // Only the last ten entries are uploaded; 13 files give uploadCount 10 and startIndex 3,
        // so entries 3 to 12 are sent.
        int uploadCount = Math.min(10, fileCount);
        int startIndex = fileCount - uploadCount;
        final AtomicInteger successCount = new AtomicInteger(0);
        for (int i = startIndex; i < fileCount; i++) {
            File file = logFileList.get(i);
            FileUploader.upload(uploadPath, file, formData, new FileUploader.UploadListener() {
                @Override
                public void onResponse(int statusCode, String content, Map<String, List<String>> header) {
                    String uploadMessage;
                    // A file is deleted and counted only when the HTTP status is 200 and the JSON
                    // body parses with statusCode 200; otherwise the listener only logs.
                    if (statusCode == 200) {
                        LogUtil.debug("UploadLogFileBle", content);
                        CISSHttpResponse response = JsonUtils.fromJson(content, CISSHttpResponse.class);
                        if (response != null && response.statusCode == 200) {
                            file.delete();
                            LogUtil.debug("UploadLogFileBle", "删除日志文件:" + file.getName());
                            successCount.incrementAndGet();
                            return;
                        }
                        uploadMessage = "日志上传失败";
                    } else {
                        uploadMessage = "网络连接失败";
                    }
                    LogUtil.error("UploadLogFileBle", uploadMessage);
                }

                @Override
                public void onProgress(long total, double progress) {

                }
            });
        }

        // 删除超过需要上传的日志文件
        int extraLogFiles = fileCount - uploadCount;
        // Entries before startIndex (three in the example above) are deleted without being
        // uploaded.
        if (extraLogFiles > 0) {
            for (int i = 0; i < extraLogFiles; i++) {
                File file = logFileList.get(i);
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        if (logFileList.size() > 10) {
            for (int i = 0; i < logFileList.size() - 10; i++) {
                File file = logFileList.get(i);
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        // True only when at least one file was selected and the success counter, which the
        // listeners increment, equals that number at the moment this line runs.
        return uploadCount > 0 && successCount.get() == uploadCount;
    }

    @Override
    protected String getOperationName() {
        return "UploadLogFileBle";
    }

    @Override
    protected String getModuleName() {
        return "SimKey";
    }

    @Override
    protected String getLogTag() {
        return "UploadLogFileBle";
    }
}
