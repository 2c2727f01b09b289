/*
 * Static helpers shared by screens: Montserrat font loaders that read from assets, string wrappers
 * over the default SharedPreferences, a month-name date converter, single-button iOS-style dialogs
 * and a progress spinner. All the preference helpers use one default file, so ClearPrefs wipes
 * whatever setPrefs stored. The spinner lives in one static field, so each showProgressDialog
 * should be matched by dismissProgressDialog before the next show.
 */
package com.zenvefen.laundry.uittil;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.zenvefen.laundry.R;
import com.zenvefen.laundry.activity.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("ALL")
public class Utility {
    /**
     * Holds only the latest spinner. A second show before dismissal overwrites it, and the earlier
     * dialog can then no longer be closed through dismissProgressDialog.
     */
    public static ProgressDialog progressDialog;


    /**
     * Each font helper loads a new Typeface from assets on every call. The paths are
     * case-sensitive and mix .ttf and .otf, so they must match the asset files exactly or
     * createFromAsset throws.
     */
    public static Typeface setMontserratBlack(Context contxt) {
        return Typeface.createFromAsset(contxt.getAssets(), "fonts/Montserrat-Black.ttf");
    }

    public static Typeface setMontserratBlackItalic(Context contxt) {
        return Typeface.createFromAsset(contxt.getAssets(), "fonts/Montserrat-BlackItalic.ttf");
    }

    public static Typeface setMontserratBold(Context contxt) {
        return Typeface.createFromAsset(contxt.getAssets(), "fonts/Montserrat-Bold.otf");
    }

    public static Typeface setMontserratBoldItalic(Context contxt) {
        return Typeface.createFromAsset(contxt.getAssets(), "fonts/Montserrat-BoldItalic.ttf");
    }

    public static Typeface setMontserratExtraBold(Context contxt) {
        return Typeface.createFromAsset(contxt.getAssets(), "fonts/montserrat_extrabold.ttf");
    }

    public static Typeface setMontserratExtraBoldItalic(Context contxt) {
        return Typeface.createFromAsset(contxt.getAssets(), "fonts/Montserrat-ExtraBoldItalic.ttf");
    }

    public static Typeface setMontserratExtraLight(Context contxt) {
        return Typeface.createFromAsset(contxt.getAssets(), "fonts/Montserrat-ExtraLight.ttf");
    }

    public static Typeface setMontserratExtraLightItalic(Context contxt) {
        return Typeface.createFromAsset(contxt.getAssets(), "fonts/Montserrat-ExtraLightItalic.ttf");
    }

    public static Typeface setMontserratItalic(Context contxt) {
        return Typeface.createFromAsset(contxt.getAssets(), "fonts/Montserrat-Italic.ttf");
    }

    public static Typeface setMontserratLight(Context contxt) {
        return Typeface.createFromAsset(contxt.getAssets(), "fonts/Montserrat-Light.ttf");
    }

    public static Typeface setMontserratLightItalic(Context contxt) {
        return Typeface.createFromAsset(contxt.getAssets(), "fonts/Montserrat-LightItalic.ttf");
    }

    public static Typeface setMontserratMedium(Context contxt) {
        return Typeface.createFromAsset(contxt.getAssets(), "fonts/Montserrat-Medium.ttf");
    }

    public static Typeface setMontserratMediumItalic(Context contxt) {
        return Typeface.createFromAsset(contxt.getAssets(), "fonts/Montserrat-MediumItalic.ttf");
    }

    public static Typeface setMontserratRegular(Context contxt) {
        return Typeface.createFromAsset(contxt.getAssets(), "fonts/Montserrat-Regular.otf");
    }

    public static Typeface setMontserratSemiBold(Context contxt) {
        return Typeface.createFromAsset(contxt.getAssets(), "fonts/Montserrat-SemiBold.ttf");
    }

    public static Typeface setMontserratSemiBoldItalic(Context contxt) {
        return Typeface.createFromAsset(contxt.getAssets(), "fonts/Montserrat-SemiBoldItalic.ttf");
    }

    public static Typeface setMontserratThin(Context contxt) {
        return Typeface.createFromAsset(contxt.getAssets(), "fonts/Montserrat-Thin.ttf");
    }

    public static Typeface setMontserratThinItalic(Context contxt) {
        return Typeface.createFromAsset(contxt.getAssets(), "fonts/Montserrat-ThinItalic.ttf");
    }

    public static Typeface setMontserratUltraLight(Context contxt) {
        return Typeface.createFromAsset(contxt.getAssets(), "fonts/Montserrat-UltraLight.otf");
    }

    /*set value into preference*/
    public static String setPrefs(final String key, String value, Context context) {
        // Writes into the same default preferences that getPrefs and ClearPrefs read, and returns
        // the key rather than the value.
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = defaultPreferences.edit();
        editor.putString(key, value);
        // commit writes to disk synchronously on the calling thread and blocks until the write
        // finishes.
        editor.commit();
        return key;
    }

    /*get value from preference*/
    public static String getPrefs(final String key, Context context) {
        //get default preferences
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null when the key was never set or has been cleared, so callers must check
        // before use.
        String value = defaultPreferences.getString(key, null);
        return value;
    }

    public static void ClearPrefs(Context context) {
        //get default preferences
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Clears every key in the default preferences, including any written outside setPrefs, and
        // commits synchronously.
        defaultPreferences.edit().clear().commit();

    }

    /**
     * Turns a month abbreviation into a two-digit month, for example yyyy-Jan-dd becomes
     * yyyy-01-dd. Month names are matched in English, whatever the device's locale. A date that
     * does not parse is returned as given.
     */
    public static String formatDate(String date) {

        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH);
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
        Date d = null;
        try {
            // Parsing is lenient by default and stops at the end of the pattern, so an
            // out-of-range day rolls into the following month and any text after the day is
            // ignored.
            d = originalFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }

        // Reprints the parsed month as two digits, so Mar becomes 03, and a one-digit day such as
        // 5 is padded to 05.
        date =targetFormat.format(d);

        return date;
    }


    /**
     * Builds but does not show a dialog titled from R.string.dialogTitle. It is not cancelable, so
     * only its single OK button closes it, and that button just dismisses it. Callers must call
     * show.
     */
    public static iOSDialog singleButtonDialog(final Context context, String subtitle) {

        return new iOSDialogBuilder(context)

                .setTitle(context.getString(R.string.dialogTitle))
                .setSubtitle(subtitle)
                .setBoldPositiveLabel(true)
                .setCancelable(false)
                .setPositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build();
    }

    /**
     * Works like singleButtonDialog, but OK launches MainActivity from the given context before
     * dismissing. The intent has no new-task flag, so the context should be an Activity, and
     * nothing here finishes the current screen.
     */
    public static iOSDialog singleButtonDialogOpeningMain(final Context context, String subtitle) {

        return new iOSDialogBuilder(context)
                .setTitle(context.getString(R.string.dialogTitle))
                .setSubtitle(subtitle)
                .setBoldPositiveLabel(true)
                .setCancelable(false)
                .setPositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        Intent intent = new Intent(context, MainActivity.class);
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .build();
    }

   /*show progress dialog*/

    public static void showProgressDialog(final Context context) {
        //progress dialog creation
        progressDialog = new ProgressDialog(context, R.style.MyTheme);
        //set cancelable false
        progressDialog.setCancelable(false);
        //set progress style
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        //finally show it
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        // The field is null until the first show, so an early call does nothing. Dismissing a
        // dialog that is already closed also does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public static String getCurrentDateTime(){
        // The pattern gives year.month.day, the era (G), the literal word at, 24-hour time and a
        // zone name (z), using the device's default locale and time zone.
        String DATE_FORMAT_NOW = "yyyy.MM.dd G 'at' HH:mm:ss z";
        // A fresh formatter is made on each call because SimpleDateFormat is not thread-safe and
        // should not be shared.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        Date today = new Date();
        String currentTime = sdf.format(today);
        return currentTime;
    }
}
