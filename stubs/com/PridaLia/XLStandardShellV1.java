package com.PridaLia;

/**
 * Stand-in for the protection shell's runtime, which can't be had. It decodes no hidden value and
 * guesses at no mapping of the shell's: toInt returns the plain sum of the token's character codes.
 */
public class XLStandardShellV1 {
    public static int toInt(String token) {
        int sum = 0;
        for (int i = 0; i < token.length(); i++) {
            sum += token.charAt(i);
        }
        return sum;
    }
}
