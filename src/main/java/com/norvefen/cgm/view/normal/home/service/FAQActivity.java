/*
 * Lists frequently asked questions and opens a tapped one in the in-app web view. initView
 * inflates the layout and calls initViewModel, which registers the article observer and requests
 * the list. It then creates the adapter the observer fills. The adapter calls back click, which
 * builds the detail URL.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityFaqBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.normal.adapter.ServiceAnswerAdapter;

import com.norvefen.cgm.vm.ServiceViewModel;

public class FAQActivity extends ToolbarActivity implements ServiceAnswerAdapter.itemClick{
    public ServiceViewModel viewModel;
    public ServiceAnswerAdapter adapter;

    @Override
    public int getTitleId(){
        return R.string.frequently_questions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FAQActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void click(String ArticleUID, String Title) {
        Logger.i("FAQActivity","click id = " + ArticleUID + " title = " + Title);
        // ArticleUID and Title fill the two query parameters, in that order, URL-encoded.
        CGMWebViewActivity.start(this,String.format("http://cgm.vendor.example/cgmweb2/#/faqDetail?articleUID=%s&title=%s",Uri.encode(ArticleUID),Uri.encode(Title)));
    }

    @Override
    public void initView() {
        super.initView();
        ActivityFaqBinding binding = ActivityFaqBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViewModel();

        // The observer registered in initViewModel writes into this field, so it must be set
        // before any result is delivered.
        adapter =  new ServiceAnswerAdapter(0,this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ServiceViewModel.class);
        viewModel.getArticleRet().observe(this,listRet -> {
            // Only the first group's ArticleDtos are shown. A failed or empty result leaves the
            // list unchanged.
            if(listRet.success && !listRet.data.isEmpty()){
                Logger.i("FAQActivity","articleRet data = " + listRet.data.get(0));
                adapter.setData(listRet.data.get(0).ArticleDtos);
            }
        });
        viewModel.getFAQs(0);
    }


}
