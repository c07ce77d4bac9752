/*
 * Checks that KeyUtil.getKey is the bitwise complement of toInt's value for a token, XORed with a
 * fixed mask.
 */
package com.PridaLia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KeyUtilTest {
    @Test
    public void keyIsXnorOfShellValueWithMask() {
        int value = XLStandardShellV1.toInt("\u06e8\u06eb\u06d7");
        assertEquals(~(value ^ 0x1aca26), KeyUtil.getKey());
    }
}
