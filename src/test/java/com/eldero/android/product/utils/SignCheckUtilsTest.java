package com.eldero.android.product.utils;

import static org.junit.Assert.assertFalse;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The splash's signature check: an app not signed with the given certificate is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SignCheckUtilsTest {

    @Test
    public void appNotSignedWithTheGivenCertificateIsRefused() {
        SignCheckUtils utils = new SignCheckUtils(RuntimeEnvironment.getApplication(),
                "A1:B2:86:A7:EF:F8:4C:7D:C7:22:6D:84:13:F4:92:72:51:33:56:E7");
        assertFalse(utils.check());
    }
}
