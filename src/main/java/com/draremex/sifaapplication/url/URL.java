/*
 * Holds the host URLs as mutable statics; URL_HOST and NEW_URL_HOST are the active pair, which
 * RequestService switches among the others.
 */
package com.draremex.sifaapplication.url;

public class URL {
    public  static String API_HOST = "http://api.school.example/";
    public static String APP_HOST = "http://app.school.example/";

    public  static String API_HOST0 = "http://api0.mirror.example/";
    public  static String API_HOST1 = "http://api11.mirror.example/";
    public static String API_HOST2 = "http://api2.mirror.example/";
    public  static String APP_HOST0 = "http://a0.mirror.example/";
    public  static String APP_HOST1 = "http://a1.mirror.example/";
    public  static String APP_HOST2 = "http://a2.mirror.example/";

    public static String URL_HOST = URL.API_HOST;

    public  static String NEW_URL_HOST = URL.APP_HOST;



    /**
     * Computed once when the class loads, so later changes to URL_HOST don't alter it.
     */
    public static String URL_SHARE = URL_HOST + "share/share-fqsk-video.html";



}
