/*
 * Holds the latest version info: a version string, remark text and a download URL.
 */
package com.draremex.sifaapplication.bean;

/**
 * 版本更新
 */
public class UpdateVersion extends BaseInfo {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Kept as text; comparing it as a whole string misorders 1.10.0 and 1.9.0, so compare the
         * parts as numbers.
         */
        private String version;//x.y.z
        private String remark;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getRemark() {
            return remark;
        }

        public String getUrl() {
            return url;
        }
    }
}
