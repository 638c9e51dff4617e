// Stand-in for com.czt.mp3recorder.MP3Recorder (not served; the real one encodes with a LAME .so):
// start() creates the target file and keeps it open until stop(); no audio is captured.
package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {
    private final File mFile;
    private FileOutputStream mOut;

    public MP3Recorder(File file) {
        mFile = file;
    }

    public void start() throws IOException {
        if (mOut != null) {
            return;
        }
        File dir = mFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        mOut = new FileOutputStream(mFile);
    }

    public void stop() {
        if (mOut == null) {
            return;
        }
        try {
            mOut.close();
        } catch (IOException ignored) {
        }
        mOut = null;
    }

    public boolean isRecording() {
        return mOut != null;
    }
}
