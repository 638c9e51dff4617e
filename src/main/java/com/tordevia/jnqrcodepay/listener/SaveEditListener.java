/*
 * Callback contract through which an EditText is handed to an implementer via SaveEdit.
 */
package com.tordevia.jnqrcodepay.listener;

import android.widget.EditText;

public interface SaveEditListener {
    void SaveEdit(EditText editText);
}
