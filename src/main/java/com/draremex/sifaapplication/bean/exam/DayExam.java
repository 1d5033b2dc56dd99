/*
 * Daily-practice response: BaseInfo's status and message plus a DataEntity that holds a Material,
 * an Exam question and an isMaterial marker, all reached through getters and setters.
 */
package com.draremex.sifaapplication.bean.exam;

import com.draremex.sifaapplication.bean.BaseInfo;

public class DayExam extends BaseInfo {


    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }



    /**
     * A static nested class, so an instance can be created without a DayExam.
     */
    public static class DataEntity {
        /**
         * examMaterialVo : {"materiaName":"直播课每日一练材料题dd","materialId":4,"title":"该显示几张？"}
         * examQuestionVo : {"categoryId":65,"examQuestionId":103,"title":"111没跟视频好好学习吧，是吧？"}
         * isMaterial : true
         */

        private Material examMaterialVo;
        private Exam examQuestionVo;
        /**
         * Stored as text although the sample shows true, so checks on it compare strings, for
         * example "true", rather than a boolean.
         */
        private String isMaterial;

        public Material getExamMaterialVo() {
            return examMaterialVo;
        }

        public void setExamMaterialVo(Material examMaterialVo) {
            this.examMaterialVo = examMaterialVo;
        }

        public Exam getExamQuestionVo() {
            return examQuestionVo;
        }

        public void setExamQuestionVo(Exam examQuestionVo) {
            this.examQuestionVo = examQuestionVo;
        }

        public String getIsMaterial() {
            return isMaterial;
        }

        public void setIsMaterial(String isMaterial) {
            this.isMaterial = isMaterial;
        }

    }

}
