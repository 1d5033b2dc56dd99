/*
 * Shows a bottom-anchored dialog that lets the user pick any number of subjects, read from a JSON
 * subject list stored in SPUtils, in a three-column grid. One local list of ExamSubject objects is
 * shared by the adapter and all three click handlers, so each handler changes selection flags on
 * those objects and then redraws the grid. Tapping an item flips its flag, reset clears every
 * flag, and confirm gathers the selected ids as strings. Confirm reports that list and closes the
 * dialog only when a listener has been set through setFilterListener.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.exam.ExamSubject;
import com.draremex.sifaapplication.bean.exam.GetCategoryIdResponse;
import com.draremex.sifaapplication.ui.adapter.ModuleAdapter;
import com.draremex.sifaapplication.utils.SPUtils;

import java.util.ArrayList;

public class FilterModuleView extends Dialog {

    /**
     * Read only when confirm is pressed; while it is null, confirm neither reports nor dismisses,
     * so the dialog stays open.
     */
    FilterModuleClickListener filterListener;

    public FilterModuleView(Context context) {
        super(context, R.style.share_dialog);
        initView(context);
    }

    private void initView(final Context context) {

        // Selection state lives on these objects, not in the adapter, which is why every handler
        // ends with notifyDataSetChanged.
        final ArrayList<ExamSubject> list = new ArrayList<>();

        String directionTreeJson = SPUtils.getInstance(SiFaApplication.getContext()).getDirectionTreeJson();
        // A missing or empty stored string, or a null parse result, leaves the list empty and the
        // grid shows no items.
        if (!TextUtils.isEmpty(directionTreeJson)) {
            ArrayList<GetCategoryIdResponse.DataBean.SubjectListBean> subjectList = new Gson().fromJson(directionTreeJson, new TypeToken<ArrayList<GetCategoryIdResponse.DataBean.SubjectListBean>>() {
            }.getType());
            if (subjectList != null && subjectList.size() > 0) {
                for (GetCategoryIdResponse.DataBean.SubjectListBean subjectListBean : subjectList) {
                    ExamSubject examSubject = new ExamSubject();
                    // Only the id and short name are copied from each parsed entry into the
                    // displayed subject.
                    examSubject.setEid(subjectListBean.getSubjectId());
                    examSubject.setEname(subjectListBean.getSubjectShortName());
                    list.add(examSubject);
                }
            }
        }

        // The layout has to be set before the findViewById calls below, which search the dialog's
        // content view.
        setContentView(R.layout.dialog_module_select);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.id_module_list);
        TextView reset = (TextView) findViewById(R.id.id_reset);
        TextView sure = (TextView) findViewById(R.id.id_sure);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setHasFixedSize(false);
        final ModuleAdapter adapter = new ModuleAdapter(context, list);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ModuleAdapter.ModuleItemClicklistener() {
            @Override
            public void setItemClickListener(View v, ExamSubject data) {
                // Matches by id rather than by position, so every entry sharing the tapped id
                // flips together.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getEid() == data.getEid()) {
                        list.get(i).setSelected(!list.get(i).isSelected());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ArrayList<String> selectedSubList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelected()) {
                        // Appending the empty string turns the id into text, e.g. id 12 becomes
                        // "12"; with nothing selected an empty list is still passed on.
                        selectedSubList.add(list.get(i).getEid() + "");
                    }
                }
                if (filterListener != null) {
                    filterListener.chooseListener(selectedSubList);
                    dismiss();
                }
            }
        });

        // Window attributes are applied after the content is set so the sheet spans the full
        // width, wraps its content height and sits at the bottom of the screen.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    public void setFilterListener(FilterModuleClickListener filterListener) {

        this.filterListener = filterListener;
    }


    /**
     * Receives the selected subject ids as strings when confirm is pressed.
     */
    public interface FilterModuleClickListener {
        void chooseListener(ArrayList<String> selectedSubList);
    }
}
