/*
 * Shows a list of announcements in a RecyclerView, one item_ann card per element, with the item id
 * and announcement text. Tapping a card stores that item's text content and announcement in the
 * shared ContentManager instance and then opens ContentActivity from the stored context.
 */
package com.eldalin.renren.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalin.renren.R;
import com.eldalin.renren.main.activity.ContentActivity;
import com.eldalin.renren.utils.ContentManager;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.vm.vo.AnnType;

import java.util.List;

public class AnnListAdapter extends RecyclerView.Adapter<AnnListAdapter.ViewHolder> {

    /**
     * Raw list, so each element must be an AnnType, because onBindViewHolder casts it. Its size is
     * the item count.
     */
    public List annTypes;

    /**
     * Must be an Activity, because the click handler casts it to start ContentActivity. Any other
     * Context fails with a ClassCastException on tap.
     */
    public Context context;
    public AnnListAdapter(Context context,List annTypes) {
        Log.i("TAG", "HelpListAdapter: 设置adp");
        this.context = context;
        this.annTypes=annTypes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //填充对象
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ann, parent, false);
        return new ViewHolder(view);
    }

    //item 里面内容与数据关联
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AnnType annType = (AnnType)annTypes.get(position);
        holder.id_num.setText(String.valueOf(annType.getId()));
        holder.userquestion.setText(annType.getAnnouncement());
        // A new listener is attached on each bind because holders are recycled. It captures this
        // position's annType, so a reused card opens the item it now shows.
        holder.cardView_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("TAG", "onClick: 点击了");
                // The content is stored before navigating, so it is already in place when
                // ContentActivity is launched.
                ContentManager.getInstance().
                        setContent(annType.getTextcontent(),annType.getAnnouncement());
                Func.goToActivity((Activity) context, ContentActivity.class, false);
            }
        });

    }

    //告知有多少数据
    @Override
    public int getItemCount() {
        return annTypes.size();
    }

    //缓存
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView id_num;
        TextView userquestion;
        CardView cardView_title;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            id_num = (TextView) itemView.findViewById(R.id.id_num);
            userquestion = (TextView) itemView.findViewById(R.id.userquestion);
            cardView_title = (CardView) itemView.findViewById(R.id.cardView_title);

        }
    }
}
