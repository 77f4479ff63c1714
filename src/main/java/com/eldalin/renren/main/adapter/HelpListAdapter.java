/*
 * Lists help questions in a RecyclerView using help_item, numbering rows by position and showing a
 * dot for entries whose status is not "1". Tapping a row stores the admin reply and the question
 * in the shared ContentManager instance, opens ContentActivity, then calls Api.readly with the
 * entry id. update swaps in a new list and redraws every row.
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
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.utils.ContentManager;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.vm.vo.HelpList;

import java.util.List;

public class HelpListAdapter extends RecyclerView.Adapter<HelpListAdapter.ViewHolder> {

    public List helpLists;

    /**
     * It is cast to Activity on click, so it must be one.
     */
    public Context context;
    public HelpListAdapter(Context context, List helpLists) {
        Log.i("TAG", "HelpListAdapter: 设置adp");
        this.context = context;
        this.helpLists=helpLists;
    }

    /**
     * Replaces the list reference without copying it. notifyDataSetChanged then rebinds all rows,
     * since no finer change set is known.
     */
    public void update(List<HelpList> helpLists) {
        Log.i("TAG", "HelpListAdapter: 设置adp");
        this.helpLists = helpLists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //填充对象
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_item, parent, false);
        return new ViewHolder(view);
    }

    //item 里面内容与数据关联
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HelpList helpList = (HelpList)helpLists.get(position);
        // Row numbers are 1-based: position 0 shows "1." and position 4 shows "5.".
        holder.id_num.setText((1+position)+".");

        holder.userquestion.setText(helpList.getUserquestion());
        holder.cardView_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("点击学习中心", "onClick: 点击了"+helpList.getId());
                ContentManager.getInstance().
                        setContent(helpList.getAdminreplycontent(),helpList.getUserquestion());
                Func.goToActivity((Activity) context, ContentActivity.class, false);
                Api.readly(context,helpList.getId());
            }
        });

        // Both branches set the visibility because holders are recycled, and a dot shown for one
        // row would otherwise linger on the next. The constant-first equals treats a null status
        // like any value other than "1", so the dot shows.
        if("1".equals(helpList.getStatus())){
            holder.red_dot.setVisibility(View.GONE);
        } else {
            holder.red_dot.setVisibility(View.VISIBLE);
        }
        Log.i("点击学习中心", "onClick: 点击了"+helpList.getStatus());
    }

    //告知有多少数据
    @Override
    public int getItemCount() {
        return helpLists.size();
    }

    //缓存
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView id_num;
        TextView userquestion;
        CardView cardView_title;
        View red_dot;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            id_num = (TextView) itemView.findViewById(R.id.id_num);
            userquestion = (TextView) itemView.findViewById(R.id.userquestion);
            cardView_title = (CardView) itemView.findViewById(R.id.cardView_title);
            red_dot = itemView.findViewById(R.id.red_dot);
        }
    }
}
