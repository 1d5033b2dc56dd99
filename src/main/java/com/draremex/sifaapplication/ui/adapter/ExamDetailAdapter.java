/*
 * Pages through a list of Exam items, building a new DoExamFragment for each page. Each fragment
 * gets the exam, its position, the total count, the status and the browse mode in a Bundle. For
 * chapter and true-exam status, getItem first looks up a saved ExamRecord through LiteOrm and
 * attaches it to the Exam, so setOrm and setStatus must be called before any page is created.
 * setPrimaryItem tracks the fragment now in view, which getCurrentFragment returns.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.sifaapplication.base.BaseExamActivity;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.ui.activity.exam.ExamDetailActivity;
import com.draremex.sifaapplication.ui.fragment.DoExamFragment;
import com.draremex.sifaapplication.utils.ExamUtil;
import com.litesuits.orm.LiteOrm;

import java.util.List;

public class ExamDetailAdapter extends CustomFragmentStatePagerAdapter<Exam> {

    protected int browseMode;
    private DoExamFragment currentFragment;

    private int doExamType;


    private boolean isReadRecord = true;
    private ExamDetailActivity examDetailActivity;
    private LiteOrm orm;
    private int examStatus;
    private long timeMillis;


    public ExamDetailAdapter(FragmentManager fm, Context context) {
        super(fm, context);
        // The context must be an ExamDetailActivity, or this cast throws ClassCastException.
        examDetailActivity = (ExamDetailActivity) context;
    }


    public DoExamFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * The pager calls this whenever the shown page changes. The cast relies on getItem only ever
     * producing DoExamFragment.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        currentFragment = (DoExamFragment) object;
    }


    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        DoExamFragment doExamFragment = new DoExamFragment();
        ExamRecord examRecord = null;

        // Only these two statuses look up a stored record. They differ only in the third argument
        // to getRecordIdForLib: 0 for chapter and 1 for true exam.
        if (examStatus == BaseExamActivity.DoExamType.DO_TRUE_EXAM || examStatus == BaseExamActivity.DoExamType.DO_CHAPTER_EXAM) {

            if (examStatus == BaseExamActivity.DoExamType.DO_CHAPTER_EXAM) {
                examRecord = ExamUtil.queryRecordForLib(orm, ExamUtil.getRecordIdForLib(getData(position), context, 0, 0));
            } else if (examStatus == BaseExamActivity.DoExamType.DO_TRUE_EXAM) {
                examRecord = ExamUtil.queryRecordForLib(orm, ExamUtil.getRecordIdForLib(getData(position), context, 1, 0));
            }

            // When no record is found, the Exam keeps whatever ExamRecord it already had.
            if (examRecord != null) {
                getData(position).setExamRecord(examRecord);
            }
        }
        Bundle args = new Bundle();
        args.putSerializable("data", getData(position));
        args.putInt("pos", position);
        args.putInt("count", getCount());
        args.putInt("STATUS", examStatus);
        args.putInt("BROWSER_MODE", browseMode);
        // Arguments set before the fragment is returned are kept by the framework when the
        // fragment is re-created.
        doExamFragment.setArguments(args);
        return doExamFragment;
    }

    public void setOrm(LiteOrm orm) {
        this.orm = orm;
    }

    public LiteOrm getOrm() {
        return orm;
    }

    /**
     * POSITION_NONE marks every existing page as stale. After notifyDataSetChanged all fragments
     * are rebuilt through getItem, which also reloads their records.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    public void setIsReadRecord(boolean isReadRecord) {
        this.isReadRecord = isReadRecord;
    }

    public boolean isReadRecord() {
        return isReadRecord;
    }

    /**
     * Writes the same flag as setIsReadRecord.
     */
    public void setReadRecord(boolean isReadRecord) {
        this.isReadRecord = isReadRecord;
    }

    @Override
    public void setDatas(List<Exam> datas) {
        super.setDatas(datas);
    }

    public void setStatus(int status) {
        this.examStatus = status;
    }

    public void setTime(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setBrowseMode(int browseMode) {
        this.browseMode = browseMode;
    }

    public int getBrowseMode() {
        return browseMode;
    }
}
