/*
 * Holds the views of the about screen's list, with one constructor per row layout. The body
 * constructor only keeps its name, message, arrow and badge views for an adapter to fill, while
 * the head and foot constructors fill their rows once, when the holder is created.
 */
package com.norvefen.cgm.view.care.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ItemAboutBodyBinding;
import com.norvefen.cgm.databinding.ItemAboutFootBinding;
import com.norvefen.cgm.databinding.ItemAboutHeadBinding;

import java.util.Calendar;

public class AboutViewHolder extends RecyclerView.ViewHolder {

    public TextView textviewName;
    public TextView textviewMessage;
    public ImageView imageviewArrow;
    public ImageView imageViewBadget;

    public AboutViewHolder(ItemAboutBodyBinding binding) {
        super(binding.getRoot());
        textviewName = binding.textviewName;
        textviewMessage = binding.textviewMessage;
        imageviewArrow = binding.imageviewArrow;
        imageViewBadget = binding.imageviewBadget;
    }

    public AboutViewHolder(ItemAboutFootBinding binding) {
        super(binding.getRoot());
        Context context = itemView.getContext();
        // The version text is a fixed literal formatted into R.string.current_version, so it has
        // to be edited here by hand.
        binding.labelVersion.setText(context.getString(R.string.current_version, "3.8.22.0 "));
        // The year is read when the holder is created, so a footer built before a new year keeps
        // showing the earlier one.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        binding.labelCopyright.setText(context.getString(R.string.copyright, Integer.valueOf(year)));
    }

    public AboutViewHolder(ItemAboutHeadBinding binding) {
        super(binding.getRoot());
        binding.imgLogo.setImageResource(R.drawable.ic_about_logo);
    }
}
