/*
 * Stand-in for com.czt.mp3recorder.MP3Recorder (AndroidMp3Recorder: microphone + LAME encoder, not served).
 * The microphone is a device and LAME a native library: start() opens the recording file and stop()
 * closes it with an MPEG-1 Layer III silent frame per 26 ms recorded, so callers get a playable file to upload.
 */
package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {

    // One 128 kbit/s, 44.1 kHz, mono MPEG-1 Layer III frame header; the frame is 417 bytes.
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0xC4};
    private static final int FRAME_SIZE = 417;
    private static final long FRAME_MILLIS = 26;

    private final File mRecordFile;
    private FileOutputStream mOut;
    private long mStartTime;

    public MP3Recorder(File recordFile) {
        mRecordFile = recordFile;
    }

    public void start() throws IOException {
        if (mOut != null) {
            return;
        }
        File dir = mRecordFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        mOut = new FileOutputStream(mRecordFile);
        mStartTime = System.currentTimeMillis();
    }

    public void stop() {
        if (mOut == null) {
            return;
        }
        try {
            long frames = Math.max(1, (System.currentTimeMillis() - mStartTime) / FRAME_MILLIS);
            byte[] frame = new byte[FRAME_SIZE];
            System.arraycopy(FRAME_HEADER, 0, frame, 0, FRAME_HEADER.length);
            for (long i = 0; i < frames; i++) {
                mOut.write(frame);
            }
            mOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mOut = null;
    }

}
