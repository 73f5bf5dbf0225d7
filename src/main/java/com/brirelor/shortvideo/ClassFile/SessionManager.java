package com.brirelor.shortvideo.ClassFile;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    public static final String PREF_NAME = "VIDEOSTATUS";



    public static final String APP_TITLE = "APPTITLE";

    public static final String APP_PACKAGE_NAME = "PAKAGENAME";

    public static final String APP_LINK = "APPLINK";

    public static final String APP_MSG = "APPMSG";

    public static final String APP_IMG = "APPIMG";

    public static final  String FB_BANNER_AD = "FBBANNER";

    public static final  String FB_NATIVE_AD = "FBNATIVE";

    public static final  String FB_INDESTRAIL_AD = "FBINDESTRIAL";

    public static final  String GOOGLE_BANNER_AD = "GOOGLEBANNER";

    public static final  String GOOGLE_NATIVE_AD = "GOOGLENATIVE";

    public static final  String GOOGLE_INDESTRAIL_AD = "GOOGLEINDESTRAIL";

    public static final  String IS_APP_SUSPEND = "ISAPPSUSPEND";

    public static final String  SHOW_FB_AD = "SHOWFBAD";

    public static final String  SHOW_GOOGLE_AD = "SHOWGOOGLEAD";

    // Constructor
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }




    public void createManageData(String APP_PACKAGE_NAME, String SHOW_FB_AD,
                                String FB_BANNER_AD, String FB_NATIVE_AD,
                                String FB_INDESTRAIL_AD, String SHOW_GOOGLE_AD,
                                String GOOGLE_BANNER_AD, String GOOGLE_NATIVE_AD,
                                String GOOGLE_INDESTRAIL_AD, String IS_APP_SUSPEND,
                                String APP_TITLE, String APP_MSG,
                                String APP_LINK, String APP_IMG) {

        // Storing manage data each as key-value
        editor.putString(SessionManager.APP_PACKAGE_NAME, APP_PACKAGE_NAME);

        // Storing manage data each as key-value
        editor.putString(SessionManager.SHOW_FB_AD, SHOW_FB_AD);

        // Storing manage data each as key-value
        editor.putString(SessionManager.FB_BANNER_AD, FB_BANNER_AD);


        // Storing manage data each as key-value
        editor.putString(SessionManager.FB_NATIVE_AD, FB_NATIVE_AD);


        // Storing manage data each as key-value
        editor.putString(SessionManager.FB_INDESTRAIL_AD, FB_INDESTRAIL_AD);

        // Storing manage data each as key-value
        editor.putString(SessionManager.SHOW_GOOGLE_AD, SHOW_GOOGLE_AD);


        editor.putString(SessionManager.GOOGLE_BANNER_AD, GOOGLE_BANNER_AD);


        editor.putString(SessionManager.GOOGLE_NATIVE_AD, GOOGLE_NATIVE_AD);


        editor.putString(SessionManager.GOOGLE_INDESTRAIL_AD, GOOGLE_INDESTRAIL_AD);


        editor.putString(SessionManager.IS_APP_SUSPEND, IS_APP_SUSPEND);


        editor.putString(SessionManager.APP_TITLE, APP_TITLE);


        editor.putString(SessionManager.APP_MSG, APP_MSG);

        editor.putString(SessionManager.APP_LINK, APP_LINK);


        editor.putString(SessionManager.APP_IMG, APP_IMG);

        // commit changes
        editor.commit();
    }




    /**
     * Get stored session data
     */
    public HashMap<String, String> getUserDetails(){
        HashMap<String, String> user = new HashMap<String, String>();
        // user package name
        user.put(APP_PACKAGE_NAME, pref.getString(APP_PACKAGE_NAME, null));

        // user show facebook ad
        user.put(SHOW_FB_AD, pref.getString(SHOW_FB_AD, null));

        // user facebook banner ad
        user.put(FB_BANNER_AD, pref.getString(FB_BANNER_AD, null));
        // user facebook native ad
        user.put(FB_NATIVE_AD, pref.getString(FB_NATIVE_AD, null));

        // user facebook intristial ad
        user.put(FB_INDESTRAIL_AD, pref.getString(FB_INDESTRAIL_AD, null));
        // user show google ad
        user.put(SHOW_GOOGLE_AD, pref.getString(SHOW_GOOGLE_AD, null));

        // user google banner ad
        user.put(GOOGLE_BANNER_AD, pref.getString(GOOGLE_BANNER_AD, null));
        // user google native ad
        user.put(GOOGLE_NATIVE_AD, pref.getString(GOOGLE_NATIVE_AD, null));

        // user google intristial ad
        user.put(GOOGLE_INDESTRAIL_AD, pref.getString(GOOGLE_INDESTRAIL_AD, null));

        // user application suspend
        user.put(IS_APP_SUSPEND, pref.getString(IS_APP_SUSPEND, null));

        // user application title
        user.put(APP_TITLE, pref.getString(APP_TITLE, null));

        // user application msg
        user.put(APP_MSG, pref.getString(APP_MSG, null));

        // user application link
        user.put(APP_LINK, pref.getString(APP_LINK, null));

        // user send image url
        user.put(APP_IMG, pref.getString(APP_IMG, null));


        // return user details
        return user;
    }
}
