/*
 * Lists feedback entries in a RecyclerView using the help_item layout, showing only each entry's
 * reflect text. Tapping a card puts the entry's msg and reflect into the shared ContentManager
 * instance, then opens ContentActivity from the stored context, which must therefore be an
 * Activity.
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
import com.eldalin.renren.vm.vo.FedbackList;

import java.util.List;

public class FedbackListAdapter extends RecyclerView.Adapter<FedbackListAdapter.ViewHolder> {

    /**
     * Raw list, so each element must be a FedbackList, as onBindViewHolder casts it. getItemCount
     * returns its size.
     */
    public List fedbackLists;

    public Context context;
    public FedbackListAdapter(Context context,List fedbackLists) {
        Log.i("TAG", "HelpListAdapter: 设置adp");
        this.context = context;
        this.fedbackLists=fedbackLists;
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
        FedbackList fedbackList  = (FedbackList)fedbackLists.get(position);
        // The help_item layout also carries a number label and a dot, and both are hidden so this
        // list shows only the text. Hiding them on every bind, not once, keeps a recycled holder
        // consistent.
        holder.id_num.setVisibility(View.GONE);
        holder.ll_container.setVisibility(View.GONE);
        holder.reflect.setText(fedbackList.getReflect());

        // The listener is recreated per bind, so a recycled card opens the entry it now displays.
        holder.msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("问题反映", "onClick: 点击详情页了");
                ContentManager.getInstance().
                        setContent(fedbackList.getMsg(),fedbackList.getReflect());
                Func.goToActivity((Activity) context, ContentActivity.class, false);
            }
        });
    }

    //告知有多少数据
    @Override
    public int getItemCount() {
        return fedbackLists.size();
    }

    //缓存
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView id_num;
        TextView reflect;
        CardView msg;
        View ll_container;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            id_num = (TextView) itemView.findViewById(R.id.id_num);
            // reflect and msg bind to the userquestion and cardView_title ids of help_item, and
            // ll_container binds to its red_dot view.
            reflect = (TextView) itemView.findViewById(R.id.userquestion);
            msg = (CardView) itemView.findViewById(R.id.cardView_title);
            ll_container = itemView.findViewById(R.id.red_dot);
        }
    }
}
