/*
 * Paged question response: BaseInfo's status and message plus a DataEntity with the page number, a
 * record id, a viewed flag and a list of ExamWrapInfo groups. The sample shows each group as a
 * header, a list of questions and a list of replies.
 */
package com.draremex.sifaapplication.bean.exam;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.util.List;

public class ExamInfo extends BaseInfo {


    /**
     * examVos : [{"questionHeader":"第一题",
     * "quesList":
     * "{...Exam...},
     * {...},...],        这个是Exam类中之前写好的属性,Exam中加入ExamRecord类,完整的答案(用户答案),
     * "replyVos":[...]      这个是评论字段
     * }]
     * pageNo : 1
     */

    private DataEntity data;


    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * A static nested class, so instances can be made without an ExamInfo.
     */
    public static class DataEntity {
        /**
         * textStatus : 0
         * examVos : [{"isTitle":"true","paperCategoryId":29,"paperId":30,"quesList":[{"analysis":"1","categoryId":29,"examOptionVos":null,"examQuestionId":41,"examRecord":null,"questionTypeId":2,"questionTypeName":"单选题","scoringRules":"答对得2分，答错得-0.5","subjectId":171,"title":"党的五大理念是（）。","typeId":2},...],"questionHeader":"第1题","replyVos":[]},{"isTitle":"false","paperCategoryId":29,"paperId":30,"quesList":[{"analysis":"212","categoryId":29,"examOptionVos":null,"examQuestionId":30,"examRecord":null,"questionTypeId":5,"questionTypeName":"问答题","scoringRules":"答对得4分，答错得-1分","subjectId":171,"title":"问答题211","typeId":5},...],"questionHeader":"第2题0823","replyVos":[...]}]
         * pageNo : 1
         * recordId : af6a05c2-8e37-11e7-94ed-00163e0639c3
         */

        private int textStatus; //是否查看 0 没有  1查看
        /**
         * Page number of this response; the sample shows 1.
         */
        private int pageNo;
        private String recordId; //记录id
        /**
         * Each ExamWrapInfo is one group of questions. In the sample its isTitle is the text
         * "true" or "false", and a question's examRecord and examOptionVos may be null.
         */
        private List<ExamWrapInfo> examVos;

        public List<ExamWrapInfo> getExamVos() {
            return examVos;
        }

        public void setExamVos(List<ExamWrapInfo> examVos) {
            this.examVos = examVos;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public int getTextStatus() {
            return textStatus;
        }

        public void setTextStatus(int textStatus) {
            this.textStatus = textStatus;
        }
    }
}
