/*
 * Adapter that shows a list of ShayariCategory items, each as a name plus a circular image. It
 * keeps the caller's list by reference, so the caller must call a notify method after changing
 * that list. Each row's views are looked up once in CategoryHolder and reused across binds. The
 * image is loaded from the item's URL through Glide, which is tied to the given Activity.
 */
package com.brirelor.shortvideo.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brirelor.shortvideo.ClassFile.ShayariCategory;
import com.brirelor.shortvideo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ShayariCategroyAdapter extends RecyclerView.Adapter<ShayariCategroyAdapter.CategoryHolder>{

    private ArrayList<ShayariCategory> categoryArrayList;
    private Activity activity;

    public ShayariCategroyAdapter(ArrayList<ShayariCategory> categoryArrayList, Activity activity) {
        this.categoryArrayList = categoryArrayList;
        this.activity = activity;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shayaricateory_item, null);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        // The position indexes straight into categoryArrayList; sName fills the text and sImgURL
        // is handed to Glide, which loads it asynchronously into the reused CircleImageView.
        holder.text_view_item_category.setText(categoryArrayList.get(position).sName);
        Glide.with(activity)
                .load(categoryArrayList.get(position).sImgURL)
                .into(holder.card_view_item);
    }

    @Override
    public int getItemCount() {
        return categoryArrayList.size();
    }


    public class CategoryHolder extends RecyclerView.ViewHolder {

        CircleImageView card_view_item;
        TextView text_view_item_category;

        public CategoryHolder(View itemView) {
            super(itemView);
            // Both lookups run once per holder, so binding a recycled row does no view searches.
            card_view_item = itemView.findViewById(R.id.iv_category);
            text_view_item_category = itemView.findViewById(R.id.text_view_item_category);
        }
    }

}
