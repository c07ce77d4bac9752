package com.PridaLia;

public class KeyUtil {
    public static int code = 94;

    public KeyUtil() {
    }

    public static int getKey() {
        // The key depends only on what toInt returns for this fixed string.
        int i = XLStandardShellV1.toInt("\u06e8\u06eb\u06d7");
        // bitwise XNOR of the shell value with a fixed mask
        return ~i & ~0x1aca26 | 0x1aca26 & i;
    }
}
