/*
 * Shows a drop-down popup under an anchor view where the user picks a single subject from the JSON
 * list stored in SPUtils, shown in a GridView. The constructor stores the anchor, the initially
 * highlighted subject id and the day-exam flag, then builds the list, grid and PopupWindow once. A
 * tap clears the initial id, marks only the tapped subject, reports it and dismisses. Every
 * dismissal, including the one after a pick, also calls the listener's dismiss. show() trims the
 * popup height to the space below the anchor on Android 7.0 and later.
 */
package com.draremex.sifaapplication.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.exam.ExamSubject;
import com.draremex.sifaapplication.bean.exam.GetCategoryIdResponse;
import com.draremex.sifaapplication.utils.SPUtils;

import java.util.ArrayList;

public class HomeChangeExamPopWindow {

    PopupWindow popupWindow;

    ArrayList<ExamSubject> examSubjectList;

    private Context mContext;
    private View rootView;
    ExamSubjectIdChangeListener selectedListener;
    /**
     * Id highlighted before any tap; -1 means no initial highlight, and getView compares each
     * row's id against it.
     */
    int mSubjectId;
    /**
     * When false, the drawable background is used whatever the skin setting.
     */
    private boolean isDayExam;

    public HomeChangeExamPopWindow(Context context, View rootView, int subjectId, boolean isDayExam) {
        this.mContext = context;
        this.rootView = rootView;
        this.mSubjectId = subjectId;
        this.isDayExam = isDayExam;
        initView();
    }

    private void initView() {

        // Only the constructor calls initView, so the list is still null here and this branch does
        // not run.
        if (examSubjectList != null) {
            examSubjectList.clear();
        }
        examSubjectList = new ArrayList<>();
        String directionTreeJson = SPUtils.getInstance(SiFaApplication.getContext()).getDirectionTreeJson();
        if (!TextUtils.isEmpty(directionTreeJson)) {
            ArrayList<GetCategoryIdResponse.DataBean.SubjectListBean> subjectList = new Gson().fromJson(directionTreeJson, new TypeToken<ArrayList<GetCategoryIdResponse.DataBean.SubjectListBean>>() {
            }.getType());
            if (subjectList != null && subjectList.size() > 0) {
                for (GetCategoryIdResponse.DataBean.SubjectListBean subjectListBean : subjectList) {
                    ExamSubject examSubject = new ExamSubject();
                    examSubject.setEid(subjectListBean.getSubjectId());
                    examSubject.setEname(subjectListBean.getSubjectShortName());
                    examSubjectList.add(examSubject);
                }
            }
        }


        View contentView = LayoutInflater.from(mContext).inflate(R.layout.change_exam_pop, null);
        final ExchageExamAdapter adapter = new ExchageExamAdapter();
        final GridView exchangeExamView = (GridView) contentView.findViewById(R.id.id_exchange_exam);
        exchangeExamView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The drawable background is used for the default skin or a non-day exam; otherwise a
        // solid colour is applied.
        if (SPUtils.getInstance(mContext).isDefaultSkin() || !isDayExam) {
            exchangeExamView.setBackground(mContext.getResources().getDrawable(R.drawable.exam_change_popup_bg));
        } else {
            exchangeExamView.setBackgroundColor(mContext.getResources().getColor(R.color.c242424));
        }
        exchangeExamView.setAdapter(adapter);
        exchangeExamView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // After the first tap the initial id stops highlighting, so rows are coloured by
                // their selected flags only.
                if (mSubjectId != -1) {
                    mSubjectId = -1;
                }
                // Single selection: the tapped entry is set and every entry with a different id is
                // cleared, so entries sharing the tapped id stay selected.
                examSubjectList.get(position).setSelected(true);
                for (int i = 0; i < examSubjectList.size(); i++) {
                    if (examSubjectList.get(i).getEid() != examSubjectList.get(position).getEid()) {
                        examSubjectList.get(i).setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                if (selectedListener != null) {
                    // The listener receives the list's own ExamSubject object, not a copy made
                    // here.
                    selectedListener.selected(examSubjectList.get(position));
                }

                // Dismissing fires the OnDismissListener below, so a pick reaches the listener as
                // selected followed by dismiss.
                popupWindow.dismiss();

            }
        });


        // Created focusable and full size; show() may later shrink the height to the space below
        // the anchor.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A non-null background drawable is set so that touches outside the popup and the back key
        // can dismiss it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (selectedListener != null) {
                    selectedListener.dismiss();
                }
            }
        });

    }


    /**
     * Reads examSubjectList and mSubjectId from the enclosing popup, so list changes appear after
     * notifyDataSetChanged.
     */
    class ExchageExamAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return examSubjectList.size();
        }

        @Override
        public Object getItem(int position) {
            return examSubjectList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exchange_exam, null);
            TextView exchangeName = (TextView) convertView.findViewById(R.id.id_name);
            ImageView line = (ImageView) convertView.findViewById(R.id.id_line);
            ExamSubject examSubject = examSubjectList.get(position);
            exchangeName.setText(examSubject.getEname());
            if (SPUtils.getInstance(mContext).isDefaultSkin()) {
                // A row is highlighted with white text and a visible underline when it is selected
                // or matches the initial id; otherwise it gets the dimmer colour and no underline.
                if (examSubject.isSelected() || examSubject.getEid() == mSubjectId) {
                    exchangeName.setTextColor(mContext.getResources().getColor(R.color.white));
                    line.setVisibility(View.VISIBLE);
                } else {
                    exchangeName.setTextColor(mContext.getResources().getColor(R.color.c86rgba));
                    line.setVisibility(View.GONE);
                }
            } else {
                if (examSubject.isSelected() || examSubject.getEid() == mSubjectId) {
                    exchangeName.setTextColor(mContext.getResources().getColor(R.color.white));
                    line.setVisibility(View.VISIBLE);
                } else {
                    exchangeName.setTextColor(mContext.getResources().getColor(R.color.c86rgba));
                    line.setVisibility(View.GONE);
                }
            }
            return convertView;
        }
    }


    public void show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            rootView.getGlobalVisibleRect(rect);              //View的全局可见"位置坐标"(getWidth，getHeight是"尺寸") ，rect是返回的矩阵
            int ableViewHeight = rootView.getResources().getDisplayMetrics().heightPixels;
            // Space below the anchor equals screen height minus the anchor's bottom edge, e.g.
            // 1920 - 400 = 1520 px; on older versions the height stays MATCH_PARENT.
            int bottomOfView = ableViewHeight - rect.bottom;
            popupWindow.setHeight(bottomOfView);
        }
        // Opens the popup directly below rootView.
        VdsAgent.showAsDropDown(popupWindow, rootView);

    }

    public void setListener(ExamSubjectIdChangeListener listener) {
        this.selectedListener = listener;
    }

    /**
     * Receives the chosen subject, then a call on every dismissal.
     */
    public interface ExamSubjectIdChangeListener {
        void selected(ExamSubject examSubject);

        void dismiss();
    }
}
