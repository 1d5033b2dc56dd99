/*
 * Carries a list of exam papers, each a DataEntity holding its ids, title, question counts, score,
 * suggested answer time, count of takers, correct rate, done count, done flag and average score.
 * DataEntity implements Parcelable. writeToParcel writes its fields in a fixed order, and the
 * protected Parcel constructor reads them back in that same order. CREATOR is the entry point
 * Android uses to rebuild entries from a Parcel, so a list of them can be passed through intents
 * or bundles.
 */
package com.draremex.sifaapplication.bean.exam;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.util.List;

public class TrueSubjectInfo extends BaseInfo {

    /**
     * Null until setData is called; getData hands back the same list reference it was given.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One paper in the list, filled either through its setters after the no-argument constructor
     * or by unpacking a Parcel.
     */
    public static class DataEntity implements Parcelable {
        private int paperId;
        private int categoryId;
        private int subjectId;
        private String title;
        private int examquestionNum;
        private int examquestionSubNum;
        private double score;
        private int adviseAnswerTime;// 建议时间
        private int testCusNum;//已考人数
        private double correctRate;// 正确率
        private int hasdoneNum;
        private boolean hasDone; // 是否已做
        private String avgScore; // 平均分

        /**
         * Android finds this field by reflection, so it must stay public, static, final and named
         * CREATOR. createFromParcel delegates to the Parcel constructor, and newArray returns an
         * array of the requested size filled with nulls.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        public static Parcelable.Creator<DataEntity> getCREATOR() {
            return CREATOR;
        }

        public boolean isHasDone() {
            return hasDone;
        }

        public void setHasDone(boolean hasDone) {
            this.hasDone = hasDone;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setExamquestionNum(int examquestionNum) {
            this.examquestionNum = examquestionNum;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setAdviseAnswerTime(int adviseAnswerTime) {
            this.adviseAnswerTime = adviseAnswerTime;
        }

        public void setTestCusNum(int testCusNum) {
            this.testCusNum = testCusNum;
        }

        public void setCorrectRate(double correctRate) {
            this.correctRate = correctRate;
        }

        public void setHasdoneNum(int hasdoneNum) {
            this.hasdoneNum = hasdoneNum;
        }

        public int getPaperId() {
            return paperId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public String getTitle() {
            return title;
        }

        public int getExamquestionNum() {
            return examquestionNum;
        }

        public double getScore() {
            return score;
        }

        public int getAdviseAnswerTime() {
            return adviseAnswerTime;
        }

        public int getTestCusNum() {
            return testCusNum;
        }

        public double getCorrectRate() {
            return correctRate;
        }

        public int getHasdoneNum() {
            return hasdoneNum;
        }

        public int getExamquestionSubNum() {
            return examquestionSubNum;
        }

        /**
         * Leaves every number at 0, hasDone false and both strings null until the setters run.
         */
        public DataEntity() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here does not follow the field declarations: hasDone comes first and
            // avgScore sits between score and adviseAnswerTime. The Parcel constructor must read
            // in exactly this order, so any new field has to be added at the same position in both
            // methods. The boolean is written as a single byte, 1 for true and 0 for false.
            dest.writeByte(this.hasDone ? (byte) 1 : (byte) 0);
            dest.writeInt(this.paperId);
            dest.writeInt(this.categoryId);
            dest.writeInt(this.subjectId);
            dest.writeString(this.title);
            dest.writeInt(this.examquestionNum);
            dest.writeInt(this.examquestionSubNum);
            dest.writeDouble(this.score);
            dest.writeString(this.avgScore);
            dest.writeInt(this.adviseAnswerTime);
            dest.writeInt(this.testCusNum);
            dest.writeDouble(this.correctRate);
            dest.writeInt(this.hasdoneNum);
        }

        protected DataEntity(Parcel in) {
            // Any nonzero byte reads back as true, which mirrors the 1/0 encoding used when
            // writing.
            this.hasDone = in.readByte() != 0;
            this.paperId = in.readInt();
            this.categoryId = in.readInt();
            this.subjectId = in.readInt();
            // readString gives back null where null was written, so title and avgScore survive as
            // null.
            this.title = in.readString();
            this.examquestionNum = in.readInt();
            this.examquestionSubNum = in.readInt();
            this.score = in.readDouble();
            this.avgScore = in.readString();
            this.adviseAnswerTime = in.readInt();
            this.testCusNum = in.readInt();
            this.correctRate = in.readDouble();
            this.hasdoneNum = in.readInt();
        }
    }

}
