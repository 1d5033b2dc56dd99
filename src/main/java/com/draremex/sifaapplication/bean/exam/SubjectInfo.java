package com.draremex.sifaapplication.bean.exam;

/**
 * 科目信息缓存
 */
public class SubjectInfo {
}
