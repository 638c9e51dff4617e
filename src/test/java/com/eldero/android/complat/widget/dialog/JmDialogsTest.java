/*
 * Builds each complat dialog on a plain Activity and presses its buttons, rows or wheel as a user
 * would. Listeners record what they receive into local lists, and each test checks those lists and
 * that the dialog has closed. The two finders search the dialog's decor view depth-first. findText
 * also skips views that are not visible, so a hidden view with the same text is never clicked.
 */
package com.eldero.android.complat.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.complat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The complat dialogs as the plug-ins and screens use them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JmDialogsTest {

    /**
     * Each test gets a new, fully set-up Activity as the dialogs' host window.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * contentEquals compares the CharSequence itself, so styled text also matches. The first
     * visible match in child order wins, and null means no visible view has that text.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.getVisibility() == View.VISIBLE) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The root itself is checked first, and the first instance found depth-first is returned.
     */
    private static <T extends View> T findOne(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findOne(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** prompt: the positive button reports index 1 and the typed text, then the dialog closes. */
    @Test
    public void promptAnswersWithPositiveButtonAndTypedText() {
        // The positive listener adds two entries, which and value, while the negative one adds
        // "negative". Any count other than two therefore shows that the wrong button fired.
        List<Object> answer = new ArrayList<>();
        JmDialog dialog = new JmDialog.Builder(activity).setTitle("标题").setMessage("请输入").setEditText()
                .setPositiveButton("确定", (which, btnText, value) -> {
                    answer.add(which);
                    answer.add(value);
                })
                .setNegativeButton("取消", (which, btnText, value) -> answer.add("negative"))
                .create();
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        assertNotNull(findText(root, "请输入"));
        EditText input = dialog.findViewById(R.id.dialog_et);
        input.setText("张三");

        // If the button were hidden, findText would return null and this click would throw, so the
        // click also proves the button is visible.
        findText(root, "确定").performClick();

        assertEquals(2, answer.size());
        // Index 1 for the positive button here and index 0 for the negative one in the next test.
        assertEquals(1, answer.get(0));
        assertEquals("张三", answer.get(1));
        assertFalse(dialog.isShowing());
    }

    /** confirm: the negative button reports index 0; an alert without input hides the field. */
    @Test
    public void confirmAnswersWithNegativeButton() {
        List<Integer> pressed = new ArrayList<>();
        // No setTitle and create(false) are used here, and with these both the input and the title
        // view end up GONE.
        JmDialog dialog = new JmDialog.Builder(activity).setMessage("是否需要清空所有缓存")
                .setPositiveButton("清空", (which, btnText, value) -> pressed.add(which))
                .setNegativeButton("取消", (which, btnText, value) -> pressed.add(which))
                .create(false);
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_et).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_tilte_tv).getVisibility());

        findText(root, "取消").performClick();

        assertEquals(List.of(0), pressed);
        assertFalse(dialog.isShowing());
    }

    /** actionSheet / chooseImage: choosing a row reports its text and position. */
    @Test
    public void bottomSheetReturnsChosenItem() {
        List<Object> chosen = new ArrayList<>();
        JmBottomSheetDialog dialog = new JmBottomSheetDialog.Builder(activity).setTitle("选择")
                .addItems(new String[]{"拍摄", "拍照", "从相册中获取"})
                .setItemClickListener((item, position) -> {
                    chosen.add(item);
                    chosen.add(position);
                })
                .create();
        dialog.show();
        // The RecyclerView lays out its rows only when the looper runs. Before that,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.dialog_list_rv);
        // Position 1 of the three items is "拍照", which is what the listener must report with its
        // index.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);

        holder.itemView.performClick();

        assertEquals(List.of("拍照", 1), chosen);
        assertFalse(dialog.isShowing());
    }

    /** A sheet given no items (null) shows only its cancel button, which closes it. */
    @Test
    public void bottomSheetWithoutItemsOnlyCancels() {
        List<Object> chosen = new ArrayList<>();
        // A null item array must give an empty list rather than an exception.
        JmBottomSheetDialog dialog = new JmBottomSheetDialog.Builder(activity).addItems(null)
                .setItemClickListener((item, position) -> chosen.add(item)).create();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.dialog_list_rv);
        assertEquals(0, list.getAdapter().getItemCount());

        // Cancel closes the sheet without calling the item listener.
        dialog.findViewById(R.id.dialog_cancel_btn).performClick();

        assertTrue(chosen.isEmpty());
        assertFalse(dialog.isShowing());
    }

    /** showPicker: done reports the item the wheel stands on, starting at the given index. */
    @Test
    public void wheelReturnsItemUnderWheel() {
        List<Object> chosen = new ArrayList<>();
        // The wheel starts at index 2 ("中号"), but the value is moved to 3 before done is pressed.
        JmWheelDialog dialog = new JmWheelDialog.Builder(activity).setTitle("字号").setCurrentItem(2)
                .addItems(new String[]{"小号", "标准", "中号", "大号"})
                .setItemClickListener((item, position) -> {
                    chosen.add(item);
                    chosen.add(position);
                })
                .create();
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        // NumberPicker.setValue does not fire the change listener, so this checks that done
        // reports the wheel's current value: 3 is "大号".
        findOne(root, NumberPicker.class).setValue(3);

        findText(root, activity.getString(R.string.jm_done)).performClick();

        assertEquals(List.of("大号", 3), chosen);
        assertFalse(dialog.isShowing());
    }

    /** showCaptcha: a wrong code is refused with a new code; the right one reports success. */
    @Test
    public void captchaRefusesWrongCodeAndAcceptsRightOne() {
        List<String> passed = new ArrayList<>();
        JmCaptchaDialog dialog = new JmCaptchaDialog.Builder(activity)
                .setPositiveButton(() -> passed.add("验证成功")).create();
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        EditText input = findOne(root, EditText.class);
        TextView done = findText(root, activity.getString(R.string.jm_done));

        // A wrong code keeps the dialog open, leaves the listener uncalled and shows the error
        // text.
        input.setText("1111");
        done.performClick();
        assertTrue(passed.isEmpty());
        assertTrue(dialog.isShowing());
        assertNotNull(findText(root, "验证码错误，请重新输入"));

        // The dialog's own code is read directly and lowercased, and it is still accepted, so the
        // check ignores letter case.
        input.setText(dialog.code.toLowerCase());
        done.performClick();
        assertEquals(List.of("验证成功"), passed);
        assertFalse(dialog.isShowing());
    }
}
