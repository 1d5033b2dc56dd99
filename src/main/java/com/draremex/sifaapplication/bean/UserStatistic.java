/*
 * Server response with a user's learning statistics: BaseInfo's status, message and server time,
 * plus one DataEntity of exam, sign-in and course counters read and written through its getters
 * and setters.
 */
package com.draremex.sifaapplication.bean;

public class UserStatistic extends BaseInfo {


    private DataEntity data;


    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }


    /**
     * This is an inner class rather than a static nested one, so each instance holds a reference
     * to an enclosing UserStatistic and cannot be created without one.
     */
    public class DataEntity {
        /**
         * examCount : 0   答题数量
         * correctRate : 0  正确率
         * signinDays : 1  当月连续签到天数
         * sumDuration : 1000  累计听课时长
         * signToday : 是否签到
         * allSigninDays : 1   总的签到数
         * liveNum : 3   累计听课讲数
         * customerLiveNum : 3       累计直播课数
         * totalTime : 10           累计听课时长
         */

        private int examCount;
        /**
         * A float, unlike the int counters around it; the sample value is 0.
         */
        private float correctRate;
        /**
         * Per the notes above, signinDays counts consecutive days in the current month, while
         * allSigninDays counts every sign-in.
         */
        private int signinDays;
        /**
         * sumDuration and totalTime are separate fields with separate accessors, although the
         * notes above describe both as cumulative listening time; the sample gives 1000 and 10.
         */
        private int sumDuration;
        /**
         * Read with isSignToday; it is false until set, since boolean fields default to false.
         */
        private boolean signToday;
        private int allSigninDays;
        private int liveNum;
        private int customerLiveNum;
        private int totalTime;

        public int getSumDuration() {
            return sumDuration;
        }

        public void setSumDuration(int sumDuration) {
            this.sumDuration = sumDuration;
        }


        public int getExamCount() {
            return examCount;
        }

        public void setExamCount(int examCount) {
            this.examCount = examCount;
        }

        public float getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(float correctRate) {
            this.correctRate = correctRate;
        }

        public int getSigninDays() {
            return signinDays;
        }

        public void setSigninDays(int signinDays) {
            this.signinDays = signinDays;
        }

        public boolean isSignToday() {
            return signToday;
        }

        public void setSignToday(boolean signToday) {
            this.signToday = signToday;
        }

        public int getAllSigninDays() {
            return allSigninDays;
        }

        public void setAllSigninDays(int allSigninDays) {
            this.allSigninDays = allSigninDays;
        }


        public int getLiveNum() {
            return liveNum;
        }

        public void setLiveNum(int liveNum) {
            this.liveNum = liveNum;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public int getCustomerLiveNum() {
            return customerLiveNum;
        }

        public void setCustomerLiveNum(int customerLiveNum) {
            this.customerLiveNum = customerLiveNum;
        }
    }
}
