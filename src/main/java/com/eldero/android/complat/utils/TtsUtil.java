package com.eldero.android.complat.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads a text aloud with the system's text-to-speech, sentence by sentence, so that it can be
 * paused and resumed at the sentence it stopped in.
 * <p>
 * isSpeaking(): a text is being read (playing or paused). isStartSpeaking(): it is playing, or
 * was playing when the screen paused it with TTSonPause().
 */
public class TtsUtil {

    private TextToSpeech mTts;
    private boolean mReady;
    private final List<String> mSentences = new ArrayList<>();
    private int mIndex;
    private boolean mSpeaking;
    private boolean mStartSpeaking;

    public TtsUtil(Context context) {
        mTts = new TextToSpeech(context.getApplicationContext(), this::onInit);
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                onSentenceDone(utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                onSentenceDone(utteranceId);
            }
        });
    }

    private synchronized void onInit(int status) {
        mReady = status == TextToSpeech.SUCCESS && mTts != null;
        if (mReady) {
            mTts.setLanguage(Locale.CHINA);
            if (mSpeaking && mStartSpeaking) {
                speakCurrent();
            }
        }
    }

    private synchronized void onSentenceDone(String utteranceId) {
        if (!mStartSpeaking || !String.valueOf(mIndex).equals(utteranceId)) {
            return;
        }
        mIndex++;
        if (mIndex < mSentences.size()) {
            speakCurrent();
        } else {
            mSpeaking = false;
            mStartSpeaking = false;
        }
    }

    private void speakCurrent() {
        if (mReady && mIndex < mSentences.size()) {
            mTts.speak(mSentences.get(mIndex), TextToSpeech.QUEUE_FLUSH, null, String.valueOf(mIndex));
        }
    }

    public synchronized void TTSplay(String text) {
        mSentences.clear();
        if (text != null) {
            for (String s : text.split("(?<=[。！？；!?;\\n])")) {
                if (!s.trim().isEmpty()) {
                    mSentences.add(s);
                }
            }
        }
        mIndex = 0;
        mSpeaking = !mSentences.isEmpty();
        mStartSpeaking = mSpeaking;
        speakCurrent();
    }

    /** Pause by the user. */
    public synchronized void TTSPause() {
        mStartSpeaking = false;
        mTts.stop();
    }

    /** Pause because the screen goes away; TTSResume() on return goes on if it was playing. */
    public synchronized void TTSonPause() {
        mTts.stop();
    }

    public synchronized void TTSResume() {
        if (mSpeaking) {
            mStartSpeaking = true;
            speakCurrent();
        }
    }

    public synchronized void TTSDestroy() {
        mSpeaking = false;
        mStartSpeaking = false;
        mTts.stop();
        mTts.shutdown();
    }

    public boolean isSpeaking() {
        return mSpeaking;
    }

    public boolean isStartSpeaking() {
        return mStartSpeaking;
    }
}
