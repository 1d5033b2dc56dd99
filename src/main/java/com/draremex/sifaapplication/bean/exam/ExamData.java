/*
 * Response carrying a question total and a correct rate as public fields, beside BaseInfo's status
 * and message.
 */
package com.draremex.sifaapplication.bean.exam;

import com.draremex.sifaapplication.bean.BaseInfo;

public class ExamData extends BaseInfo {

    /**
     * totalNum : 3
     * correctRate : 100.0
     */

    public DataEntity data;



    public static class DataEntity {
        public int totalNum;
        public float correctRate;

    }
}
