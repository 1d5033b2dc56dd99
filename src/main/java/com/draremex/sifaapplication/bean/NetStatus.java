package com.draremex.sifaapplication.bean;

/**
 * 只带状态的接口返回
 */
public class NetStatus extends BaseInfo {
}
