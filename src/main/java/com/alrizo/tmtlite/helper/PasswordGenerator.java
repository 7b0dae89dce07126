/*
 * Builds a 16-character string by repeating the first character of the string that
 * StringUtil.toMd5 returns for the input.
 */
package com.alrizo.tmtlite.helper;

import com.alvolor.sharedlibs.utils.StringUtil;

public final class PasswordGenerator {

    public static String generatePassword(String inputString) {

        String md5 = StringUtil.toMd5(inputString);

        StringBuilder builder = new StringBuilder();

        char firstChar = md5.charAt(0);

        for (int i = 0; i < 16; i++) {

            builder.append(firstChar);
        }

        return builder.toString();
    }

}
