/*
 * Holds the page items of a fragment pager; subclasses build each page's fragment from
 * getData(position), while getCount follows the held list, so pages appear and disappear only
 * through setDatas.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * FragmentStatePagerAdapter over a list of T; setDatas replaces the list and refreshes the pager.
 */
public abstract class CustomFragmentStatePagerAdapter<T> extends FragmentStatePagerAdapter {
    protected Context context;
    private List<T> datas = new ArrayList<>();

    public CustomFragmentStatePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public T getData(int position) {
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas.size();
    }
}
