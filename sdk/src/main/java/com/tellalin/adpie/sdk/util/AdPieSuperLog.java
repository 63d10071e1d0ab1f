/*
 * Writes SDK log lines to Android's Log only after setSecretKey is given a key whose uppercase hex
 * MD5 digest equals a fixed value, which sets a private flag. The public d, i and e methods check
 * that flag, then the private helpers check logEnable and logLevel and build the tag from
 * AdPieSDK.TAG, a fixed label and an optional class name. Once set, the flag is never cleared.
 */
package com.tellalin.adpie.sdk.util;

import android.text.TextUtils;
import android.util.Log;

import com.tellalin.adpie.sdk.AdPieSDK;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AdPieSuperLog {


    /**
     * Lower values let more through; the default VERBOSE passes debug, info and error.
     */
    public static int logLevel = Log.VERBOSE;
    public static boolean logEnable = false;

    private static boolean isSuperUser = false;


    public static void setSecretKey(String secretKey) {
        // Null or empty keys leave the flag unchanged.
        if (TextUtils.isEmpty(secretKey)) return;

        if (getMD5(secretKey).equals("0CE8D3B00135CA0EBF0235873D4CB050")) {
            isSuperUser = true;
        }
    }
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setLogEnable(boolean isEnable) {
        logEnable = isEnable;
    }


    private static void debug(String cls, String msg) {
        // Skipped when logging is disabled or logLevel is above DEBUG, for example Log.WARN.
        if ((!logEnable) || (logLevel > Log.DEBUG)) return;

        if (TextUtils.isEmpty(cls)) {
            Log.d(AdPieSDK.TAG+"-"+"0.0.6", ""+msg);
        } else {

            // With cls "Banner" the tag becomes TAG-0.0.6-Banner.
            Log.d(AdPieSDK.TAG+"-"+"0.0.6"+"-" + cls, "" + msg);
        }
    }


    private static void info(String cls, String msg) {
        if ((!logEnable) || (logLevel > Log.INFO)) return;

        if (TextUtils.isEmpty(cls)) {
            Log.i(AdPieSDK.TAG+"-"+"0.0.6", ""+msg);
        } else {

            Log.i(AdPieSDK.TAG+"-"+"0.0.6"+"-" + cls, ""+msg);
        }
    }


    private static void error(String cls, Exception e) {
        if ((!logEnable) || (logLevel > Log.ERROR)) return;

        if (TextUtils.isEmpty(cls)) {
            // Wrapping e in a new Throwable makes Log print its stack trace.
            Log.e(AdPieSDK.TAG+"-"+"0.0.6", e.toString(), new Throwable(e));
        } else {
            Log.e(AdPieSDK.TAG+"-"+"0.0.6"+ "-" + cls, e.toString(), new Throwable(e));
        }
    }


    /**
     * Does nothing until setSecretKey has matched.
     */
    public static void d(String cls, String msg)
    {
        if(isSuperUser)
        {
            debug(cls,msg);
        }
    }

    public static void i(String cls, String msg)
    {
        if(isSuperUser)
        {
            info(cls,msg);
        }
    }


    public static void e(String cls, Exception e)
    {
        if(isSuperUser)
        {
            error(cls,e);
        }
    }

    /**
     * Returns an empty string if MD5 is unavailable, so the comparison in setSecretKey fails.
     */
    private static String getMD5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes(), 0, input.length());
            byte[] md5data = md.digest();
            String mOutput = new String();

            for (int i = 0; i < md5data.length; i++) {
                int v = (md5data[i] & 0xFF);
                // Pads single-digit values, so byte 0x0A gives "0a" and the 16-byte digest always
                // yields 32 characters.
                if (v <= 0x0F) {
                    mOutput += "0";
                }
                mOutput += Integer.toHexString(v);
            }
            return mOutput.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
