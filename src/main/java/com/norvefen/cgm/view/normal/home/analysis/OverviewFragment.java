/*
 * Base for overview fragments. onCreate reads start and end timestamps from the arguments into
 * startDate and endDate, subclasses read them through the getters, and refresh takes a new range.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.view.base.BaseFragment;

import java.util.Date;

// 概览类 Fragment 的父类，从参数中读取起止日期
public abstract class OverviewFragment<T extends ViewBinding> extends BaseFragment<T> {
    public Date startDate;
    public Date endDate;


    public final void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            long start = args.getLong("start");
            long end = args.getLong("end");
            // Bundle.getLong returns 0 for a missing key, so a missing or non-positive value
            // leaves the date null.
            if(start > 0){
                startDate = new Date(start);
            }
            if(end > 0){
                endDate = new Date(end);
            }
        }
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public abstract void refresh(Date start, Date end);


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }
}
