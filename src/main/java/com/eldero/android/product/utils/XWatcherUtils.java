/*
 * Provides a TextWatcher that rejects emoji, spaces or Chinese characters in an EditText,
 * depending on filterType. The three callbacks work together through instance state.
 * beforeTextChanged saves the text in temp while no flag is set, onTextChanged sets the flags by
 * inspecting the changed text, and afterTextChanged restores temp and shows a toast when a
 * forbidden kind was found.
 */
package com.eldero.android.product.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;

/**
 * 文本输入监听
 *
 */
public class XWatcherUtils {

    public static class ExamineTextWatcher implements TextWatcher {

        /**
         * One of the WATCHER_ constants; any other value makes every callback do nothing beyond
         * logging.
         */
        private int filterType;
        /**
         * Last text seen while all relevant flags were false; the field is rolled back to this
         * value.
         */
        private String temp;
        private EditText editText;

        private boolean isEmoji;
        private boolean isSpace;
        private boolean isChinese;

        //不允许有表情
        public static final int WATCHER_EMOJI = 1;
        //不允许有空格 && 表情
        public static final int WATCHER_EMOJI_SPACE = 2;
        //不允许有空格 && 表情&&中文
        public static final int WATCHER_EMOJI_SPACE_CHINESE = 3;

        /**
         * Each watcher keeps its own state, so each EditText needs a new instance.
         */
        public static TextWatcher newInstance(int filterType, EditText editText) {
            return new ExamineTextWatcher(filterType, editText);
        }

        private ExamineTextWatcher() {

        }

        private ExamineTextWatcher(int filterType, EditText editText) {
            this.filterType = filterType;
            this.editText = editText;
        }


        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            JLog.i("x_log","XWatcherUtils beforeTextChanged filterType= "+filterType);
            switch (filterType) {
                case WATCHER_EMOJI_SPACE_CHINESE:
                    // Saving only when no flag is set keeps temp at the last accepted text while a
                    // rejected edit is being reverted.
                    if (!isEmoji && !isChinese && !isSpace) {
                        temp = charSequence.toString();
                    }
                    break;
                case WATCHER_EMOJI_SPACE:
                    if (!isEmoji && !isSpace) {
                        temp = charSequence.toString();
                    }
                    break;
                case WATCHER_EMOJI:
                    if (!isEmoji) {
                        temp = charSequence.toString();
                    }
                default:
                    break;
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            JLog.i("x_log","XWatcherUtils onTextChanged filterType ="+filterType);
            switch (filterType) {
                case WATCHER_EMOJI:
                    if (count > 0) {
                        // The checked text runs from start to the end of the whole field, not just
                        // the inserted characters; inserting x at index 1 of abc checks xbc.
                        CharSequence c = charSequence.subSequence(start, charSequence.length());
                        isEmoji = StringUtils.containsEmoji(c.toString());
                    } else {
                        // A pure deletion (count 0) clears the flag, so deleting never triggers a
                        // rollback.
                        isEmoji = false;
                    }
                    break;

                case WATCHER_EMOJI_SPACE:
                    if (count > 0) {
                        CharSequence c = charSequence.subSequence(start, charSequence.length());
                        isEmoji = StringUtils.containsEmoji(c.toString());
                        isSpace = StringUtils.isSpace(c.toString());
                    } else {
                        isEmoji = false;
                        isSpace = false;
                    }
                    break;
                case WATCHER_EMOJI_SPACE_CHINESE:
                    if (count > 0) {
                        CharSequence c = charSequence.subSequence(start, charSequence.length());
                        isEmoji = StringUtils.containsEmoji(c.toString());
                        isChinese = StringUtils.isChinese(c.toString());
                        isSpace = StringUtils.isSpace(c.toString());
                    } else {
                        isEmoji = false;
                        isChinese = false;
                        isSpace = false;
                    }
                    break;
                default:
                    break;
            }
        }


        @Override
        public void afterTextChanged(Editable editable) {
            JLog.i("x_log","XWatcherUtils afterTextChanged filterType = "+filterType);
            switch (filterType) {
                case WATCHER_EMOJI:
                    if (isEmoji) {
                        // setText runs this watcher again: beforeTextChanged keeps temp because
                        // isEmoji is still true, and onTextChanged rechecks the restored text from
                        // index 0, which clears the flag when that text passes, so the nested
                        // afterTextChanged does not roll back a second time.
                        editText.setText(temp);
                        // The cursor goes to the end of the restored text; after rejecting an
                        // emoji typed into ab, it sits at index 2.
                        editText.setSelection(temp.length());
                        editText.invalidate();
                        ToastUtils.showShort(R.string.textwatcher_input_emoji_error);
                    }
                    break;
                case WATCHER_EMOJI_SPACE:
                    if (isEmoji || isSpace) {
                        editText.setText(temp);
                        editText.setSelection(temp.length());
                        editText.invalidate();
                        ToastUtils.showShort(R.string.textwatcher_input_emojispace_error);
                    }
                    break;
                case WATCHER_EMOJI_SPACE_CHINESE:
                    if (isEmoji || isSpace || isChinese) {
                        editText.setText(temp);
                        editText.setSelection(temp.length());
                        editText.invalidate();
                        ToastUtils.showShort(R.string.textwatcher_input_emjspcchines_error);
                    }
                    break;
                default:
                    break;
            }

        }
    }
}
