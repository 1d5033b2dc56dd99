/*
 * Exam question that LiteOrm stores in the Exam table and that moves through the app as a
 * Serializable, together with the user's answer in progress. genId builds the primary key from the
 * category, subject, outline and question ids. The answer lives in an ExamRecord kept out of the
 * table. addUserChoice creates it on the first choice and copies ids, titles and flags from the
 * question; removeUserChoice drops it once no choice remains, so isSelect() reports whether an
 * answer exists. A free-answer question, meaning an answer type with no options, keeps one typed
 * answer; other types collect distinct options.
 */
package com.draremex.sifaapplication.bean.exam;

import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.utils.ExamUtil;
import com.draremex.sifaapplication.utils.SPUtils;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.List;

@Table("Exam")
public class Exam implements Serializable {
    /**
     * sequence : 2
     * title : 中国档案学研究始于20世纪 。
     */
    private String paperNameTitle;
    private String partTitle;
    private String subjectTitle;
    /**
     * Copied into the ExamRecord when addUserChoice first creates it.
     */
    private int isPaper;     //0判断为模拟考试,1判断为试卷,直接答题或者查看解析
    /**
     * isSelect() does not read this field; it tests examRecord instead, and only refreshSelect
     * writes this field.
     */
    @Ignore
    private boolean isSelect;//是否选择
    /**
     * Null means no answer yet: addUserChoice creates the record on the first choice, and
     * removeUserChoice sets it back to null once its choice list is empty.
     */
    @Ignore
    private ExamRecord examRecord;
    /**
     * Copied into the ExamRecord's createAt when the record is first built.
     */
    private long createAt; //创練題的時間
    private int paperId;
    private String paperTitle;
    private int paperCategoryId;
    private double score;
    private String scoringRules;
    private int sequence;
    /**
     * Not copied into the ExamRecord, unlike isDayExam below.
     */
    private int isErrorBook;//0判断为不是错题本进来,1判断为错题本进来
    private int isDayExam;//0判断为不是每日一练进来,1判断为每日一练进来
    /**
     * With BY_MYSELF the key is assigned in this class, by setId or genId, before the row is
     * saved; the same id is also copied into the ExamRecord as both its id and its examId.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;//种类ID+科目ID+章节ID+试题ID
    private String title;
    private String isPastPaper;
    private String pastPaperNo;
    private String analysis;
    private String examResult;
    private String correctRate;
    private int hasdoneNum;
    private int categoryId;
    private int subjectId;
    private int questionTypeId;
    private String questionTypeName;
    private int examQuestionId;//试题ID
    private int outlineId;//区域(章节)ID
    private List<OutlineVosEntity> outlineVos;
    /**
     * addUserChoice and removeUserChoice treat null and an empty list alike: with an answer-type
     * name, either one makes the question a free-answer question.
     */
    private List<ExamOptionVosEntity> examOptionVos;
    //材料题
    private int materiaId;   //材料id
    private String materialIsPastPaper;//是否真题
    /**
     * Defaults to the text "No", so a question never set otherwise reads as not a material
     * question.
     */
    private String isMaterial = "No";//是否是材料题
    private String materialName; //材料题题目
    private String materialPastPaperNo;//真题编号
    private String materialTypeNamee;  //真题类别

    private QuestionAnalysisVO analysisVO;
    /**
     * Only a getter exists; this class never assigns orderNo, so it keeps its default of 0 unless
     * it is filled in without a setter.
     */
    private int orderNo;//题号
    public int getIsDayExam() {
        return isDayExam;
    }

    public void setIsDayExam(int isDayExam) {
        this.isDayExam = isDayExam;
    }

    public int getIsErrorBook() {
        return isErrorBook;
    }

    public void setIsErrorBook(int isErrorBook) {
        this.isErrorBook = isErrorBook;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Ids are joined with "_", in the order category, subject, outline, question: 29, 171, 0, 41
     * gives "29_171_0_41". Set all four ids first, because any unset one contributes "0".
     */
    public void genId() {
        this.id = categoryId + "_" + subjectId + "_" + outlineId + "_" + examQuestionId;
    }

    public int getIsPaper() {
        return isPaper;
    }

    public void setIsPaper(int isPaper) {
        this.isPaper = isPaper;
    }

    public String getPaperNameTitle() {
        return paperNameTitle;
    }

    public void setPaperNameTitle(String paperNameTitle) {
        this.paperNameTitle = paperNameTitle;
    }

    public String getPartTitle() {
        return partTitle;
    }

    public void setPartTitle(String partTitle) {
        this.partTitle = partTitle;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getPaperCategoryId() {
        return paperCategoryId;
    }

    public void setPaperCategoryId(int paperCategoryId) {
        this.paperCategoryId = paperCategoryId;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    public int getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(int questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public String getPaperTitle() {
        return paperTitle;
    }

    public void setPaperTitle(String paperTitle) {
        this.paperTitle = paperTitle;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getScoringRules() {
        return scoringRules;
    }

    public void setScoringRules(String scoringRules) {
        this.scoringRules = scoringRules;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public ExamRecord getExamRecord() {
        return examRecord;
    }

    public void setExamRecord(ExamRecord examRecord) {
        this.examRecord = examRecord;
    }

    /**
     * Derived from examRecord, not from the isSelect field: it becomes true after the first
     * addUserChoice and false again once removeUserChoice drops the last choice.
     */
    public boolean isSelect() {
        return examRecord != null;
    }

    /**
     * Leaves every field at its default, with isMaterial already "No" from its initializer.
     */
    public Exam() {

    }

    /**
     * 记录用户的选择,需要时先创建答题记录
     *
     * @param choice
     */
    public void addUserChoice(String choice) {
        // The record is built only on the first choice and later calls reuse it, so the ids,
        // titles and flags copied below reflect the question as it was at that moment.
        if (examRecord == null) {
            examRecord = new ExamRecord();
            examRecord.setCategoryId(this.getCategoryId());
            examRecord.setSubjectId(this.getSubjectId());
            examRecord.setOutlineId(this.getOutlineId());
            examRecord.setPaperId(this.getPaperId());
            // The record's id here and its examId below both take the question's id, so genId or
            // setId must run on the question first or both stay null.
            examRecord.setId(this.getId());
            examRecord.setIsPaper(isPaper);
            examRecord.setIsDayExam(isDayExam);
            examRecord.setExamId(this.getId());
            // The user id is read when the record is created, so a later change of user does not
            // update an existing record.
            examRecord.setUid(SPUtils.getInstance(SiFaApplication.getContext()).getUid());
            // doExamTime marks the first choice only; later choices do not update it.
            examRecord.setDoExamTime(System.currentTimeMillis());
            examRecord.genId();
            examRecord.setSubjectTitle(subjectTitle);
            examRecord.setPartTitle(partTitle);
            examRecord.setPaperNameTitle(paperNameTitle);
            // Links the record back to this question, so each object refers to the other.
            examRecord.setExam(this);
            examRecord.setIsPaper(isPaper);
            examRecord.setCreateAt(getCreateAt());
        }
        // Runs on every call, even for a choice already present, so the status returns to
        // NOT_SHOW_ANALYZE; the free-answer branch then sets RIGHT.
        examRecord.setStatus(ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE);
        List<String> userChoice = examRecord.getUserChoiceOption();
        // A free-answer question is an answer type with an empty option list. A null examOptionVos
        // counts as empty. The typed answer replaces any earlier
        // one and the status becomes RIGHT.
        if (ExamUtil.isAnswerExam(questionTypeName) && (examOptionVos == null || examOptionVos.size() ==0)) {
            examRecord.getUserChoiceOption().clear();
            examRecord.getUserChoiceOption().add(choice);
            examRecord.setStatus(ExamRecord.ExamRecordStatus.RIGHT);
        } else if (!userChoice.contains(choice)) {//单选,多选,判断
            examRecord.getUserChoiceOption().add(choice);
        }
    }

    /**
     * Sets the isSelect field to whether a record exists, the same test that isSelect() makes each
     * time it is called.
     */
    private void refreshSelect() {
        if (examRecord != null) {
            isSelect = true;
        } else {
            isSelect = false;
        }
    }

    /**
     * Does nothing when there is no record. A free answer is cleared whatever choice is passed and
     * its status goes back to NORMAL; other types lose only the given option. An empty list then
     * drops the whole record, so the next addUserChoice builds a new one with a fresh doExamTime.
     */
    public void removeUserChoice(String choice) {
        if (examRecord != null) {
            List<String> userChoice = examRecord.getUserChoiceOption();
            // The same free-answer test as in addUserChoice: an answer-type name with a null or
            // empty option list.
            if (ExamUtil.isAnswerExam(questionTypeName) && (examOptionVos == null || examOptionVos.size() ==0)) {
                userChoice.clear();
                examRecord.setStatus(ExamRecord.ExamRecordStatus.NORMAL);
            } else if (userChoice != null && userChoice.size() > 0) {//单选,多选,判断
                userChoice.remove(choice);
            }
            // With [A, C], removing C leaves [A] and keeps the record; removing A then empties the
            // list and examRecord becomes null, which makes isSelect() false.
            if (userChoice.size() == 0) {
                examRecord = null;
            }
        }
    }
    public String getIsMaterial() {
        return isMaterial;
    }
    public void setIsMaterial(String isMaterial) {
        this.isMaterial = isMaterial;
    }
    public int getMateriaId() {
        return materiaId;
    }

    public void setMateriaId(int materiaId) {
        this.materiaId = materiaId;
    }

    public String getMaterialIsPastPaper() {
        return materialIsPastPaper;
    }

    public void setMaterialIsPastPaper(String materialIsPastPaper) {
        this.materialIsPastPaper = materialIsPastPaper;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialPastPaperNo() {
        return materialPastPaperNo;
    }

    public void setMaterialPastPaperNo(String materialPastPaperNo) {
        this.materialPastPaperNo = materialPastPaperNo;
    }

    public String getMaterialTypeNamee() {
        return materialTypeNamee;
    }

    public void setMaterialTypeNamee(String materialTypeNamee) {
        this.materialTypeNamee = materialTypeNamee;
    }

    public int getOutlineId() {
        return outlineId;
    }

    public void setOutlineId(int outlineId) {
        this.outlineId = outlineId;
    }

    public void setExamQuestionId(int examQuestionId) {
        this.examQuestionId = examQuestionId;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setIsPastPaper(String isPastPaper) {
        this.isPastPaper = isPastPaper;
    }

    public void setPastPaperNo(String pastPaperNo) {
        this.pastPaperNo = pastPaperNo;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setExamResult(String examResult) {
        this.examResult = examResult;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }

    public void setHasdoneNum(int hasdoneNum) {
        this.hasdoneNum = hasdoneNum;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setOutlineVos(List<OutlineVosEntity> outlineVos) {
        this.outlineVos = outlineVos;
    }

    public void setExamOptionVos(List<ExamOptionVosEntity> examOptionVos) {
        this.examOptionVos = examOptionVos;
    }

    public int getExamQuestionId() {
        return examQuestionId;
    }

    public String getTitle() {
        return title;
    }

    public String getIsPastPaper() {
        return isPastPaper;
    }

    public String getPastPaperNo() {
        return pastPaperNo;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getExamResult() {
        return examResult;
    }

    public String getCorrectRate() {
        return correctRate;
    }

    public int getHasdoneNum() {
        return hasdoneNum;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public List<OutlineVosEntity> getOutlineVos() {
        return outlineVos;
    }

    public List<ExamOptionVosEntity> getExamOptionVos() {
        return examOptionVos;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public QuestionAnalysisVO getAnalysisVO() {
        return analysisVO;
    }

    public void setAnalysisVO(QuestionAnalysisVO analysisVO) {
        this.analysisVO = analysisVO;
    }

    /**
     * One outline node (chapter or section) of a question; the notes below describe initialId as
     * the section id used for wrong-answer-book queries.
     */
    public static class OutlineVosEntity implements Serializable {

        /**
         * initialId : 230
         * categoryId : 20
         * name : 文件审批制度
         * parentId : 5
         * sequence : 1
         * outlineId : 48
         * subjectId : 25
         */

        private int categoryId;
        /**
         * name : 历史学(058)
         * rightNum : 30/307
         * outlineId : 160000
         * sequence : 0
         * parentId : 160000
         * initialId : 310  1章 1节的id,如果是节点,查询错题本使用,章不找
         * categoryId : 1
         * subjectId : 124
         * number : 章名称
         * starLevel :
         * yearCount
         * score
         */
        private String number;
        /**
         * rightNum is text, such as 30/307 in the sample, not a number.
         */
        private String rightNum;
        private int outlineId;
        private String name;
        private int sequence;
        private int parentId;
        private int initialId;
        private int subjectId;
        private int starLevel;
        private int yearCount;
        private double score;

        /**
         * Compares only outlineId, sequence, parentId, initialId, categoryId and subjectId; name,
         * number, rightNum, starLevel, yearCount and score are ignored, so two nodes that differ
         * only in name or score are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            OutlineVosEntity outlineVosEntity = (OutlineVosEntity) o;

            if (outlineId != outlineVosEntity.outlineId) return false;
            if (sequence != outlineVosEntity.sequence) return false;
            if (parentId != outlineVosEntity.parentId) return false;
            if (initialId != outlineVosEntity.initialId) return false;
            if (categoryId != outlineVosEntity.categoryId) return false;
            return subjectId == outlineVosEntity.subjectId;

        }

        /**
         * Folds the same six fields as equals with the multiplier 31, so equal nodes hash alike; a
         * field added to equals must be added here too, or hash-based sets and maps will misplace
         * nodes.
         */
        @Override
        public int hashCode() {
            int result = outlineId;
            result = 31 * result + sequence;
            result = 31 * result + parentId;
            result = 31 * result + initialId;
            result = 31 * result + categoryId;
            result = 31 * result + subjectId;
            return result;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setRightNum(String rightNum) {
            this.rightNum = rightNum;
        }

        public void setOutlineId(int outlineId) {
            this.outlineId = outlineId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setInitialId(int initialId) {
            this.initialId = initialId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        /**
         * Assigns number just as setNumber does and returns nothing; no method here returns
         * number.
         */
        public void getNumber(String number) {
            this.number = number;
        }

        /**
         * Assigns rightNum just as setRightNum does and returns nothing; no method here returns
         * rightNum.
         */
        public void getRightNum(String rightNum) {
            this.rightNum = rightNum;
        }

        public int getOutlineId() {
            return outlineId;
        }

        public String getName() {
            return name;
        }

        public int getSequence() {
            return sequence;
        }

        public int getParentId() {
            return parentId;
        }

        public int getInitialId() {
            return initialId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

        public int getYearCount() {
            return yearCount;
        }

        public void setYearCount(int yearCount) {
            this.yearCount = yearCount;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

    }

    /**
     * One answer option: optionName holds the label, A in the sample, and optionContent holds its
     * body, which the sample shows as HTML text.
     */
    public static class ExamOptionVosEntity implements Serializable {

        /**
         * optionContent : <p    true</p>
         * optionName : A
         */

        private String optionContent;
        private String optionName;

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public void setOptionContent(String optionContent) {
            this.optionContent = optionContent;
        }

        public String getOptionName() {
            return optionName;
        }

        public String getOptionContent() {
            return optionContent;
        }

        @Override
        public String toString() {
            // Builds text like ExamOptionVosEntity{optionContent='...', optionName='A'}; null
            // fields print as null.
            final StringBuffer sb = new StringBuffer("ExamOptionVosEntity{");
            sb.append("optionContent='").append(optionContent).append('\'');
            sb.append(", optionName='").append(optionName).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

}
