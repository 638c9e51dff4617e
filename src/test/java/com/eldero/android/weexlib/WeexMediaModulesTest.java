/*
 * Drives the photo and voice modules end to end. A page call starts the Android flow (the image
 * selector or the recorder), and the test feeds back what the user or device would return. The
 * module then uploads the file to the StubServer started in setUp and answers the page with the
 * uploaded file's address. setUp must start the server and initialise ConstantNew before any call,
 * and tearDown stops the server. Uploads answer from another thread, so awaitAnswers pumps the
 * main looper until the expected number of answers has arrived.
 */
package com.eldero.android.weexlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.widget.audioRecoder.Player;
import com.eldero.android.complat.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** DHPhotos and DHVoice as a Weex page calls them, with uploads to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WeexMediaModulesTest {

    /**
     * Base address passed to ConstantNew.init in setUp; the answers are checked against
     * server.url(), not against this value.
     */
    private static final String BASE = "https://app.gov-portal.example/jmas-jimp-server/";

    private Activity activity;
    private WeexPage page;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new WeexPage(activity);
        server = StubServer.start().useForApp();
        ConstantNew.init(BASE, null, null, null, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits for the page's answer count to reach n (server calls answer on another thread). */
    private void awaitAnswers(int n) throws InterruptedException {
        // Polls for up to 10 s, idling the main looper each round so callbacks posted back to it
        // can run. If the wait runs out, the final assertEquals fails and shows the actual count.
        long end = System.currentTimeMillis() + 10000;
        while (page.answers.size() < n && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(n, page.answers.size());
    }

    @Test
    public void photosFromLibraryUploadsTheImageChosenInTheSelector() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        page.call("DHPhotos", "choosePhotosFromLibrary", "[\"1\",\"{}\"]");
        // The selector is started for a result, so it is read from the started-for-result queue
        // and not from the plain started-activity one.
        Intent select = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(6, select.getIntExtra("max_select_count", 0));

        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        // Hands the chosen path back under IMAGE_CODE and the "select_result" extra, as the
        // selector would on return.
        page.instance.onActivityResult(ConstantNew.IMAGE_CODE, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));
        awaitAnswers(1);

        Map<String, Object> answer = page.last();
        assertEquals(answer.toString(), "true", answer.get("result"));
        String[] pics = (String[]) ((Map<?, ?>) answer.get("data")).get("picPath");
        assertEquals(1, pics.length);
        // Each answered picture lies under the server's /files/ path, which shows the file went
        // through the upload rather than coming back as a local path.
        assertTrue(pics[0], pics[0].startsWith(server.url() + "/files/"));
    }

    @Test
    public void voiceRecordsUploadsAndPlaysTheRecording() throws Exception {
        // a device with its SD card in and the microphone allowed
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // startRecord answers at once with a progress message; that is the first answer.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page.call("DHVoice", "startRecord", "[]");
        assertEquals("正在录音...", page.last().get("message"));

        page.call("DHVoice", "stopRecord", "[]");
        // stopRecord answers only after the upload finishes, as the second answer.
        awaitAnswers(2);
        assertEquals(page.last().toString(), "true", page.last().get("result"));
        String audioPath = String.valueOf(((Map<?, ?>) page.last().get("data")).get("audioPath"));
        assertTrue(audioPath, audioPath.startsWith(server.url() + "/files/"));

        // The media shadow only plays sources it has been told about; registering the uploaded URL
        // with a 3000 ms duration lets startPlay reach the playing state.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioPath), new ShadowMediaPlayer.MediaInfo(3000, 0));
        page.call("DHVoice", "startPlay", "[\"" + audioPath + "\"]");
        MediaPlayer player = Player.getInstance().mediaPlayer;
        assertTrue(player.isPlaying());
        // startPlay adds the third answer: one each from startRecord, stopRecord and startPlay.
        assertEquals(3, page.answers.size());
        page.call("DHVoice", "stopPlay", "[]");
        assertTrue(!player.isPlaying());
    }
}
