/*
 * Holds a user's purchased goods. Each entry has an id, a name, a service window, a class count,
 * an all-subject flag, subjects with their modules, and teachers. DataEntity and Subjects are
 * inner, non-static classes, so each instance holds a hidden reference to the object that encloses
 * it. Serializing an entry also writes that enclosing object when the reference is set, so a
 * UserGoods reached this way must itself be serializable.
 */
package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户已购商品
 */
public class UserGoods extends BaseInfo {

    /**
     * Null if never filled; check it before iterating.
     */
    private ArrayList<DataEntity> data;

    public ArrayList<DataEntity> getData() {
        return data;
    }

    /**
     * Not static: callers build one with outer.new DataEntity().
     */
    public class DataEntity implements Serializable {
        private long id;//商品ID
        private String goodsName;
        /**
         * The bounds of the service window are numbers whose unit is not fixed here.
         */
        private long serviceStartTime;
        private long serviceEndTime;
        private int classNum;
        private boolean isAllSubject;
        private ArrayList<Subjects> subject;
        private ArrayList<LiveTeacher> teachers;

        public long getId() {
            return id;
        }

        /**
         * Only id and name have setters, so an entry built by hand carries just those two values.
         */
        public void setId(long id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public long getServiceStartTime() {
            return serviceStartTime;
        }

        public long getServiceEndTime() {
            return serviceEndTime;
        }

        public int getClassNum() {
            return classNum;
        }

        public boolean isAllSubject() {
            return isAllSubject;
        }

        public ArrayList<Subjects> getSubject() {
            return subject;
        }

        public ArrayList<LiveTeacher> getTeachers() {
            return teachers;
        }

        /**
         * Also an inner class, so it holds a reference to its DataEntity and, through it, to the
         * UserGoods.
         */
        public class Subjects implements Serializable {
            private long subjectId;
            private String subjectName;
            private String subjectShortName;
            /**
             * Returned as stored, without a copy.
             */
            private ArrayList<GoodsModules> modules;

            public long getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getSubjectShortName() {
                return subjectShortName;
            }

            public ArrayList<GoodsModules> getModules() {
                return modules;
            }
        }
    }
}
