/*
 * Holds a list of goods reviews. Each entry pairs the reviewer's avatar and nickname with the
 * review text, the score and the reviewer's study-day count.
 */
package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.util.ArrayList;

/**
 * 商品评价列表
 */
public class GetGoodsAppraiseResponse extends BaseInfo {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null if never filled; check it before reading the avatar or the name.
         */
        private CustomerBean customer;
        private AppraisesBean appraises;
        private int studyDays;

        public CustomerBean getCustomer() {
            return customer;
        }

        public AppraisesBean getAppraises() {
            return appraises;
        }

        public int getStudyDays() {
            return studyDays;
        }

        public static class CustomerBean {
            private String avatar;
            /**
             * Decode it with URLDecoder before display, or percent escapes appear on screen.
             */
            private String nickName;//URL编码

            public String getAvatar() {
                return avatar;
            }

            public String getNickName() {
                return nickName;
            }
        }

        public static class AppraisesBean {
            private String content;
            /**
             * An int out of 10, so a 7 is 70 percent of full marks.
             */
            private int score;//10分制

            public String getContent() {
                return content;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
