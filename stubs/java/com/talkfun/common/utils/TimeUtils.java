// Stands in for the live SDK's com.talkfun.common.utils.TimeUtils (not served).
package com.talkfun.common.utils;

import java.util.Locale;

public class TimeUtils {

    /** A duration in seconds as "HH:mm"; anything else is returned as given. */
    public static String displayDurationHHMM(String seconds) {
        try {
            long s = Long.parseLong(seconds.trim());
            return String.format(Locale.US, "%02d:%02d", s / 3600, s % 3600 / 60);
        } catch (NumberFormatException e) {
            return seconds;
        }
    }
}
