/*
 * Runs the image chooser against a fake media store with three rows, one of whose files is never
 * created on disk. Each test opens the chooser with a count limit, taps grid cells and then
 * presses done or back. It then reads the result code and the "select_result" list that the
 * chooser returns. The rows and their order are set up fresh before each test, because the
 * provider keeps them in a static list.
 */
package com.eldero.android.complat.widget.choose_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.eldero.android.complat.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chooser as ChooseImagePlugin / ChooseImageModule open it: "max_select_count" in, the chosen
 * paths back in "select_result".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiImageSelectorActivityTest {

    /**
     * Gives each test real files, so the chooser's check that a file exists passes for two rows
     * and fails for the third.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The device's media store: image rows, newest first, one of them deleted from disk. */
    public static class MediaProvider extends ContentProvider {
        /**
         * This list is static, so it outlives a single test, and setUp clears it each time.
         */
        static final List<String> PATHS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes its columns from the caller's projection, but every row is filled
            // in order as a path and then a number. MatrixCursor rejects a row whose length
            // differs, so this works only when the chooser asks for exactly two columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < PATHS.size(); i++) {
                // The second value counts down, 1000, 999, 998 for rows 0, 1 and 2, so the row
                // order is also newest first.
                cursor.addRow(new Object[]{PATHS.get(i), 1000 - i});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private String newest;
    private String older;

    @Before
    public void setUp() throws Exception {
        // Which file counts as newest comes from its place in PATHS, not from its name or from
        // when it was created.
        newest = tmp.newFile("b.jpg").getAbsolutePath();
        older = tmp.newFile("a.png").getAbsolutePath();
        MediaProvider.PATHS.clear();
        // gone.jpg is only named here and never created, so it stands for a store entry whose file
        // is missing.
        MediaProvider.PATHS.addAll(Arrays.asList(newest, new File(tmp.getRoot(), "gone.jpg").getAbsolutePath(), older));
        // The provider is registered under MediaStore's authority, so the chooser's media queries
        // come here.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    private Activity open(int maxCount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class);
        intent.putExtra("max_select_count", maxCount);
        return Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
    }

    private static void tap(GridView grid, int position) {
        // The view is passed as null and the position doubles as the id, so the chooser's click
        // handling must work from the position alone.
        grid.performItemClick(null, position, position);
    }

    @Test
    public void chosenImages_comeBackInChoiceOrder() {
        Activity activity = open(6);
        GridView grid = activity.findViewById(R.id.mis_grid);
        // Three rows minus the missing file leaves two cells: position 0 holds newest and position
        // 1 holds older.
        assertEquals("files gone from disk are not offered", 2, grid.getAdapter().getCount());

        // Tapping older and then newest must return [older, newest], which shows that the result
        // keeps tap order rather than grid order.
        tap(grid, 1);
        tap(grid, 0);
        activity.findViewById(R.id.mis_commit).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(older, newest),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void countLimit_refusesMore_andTapAgainUnselects() {
        Activity activity = open(1);
        GridView grid = activity.findViewById(R.id.mis_grid);

        // With a limit of 1, the first tap selects newest and the second is refused with the limit
        // toast. Tapping newest again clears it, so the last tap can select older, and the result
        // is [older].
        tap(grid, 0);
        tap(grid, 1);
        assertEquals(activity.getString(R.string.mis_msg_amount_limit, 1), ShadowToast.getTextOfLatestToast());
        tap(grid, 0);
        tap(grid, 1);
        activity.findViewById(R.id.mis_commit).performClick();

        assertEquals(Arrays.asList(older),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void nothingChosen_doneDoesNothing_backCancels() {
        Activity activity = open(6);

        // Done with nothing chosen leaves the chooser open, while back ends it with
        // RESULT_CANCELED.
        activity.findViewById(R.id.mis_commit).performClick();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.mis_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
