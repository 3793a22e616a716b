/*
 * Keeps the title text view, the answer text view and a divider of a question and answer row, all
 * taken from the binding passed in as itemView.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemServiceAskAnswerBinding;

public class ServiceAnswerViewHolder extends RecyclerView.ViewHolder {
    public TextView textviewTitle,textViewAnswer;
    public View divide;
    public ServiceAnswerViewHolder(@NonNull ItemServiceAskAnswerBinding itemView) {
        super(itemView.getRoot());
        textviewTitle = itemView.tvTitle;
        textViewAnswer = itemView.tvAnswer;
        divide = itemView.divide;
    }
}
