/*
 * Binds each QuizList entry to a small card showing its title and icon. Tapping or long-pressing a
 * card opens StartActivity with that entry's title and chapter as the "Title" and "Chapter"
 * extras. The holder passes both kinds of click, with its current position, to a ClickListener
 * that the adapter sets on each bind, and the adapter uses that position to look up the entry
 * again.
 */
package org.daldanor.edutest;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class MyAppsViewAdapter extends RecyclerView.Adapter<MyAppsViewAdapter.MyAppsViewHolder> {

    /**
     * Kept as the list passed in; the adapter neither copies nor changes it.
     */
    List<QuizList> apps;
    Context mContext;

    public MyAppsViewAdapter(List<QuizList> apps, Context mContext) {
        this.apps = apps;
        this.mContext = mContext;
    }

    @Override
    public MyAppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myapp_card_small, parent, false);
        return new MyAppsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyAppsViewHolder holder, final int position) {
        holder.appTitle.setText(apps.get(position).QuizTitle);
        holder.appLogo.setImageBitmap(apps.get(position).QuizIcon);

        // A recycled holder gets a new listener on every bind, replacing the one for its previous
        // item. isLongClick is ignored, so both kinds of click open the same screen.
        holder.setClickListener(new MyAppsViewHolder.ClickListener() {
            @Override
            public void onClick(View v, int pos, boolean isLongClick) {
                Intent i = new Intent(mContext, StartActivity.class);
                i.putExtra("Title", apps.get(pos).QuizTitle);
                i.putExtra("Chapter", apps.get(pos).Chapter);
                mContext.startActivity(i);
            }

        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * The holder listens on the whole card view, not only on the title or the logo.
     */
    public static class MyAppsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView appTitle;
        ImageView appLogo;
        private ClickListener clickListener;

        MyAppsViewHolder(View itemView) {
            super(itemView);
            appTitle = itemView.findViewById(R.id.sMyCardTitle);
            appLogo = itemView.findViewById(R.id.sMyCardLogo);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        public void setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View view) {
            // Reports the holder's position at click time rather than the position it was bound
            // with.
            clickListener.onClick(view, getPosition(), false);
        }

        @Override
        public boolean onLongClick(View view) {
            clickListener.onClick(view, getPosition(), true);
            // Returning true consumes the long press, so it does not also count as a normal click.
            return true;
        }

        /* Interface implemented by Parent for onClick event callback */
        public interface ClickListener {
            public void onClick(View v, int pos, boolean isLongClick);
        }
    }
}
