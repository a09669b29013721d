/*
 * Formats a Date as a four-digit year, two-digit month and two-digit day joined by hyphens, using
 * one shared formatter.
 */
package com.s518.client;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    private static final DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    
    public static String getSimple(Date date) {
        return df.format(date);
    }

}
