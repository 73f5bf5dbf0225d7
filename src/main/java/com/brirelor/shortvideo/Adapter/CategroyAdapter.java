/*
 * Shows a list of categories in a RecyclerView, each row with a name and a Glide-loaded image.
 * onCreateViewHolder inflates category_item into a CategoryHolder, whose constructor binds its
 * fields. onBindViewHolder then fills those fields from the list entry at the position. The list
 * given to the constructor is read directly, so its current size and contents decide the rows.
 */
package com.brirelor.shortvideo.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brirelor.shortvideo.ClassFile.Category;
import com.brirelor.shortvideo.R;

import java.util.ArrayList;

public class CategroyAdapter extends RecyclerView.Adapter<CategroyAdapter.CategoryHolder> {
    private ArrayList<Category> categoryArrayList;
    private Activity activity;

    public CategroyAdapter(ArrayList<Category> categoryArrayList, Activity activity) {
        this.categoryArrayList = categoryArrayList;
        this.activity = activity;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, null);
        return new CategoryHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        holder.categoryname.setText(categoryArrayList.get(position).getsName());
        // centerCrop scales the image to fill the ImageView and crops what overflows.
        Glide.with(activity).load(categoryArrayList.get(position).getsImgURL()).centerCrop().into(holder.card_view_item);
    }

    @Override
    public int getItemCount() {
        return categoryArrayList.size();

    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.categoryname)
        TextView categoryname;
        @BindView(R.id.card_view_item)
        ImageView card_view_item;

        public CategoryHolder(View itemView) {
            super(itemView);
            // Must run before onBindViewHolder, which reads categoryname and card_view_item set by
            // this binding.
            ButterKnife.bind(this, itemView);
        }
    }

}
