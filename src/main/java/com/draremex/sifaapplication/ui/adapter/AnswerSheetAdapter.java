/*
 * Adapter for answer-sheet cells, one per Exam, each showing its 1-based number shifted by
 * startPositon and styled by its record status. The paper and report flags, set by callers, choose
 * between a neutral answered style and a right/wrong style. defaultSkin and changeSkin choose day
 * or night drawables. In report mode getView also grades subjective answers and writes RIGHT or
 * ERROR back into the record, so binding changes the exam data.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseViewHolder;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamRecord;

public class AnswerSheetAdapter extends CustomBaseAdapter<Exam> {
    /**
     * Incremented on every bind of a RIGHT cell, so rebinding the same cell while scrolling counts
     * it again.
     */
    private int rightCount = 0;
    private boolean paper, report, defaultSkin, changeSkin;//paper 负责显示试卷未选择样式
    private final int colorBlue, colorWhite, colorC, colorNormal, d50, d40, colorRed;
    private int startPositon;

    public AnswerSheetAdapter(Context context) {
        this(context, 0);
    }

    public AnswerSheetAdapter(Context context, int startPositon) {
        super(context);
        // Pixel width and height given to every new cell.
        d50 = context.getResources().getDimensionPixelSize(R.dimen.d_50);
        d40 = context.getResources().getDimensionPixelSize(R.dimen.d_40);
        colorNormal = context.getResources().getColor(R.color.b6becc);
        colorRed = context.getResources().getColor(R.color.ff8678);
        colorC = context.getResources().getColor(R.color.cccccc);
        colorBlue = context.getResources().getColor(R.color.colorPrimary);
        colorWhite = context.getResources().getColor(R.color.white);
        // Example: startPositon 20 makes position 0 show "21".
        this.startPositon = startPositon;//每页都是从0开始，需要传入偏移量请输入上一页的最后一个
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler = null;
        // A recycled view brings its holder back through its tag; a new view is inflated, sized
        // d50 by d40 and tagged with a new holder.
        if (convertView != null) {
            viewHodler = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_answer, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(d50, d40));
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        }
        // The exam is also stored in the inherited field data, which ends up holding the most
        // recently bound row.
        final Exam e = data = getData(position);
        viewHodler.tvAnswerNum.setText(String.valueOf(startPositon + position + 1));
        if (e.getExamRecord() != null) {
            //如果当前是试卷而且不是考试解析
            if (isPaper() && !isReport()) {
                // In paper mode RIGHT, ERROR and NOT_SHOW_ANALYZE share one answered look, so
                // right or wrong is not shown. The night drawable is used only when defaultSkin
                // and changeSkin are both false.
                switch (e.getExamRecord().getStatus()) {
                    case NORMAL: //未作
                        viewHodler.ll_answer_root_box.setBackgroundResource(defaultSkin || changeSkin ? R.drawable.bg_answer_uncheck : R.drawable.bg_answer_uncheck_night);
                        viewHodler.tvAnswerNum.setTextColor(colorNormal);
                        break;
                    case RIGHT://已经作对了的题目
                    case ERROR://已经做错了的题目
                    case NOT_SHOW_ANALYZE://主观题 已经做了没有显示解析
                        viewHodler.ll_answer_root_box.setBackgroundResource(defaultSkin || changeSkin ? R.drawable.bg_answer_notshowanalysis : R.drawable.bg_answer_notshowanalysis_night);
                        viewHodler.tvAnswerNum.setTextColor(colorBlue);
                        break;
                }
            } else {//如果不是试卷或者是考试报告
                // In a report, a subjective answer is graded here by exact string equality with
                // the result. Its record status is overwritten, so later binds see RIGHT or ERROR.
                // A null result grades the answer ERROR.
                if (isReport() && e.getExamRecord().getStatus() == ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE) {//如果是解析或者考试报告并且是主观题
                    String trim = e.getExamRecord().getUserChoiceOptionString();
                    if (e.getExamResult() != null && e.getExamResult().equals(trim))
                        e.getExamRecord().setStatus(ExamRecord.ExamRecordStatus.RIGHT);
                    else
                        e.getExamRecord().setStatus(ExamRecord.ExamRecordStatus.ERROR);
                }
                // NORMAL and any other status share the unanswered look. In report mode the day
                // drawables and colours are used whatever the skin flags say.
                switch (e.getExamRecord().getStatus()) {
                    case NORMAL://未作
                    default:
                        viewHodler.ll_answer_root_box.setBackgroundResource(defaultSkin || isReport() ? R.drawable.bg_answer_uncheck : R.drawable.bg_answer_uncheck_night);
                        viewHodler.tvAnswerNum.setTextColor(colorNormal);
                        break;
                    case RIGHT://已经作对了的题目
                        viewHodler.ll_answer_root_box.setBackgroundResource(defaultSkin || isReport() ? R.drawable.bg_answer_right : R.drawable.bg_answer_right_night);
                        viewHodler.tvAnswerNum.setTextColor(defaultSkin || isReport() ? colorWhite : colorC);
                        rightCount++;
                        break;
                    case ERROR://已经做错了的题目
                        showErrorStatus(viewHodler);
                        break;
                    case NOT_SHOW_ANALYZE://主观题 已经做了没有显示解析
                        viewHodler.ll_answer_root_box.setBackgroundResource(defaultSkin || isReport() ? R.drawable.bg_answer_notshowanalysis : R.drawable.bg_answer_notshowanalysis_night);
                        viewHodler.tvAnswerNum.setTextColor(defaultSkin || isReport() ? colorBlue : colorC);
                        break;
                }
            }
        } else {
            // An exam with no record looks unanswered; a report then restyles it as an error.
            viewHodler.ll_answer_root_box.setBackgroundResource(defaultSkin || changeSkin ? R.drawable.bg_answer_uncheck : R.drawable.bg_answer_uncheck_night);
            viewHodler.tvAnswerNum.setTextColor(colorNormal);
            if (isReport()) {
                showErrorStatus(viewHodler);
            }
        }
        return convertView;
    }

    /**
     * Day styling applies when defaultSkin or report is set; otherwise the night drawable and
     * colorC text are used.
     */
    private void showErrorStatus(ViewHolder vh) {
        vh.ll_answer_root_box.setBackgroundResource(defaultSkin || isReport() ? R.drawable.bg_answer_error : R.drawable.bg_answer_error_night);
        vh.tvAnswerNum.setTextColor(defaultSkin || isReport() ? colorWhite : colorC);
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_answer_num)
        TextView tvAnswerNum;
        @Bind(R.id.ll_answer_root_box)
        LinearLayout ll_answer_root_box;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Like the other setters, this only stores the flag; rows already shown keep their look until
     * getView binds them again.
     */
    public void setPaper(boolean paper) {
        this.paper = paper;
    }

    public boolean isPaper() {
        return paper;
    }

    public void setReport(boolean report) {
        this.report = report;
    }

    public boolean isReport() {
        return report;
    }

    /**
     * Sets defaultSkin, which every day-or-night choice in getView and showErrorStatus reads.
     */
    public void setSkin(boolean defaultSkin) {
        this.defaultSkin = defaultSkin;
    }

    public void setChangeSkin(boolean changeSkin) {
        this.changeSkin = changeSkin;
    }
}
