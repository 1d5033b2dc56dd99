/*
 * Describes one answered question to be uploaded: item id, material flag, parent id, the user's
 * answer and an optional correctness flag. The four constructors differ only in whether they take
 * parentId and isCorrect; whatever is left out stays 0 or null. equals and hashCode cover all five
 * fields with null-safe checks, so two records with the same content compare as equal.
 */
package com.draremex.sifaapplication.bean.exam;

/**
 * 上传记录
 */
public class UploadExamRecord {

    /**
     * 用户答案
     */
    private String answer ;

    /**
     * Together with parentId, this forms the numeric part of the identity that equals and hashCode
     * use.
     */
    private int itemId;

    private String isMaterial;

    /**
     * Stays 0 when one of the three- or four-argument constructors is used.
     */
    private int parentId;

    private String isCorrect;

    public UploadExamRecord(int itemId,String isMaterial,int parentId,String answer){
        this.itemId=itemId;
        this.isMaterial=isMaterial;
        this.parentId=parentId;
        this.answer=answer;
    }

    public UploadExamRecord(int itemId,String isMaterial,int parentId,String answer,String isCorrect){
        this.itemId=itemId;
        this.isMaterial=isMaterial;
        this.parentId=parentId;
        this.answer=answer;
        this.isCorrect=isCorrect;
    }

    /**
     * Without a parentId, such a record compares equal to one built with parentId 0 and otherwise
     * identical fields.
     */
    public UploadExamRecord(int itemId,String isMaterial,String answer){
        this.itemId=itemId;
        this.isMaterial=isMaterial;
        this.answer=answer;
    }

    public UploadExamRecord(int itemId,String isMaterial,String answer,String isCorrect){
        this.itemId=itemId;
        this.isMaterial=isMaterial;
        this.answer=answer;
        this.isCorrect=isCorrect;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Only objects of exactly the same runtime class can be equal. A null string field matches
     * only a null in the other record.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UploadExamRecord that = (UploadExamRecord) o;

        if (itemId != that.itemId) return false;
        if (parentId != that.parentId) return false;
        if (isMaterial != null ? !isMaterial.equals(that.isMaterial) : that.isMaterial != null)
            return false;
        if (answer != null ? !answer.equals(that.answer) : that.answer != null) return false;
        // Returns true only when isCorrect matches too; the double negation just folds the final
        // field comparison into the return.
        return !(isCorrect != null ? !isCorrect.equals(that.isCorrect) : that.isCorrect != null);

    }

    /**
     * Multiplies by 31 at each step, in a different field order from equals but over the same
     * fields. Example: itemId 7, parentId 2, all strings null gives 7, 217, 6729, 208599, 6466569.
     */
    @Override
    public int hashCode() {
        int result = itemId;
        result = 31 * result + (isMaterial != null ? isMaterial.hashCode() : 0);
        result = 31 * result + parentId;
        result = 31 * result + (answer != null ? answer.hashCode() : 0);
        result = 31 * result + (isCorrect != null ? isCorrect.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Debug text, for example UploadExamRecord{answer='A', itemId=7, isMaterial='null',
        // parentId=2, isCorrect='null'}.
        final StringBuffer sb = new StringBuffer("UploadExamRecord{");
        sb.append("answer='").append(answer).append('\'');
        sb.append(", itemId=").append(itemId);
        sb.append(", isMaterial='").append(isMaterial).append('\'');
        sb.append(", parentId=").append(parentId);
        sb.append(", isCorrect='").append(isCorrect).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
