/*
 * Checks the StringUtils rules the forms use: strict and loose mobile numbers, e-mail addresses,
 * emoji, blank and Chinese text, and removing HTML before reading aloud.
 */
package com.eldero.android.complat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eldero.android.complat.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The input rules of the login, register and feedback forms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FormRulesTest {

    @Test
    public void mobileNumbers() {
        assertTrue(StringUtils.isMobileExact("13812345678"));
        assertTrue(StringUtils.isMobileExact("19912345678"));
        // A leading "120" is not an accepted prefix, so the strict rule refuses it although the
        // length is right.
        assertFalse("unknown prefix", StringUtils.isMobileExact("12012345678"));
        assertFalse("ten digits", StringUtils.isMobileExact("1381234567"));
        // the feedback form's looser rule takes any 11 digits after a 1
        assertTrue(StringUtils.isMobileSimple("12012345678"));
        // Fails the loose rule too: it starts with 2 and ends in a letter.
        assertFalse(StringUtils.isMobileSimple("2381234567a"));
    }

    @Test
    public void emailAddresses() {
        assertTrue(StringUtils.isEmail("user.name+tag@mail.example.cn"));
        assertFalse(StringUtils.isEmail("user@"));
        assertFalse(StringUtils.isEmail("user mail@example.cn"));
        // The empty string does not count as an address.
        assertFalse(StringUtils.isEmail(""));
    }

    @Test
    public void typedTextFilters() {
        assertTrue(StringUtils.containsEmoji("好\uD83D\uDE00"));
        // A single BMP symbol counts as emoji as well as a surrogate pair.
        assertTrue(StringUtils.containsEmoji("\u2764"));
        assertFalse(StringUtils.containsEmoji("中文abc123，。"));
        assertTrue(StringUtils.isSpace(" \t"));
        assertFalse(StringUtils.isSpace(" a "));
        // One Chinese character anywhere is enough.
        assertTrue(StringUtils.isChinese("a中"));
        assertFalse(StringUtils.isChinese("abc"));
        assertTrue(StringUtils.isTrimEmpty("   "));
    }

    @Test
    public void htmlTagsAreDroppedForReadingAloud() {
        // Script contents, tags and the trailing newline all go, leaving only the visible text.
        assertEquals("标题正文", StringUtils.delHTMLTag("<script>var a=1;</script><p>标题<b>正文</b></p>\n"));
    }
}
