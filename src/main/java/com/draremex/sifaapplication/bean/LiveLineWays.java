package com.draremex.sifaapplication.bean;

/**
 * 直播线路
 */
public class LiveLineWays {
}
