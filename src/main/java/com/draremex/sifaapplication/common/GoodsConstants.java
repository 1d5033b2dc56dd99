/*
 * Fixed int codes 0 to 3 named video, direct, comprehensive and book.
 */
package com.draremex.sifaapplication.common;

public class GoodsConstants {

    public static final int video = 0;
    public static final int direct = 1;
    public static final int comprehensive = 2;
    public static final int book = 3;

}
