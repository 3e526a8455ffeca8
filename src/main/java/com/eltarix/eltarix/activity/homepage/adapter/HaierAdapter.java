/*
 * Shows tender-message rows in a RecyclerView from a list of HaierBean items, each with a
 * favourite icon, text fields and read styling. The host fills the list with setmList or addmList,
 * and changes per-row state with setIsLook and setIsLove, each of which refreshes the affected
 * rows. Row taps and favourite-icon taps go to two separate callbacks, set through
 * setItemClickListener and setOnClickListener.
 */
package com.eltarix.eltarix.activity.homepage.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltarix.common_base.util.NoDoubleClickListener;
import com.eltarix.module_home.ui.bean.HaierBean;
import com.eltarix.eltarix.R;

import java.util.ArrayList;
import java.util.List;

public class HaierAdapter extends RecyclerView.Adapter<HaierAdapter.ViewHolder> {


    /**
     * Starts empty so getItemCount is 0 before data arrives; setmList stores the caller's list
     * object itself, and addmList then appends into that same list.
     */
    private List<HaierBean.DataBean.ItemsBean> mList;
    private Context mContext;
    private setonClick setonClick;
    private setItemClick setitemClick;


    public HaierAdapter(Context mContext) {
        this.mContext = mContext;
        mList = new ArrayList<>();
    }

    public void setmList(List<HaierBean.DataBean.ItemsBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addmList(List<HaierBean.DataBean.ItemsBean> mList) {
        // A null page is skipped, but the full refresh below still runs.
        if (mList != null) {
            this.mList.addAll(mList);
        }
        notifyDataSetChanged();
    }

    /**
     * Marks one row as read and redraws only that row; the index must lie within the list.
     */
    public void setIsLook(int postion) {
        mList.get(postion).setReadContent(true);
        notifyItemChanged(postion);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tendermessages, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Normalises the flag: 0 stores 0 and any other value stores 1, so both 2 and -1 mark the row
     * as a favourite.
     */
    public void setIsLove(int position, int isLove) {
        if (isLove == 0) {
            mList.get(position).setEnshrineCode(0);
        } else {
            mList.get(position).setEnshrineCode(1);
        }
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        //是否收藏
        if (mList.get(position).getEnshrineCode() == 1) {

            holder.isLove.setImageResource(R.mipmap.shoucang);
        } else {
            // Both branches set the icon, so a recycled holder never keeps the previous row's
            // favourite icon.
            holder.isLove.setImageResource(R.mipmap.bushoucang);
        }

        //设置文字
        holder.title.setText(mList.get(position).getTitle());
        holder.itemMessage.setText(mList.get(position).getContent());
        holder.time.setText(mList.get(position).getUpdateTime());
        holder.address.setGravity(Gravity.RIGHT);
        holder.address.setText(mList.get(position).getAreaName());
        holder.itemtype.setText(mList.get(position).getInfoType());
        // The read styling is applied only for read rows and never reset, so a recycled row can
        // keep grey text. item_tendermessages has no new-marker view, so newImage is only hidden
        // where a layout gives one.
        if (mList.get(position).isReadContent()) {
            if (holder.newImage != null) holder.newImage.setVisibility(View.GONE);
            holder.itemMessage.setTextColor(mContext.getResources().getColorStateList(R.color.nice));
            holder.title.setTextColor(mContext.getResources().getColorStateList(R.color.nice));
            holder.time.setTextColor(mContext.getResources().getColorStateList(R.color.nice));
        }
        //点击事件
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {


            @Override
            protected void onNoDoubleClick(View view) {
                // The row listener is optional; with none set, a row tap does nothing. The id,
                // title, content and enshrine code are read from the list at tap time for the
                // bound position.
                if (setitemClick != null) {
                    setitemClick.onItemClick(mList.get(position).getContentId(), position, mList.get(position).getTitle(), mList.get(position).getContent(), mList.get(position).getEnshrineCode());
                }
            }
        });


        holder.isLove.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View view) {


                // Hands the content id and position to the favourite callback; the icon is drawn
                // from the list, so it changes once that row's enshrine code is updated and the
                // row rebound, as setIsLove does.
                setonClick.onItemClick(mList.get(position).getContentId(), position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches each row's views once, when the item is inflated, so binding needs no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView isLove;
        ImageView newImage;
        TextView itemMessage;
        TextView title;
        TextView time;
        TextView address;
        TextView itemtype;

        public ViewHolder(View itemView) {
            super(itemView);
            itemMessage = (TextView) itemView.findViewById(R.id.item_HomeMessage);
            title = (TextView) itemView.findViewById(R.id.itemTitle);
            time = (TextView) itemView.findViewById(R.id.itemTime);
            address = (TextView) itemView.findViewById(R.id.item_tenderAddress);
            itemtype = (TextView) itemView.findViewById(R.id.tender_Types);
            isLove = (ImageView) itemView.findViewById(R.id.tender_love_img);
        }
    }


    public void setOnClickListener(setonClick setonClick) {
        this.setonClick = setonClick;
    }

    public void setItemClickListener(setItemClick setitemClick) {
        this.setitemClick = setitemClick;
    }

    /**
     * Receives the content id and row position when the favourite icon is tapped.
     */
    public interface setonClick {
        void onItemClick(String pagetag, int postion);
    }

    /**
     * Receives the row's content id, position, title, content and enshrine code when the row
     * itself is tapped.
     */
    public interface setItemClick {
        void onItemClick(String pagetag, int postion, String title, String mContent, int isLove);
    }
}
