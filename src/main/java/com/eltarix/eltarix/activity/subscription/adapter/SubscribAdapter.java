/*
 * Feeds a RecyclerView with subscription rows of three kinds, chosen by each DataBean's getType().
 * Type 1 uses item_subscrib with ProjectHolder. Types 2 and 3 both inflate item_tendersubscrb, but
 * type 3 is bound through EnterpriseHolder. The adapter owns its backing list: setList replaces
 * its contents and addList appends to it, each then notifying the view. onBindViewHolder formats
 * each row's text and wires its update, delete and detail clicks to callbacks, which the host
 * registers through the setOn... methods before the user taps anything. setNumber zeroes one row's
 * update count and rebinds only that row.
 */
package com.eltarix.eltarix.activity.subscription.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eltarix.common_base.util.NoDoubleClickListener;
import com.eltarix.eltarix.R;
import com.eltarix.eltarix.activity.subscription.bean.SubscribBean;
import com.eltarix.eltarix.utils.Visib;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder type is the generic RecyclerView.ViewHolder because onBindViewHolder casts each
 * holder to ProjectHolder, TenderHolder or EnterpriseHolder according to the row's type.
 */
public class SubscribAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list: setList and addList copy elements into it with addAll, so later
     * changes to the caller's list do not show up here unless it is passed in again.
     */
    private List<SubscribBean.DataBean> list;
    private Context mContext;
    /**
     * itemClickListener is called from the detail click of every row type without a null check, so
     * it must be registered before any row is tapped.
     */
    private onItemClickListener itemClickListener;
    /**
     * projectUpdateClick serves type 1 rows and is null-checked before use; tenderUpdateClick
     * serves type 2 and enterpriseUpdateClick serves type 3, and neither of those is checked.
     */
    private onProjectUpdateItemListener projectUpdateClick;
    private onTenderUpdateItemListener tenderUpdateClick;
    /**
     * deleteClick receives deletes from both type 1 rows (null-checked) and type 2 rows (called
     * directly); type 3 deletes go to enterprisedeleteClick instead.
     */
    private onDeleteItemListener deleteClick;
    private onEnterProjectUpdateItemListener enterpriseUpdateClick;
    private onDeleteEnterItemListener enterprisedeleteClick;

    /**
     * The context is used only to obtain the LayoutInflater in onCreateViewHolder. The list starts
     * empty, so getItemCount returns 0 until setList or addList supplies rows.
     */
    public SubscribAdapter(Context context) {
        this.mContext = context;
        this.list = new ArrayList<>();
    }

    /**
     * Clears before copying, so passing null leaves the adapter empty; notifyDataSetChanged runs
     * in both cases.
     */
    public void setList(List<SubscribBean.DataBean> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing rows. A null argument changes nothing and sends no notification,
     * while an empty list still triggers a full notifyDataSetChanged.
     */
    public void addList(List<SubscribBean.DataBean> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    //企业库订阅：添加类型
    @Override
    public int getItemViewType(int position) {
        // The view type equals the row's type for 1, 2 and 3; any other type value gives view type
        // 0.
        if (list.get(position).getType() == 1) {//项目类型
            return 1;
        } else if (list.get(position).getType() == 2) { //招投标类型
            return 2;
        } else if (list.get(position).getType() == 3) { //企业类型
            return 3;
        }
        return 0;
    }

    /**
     * 更新字段置为没有更新
     */
    public void setNumber(int selectItem) {
        // selectItem must be a valid index into the list. Only that row is rebound, and it then
        // takes the getUpdateCountSum() == 0 branch of onBindViewHolder: the badge is hidden and
        // the text becomes 暂无更新.
        list.get(selectItem).setUpdateCountSum(0);
        notifyItemChanged(selectItem);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 2 and 3 share a layout but get different holder classes, so the casts in
        // onBindViewHolder match. Passing parent with attachToRoot false gives correct layout
        // params and leaves attaching to RecyclerView.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_subscrib, parent, false);
            return new ProjectHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tendersubscrb, parent, false);
            return new TenderHolder(view);
        } else if (viewType == 3) {
            //企业库订阅：UI暂用招投标的
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tendersubscrb, parent, false);
            return new EnterpriseHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the row's type rather than on the holder class. The branches agree because
        // getItemViewType returned the same number when the holder was created, so each cast below
        // matches the holder actually built.
        if (list.get(position).getType() == 1) {//项目类型
            //更新文章00条
            if (list.get(position).getUpdateCountSum() != 0) {
                // Counts of 100000 or more are capped in the text: 2500 shows as 更新2500条消息, while
                // 150000 shows as 更新10w+条消息. Any nonzero count also makes the shape_Subscrib badge
                // visible.
                if (list.get(position).getUpdateCountSum() >= 100000) {
                    ((ProjectHolder) holder).sub_zwgx.setText("更新10w+条消息");
                } else {
                    ((ProjectHolder) holder).sub_zwgx.setText("更新" + list.get(position).getUpdateCountSum() + "条消息");
                }
                ((ProjectHolder) holder).shape_Subscrib.setVisibility(View.VISIBLE);
            } else {
                ((ProjectHolder) holder).shape_Subscrib.setVisibility(View.GONE);
                ((ProjectHolder) holder).sub_zwgx.setText("暂无更新");
            }
            //内容
            if (Visib.isNoNull(list.get(position).getTitle())) {
                ((ProjectHolder) holder).title.setText(list.get(position).getTitle());
            } else {
                ((ProjectHolder) holder).title.setText("项目订阅");
            }
            // Fields are set when non-empty and cleared otherwise, so a recycled holder does not
            // keep text from an earlier row.
            if (Visib.isNoNull(list.get(position).getProTypemappingName())) {
                ((ProjectHolder) holder).proType.setText(list.get(position).getProTypemappingName().replace(",", " | "));
            } else {
                ((ProjectHolder) holder).proType.setText("");
            }
            // Removes every occurrence of the four listed city names when a comma follows them,
            // then joins the remaining comma-separated names with " | ". For example, "北京,朝阳区"
            // becomes "朝阳区" and "河北,石家庄" becomes "河北 | 石家庄".
            if (Visib.isNoNull(list.get(position).getIareasName())) {
                ((ProjectHolder) holder).myAddress.setText(list.get(position).getIareasName().replace("北京,", "").replace("上海,", "").replace("天津,", "").replace("重庆,", "").replace(",", " | "));
            } else {
                ((ProjectHolder) holder).myAddress.setText("");
            }
            if (Visib.isNoNull(list.get(position).getProRogressName())) {
                ((ProjectHolder) holder).proStage.setText(list.get(position).getProRogressName().replace(",", " | "));
            } else {
                ((ProjectHolder) holder).proStage.setText("");
            }
            //按钮点击
            ((ProjectHolder) holder).updateProject.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The whole DataBean is handed over, not just its id. Because of the null
                    // check, the button does nothing if no project update listener has been
                    // registered.
                    if (projectUpdateClick != null) {
                        projectUpdateClick.itemUpdateClick(list.get(position));
                    }
                }
            });
            ((ProjectHolder) holder).deleteProject.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (deleteClick != null) {
                        // Passes the row id, the position captured when this row was bound, and
                        // type 1, so the single deleteClick receiver can tell these rows from type
                        // 2 deletes.
                        deleteClick.itemDeleteClick(list.get(position).getId(), position, list.get(position).getType());
                    }
                }
            });
            //详情点击
            ((ProjectHolder) holder).itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The keys string is sent along with id, position and type, the same way for
                    // all three row types.
                    itemClickListener.itemClick(list.get(position).getId(), position, list.get(position).getType(), list.get(position).getKeys());
                }
            });
        } else if (list.get(position).getType() == 2) {//招投标类型
            //内容
            if (Visib.isNoNull(list.get(position).getTitle())) {
                ((TenderHolder) holder).tendertitle.setText(list.get(position).getTitle());
            } else {
                ((TenderHolder) holder).tendertitle.setText("招标订阅");
            }
            // For type 2 rows the type line comes from getMsgTypesName, whereas type 1 uses
            // getProTypemappingName and type 3 uses getProRogressName.
            if (Visib.isNoNull(list.get(position).getMsgTypesName())) {
                ((TenderHolder) holder).tenderType.setText(list.get(position).getMsgTypesName().replace(",", " | "));
            } else {
                ((TenderHolder) holder).tenderType.setText("");
            }
            if (Visib.isNoNull(list.get(position).getIareasName())) {
                ((TenderHolder) holder).tenderAddress.setText(list.get(position).getIareasName().replace("北京,", "").replace("上海,", "").replace("天津,", "").replace("重庆,", "").replace(",", " | "));
            } else {
                ((TenderHolder) holder).tenderAddress.setText("");
            }
            // Keys are shown with the same comma-to-" | " formatting as the other list fields and
            // are cleared when empty, so a recycled holder does not keep an earlier row's keys.
            if (Visib.isNoNull(list.get(position).getKeys())) {
                ((TenderHolder) holder).tenderKey.setText(list.get(position).getKeys().replace(",", " | "));
            } else {
                ((TenderHolder) holder).tenderKey.setText("");
            }

            //更新文章00条
            if (list.get(position).getUpdateCountSum() != 0) {
                // Same 100000 cap and badge rule as the type 1 branch, written to tenderNo and
                // shapeRed.
                if (list.get(position).getUpdateCountSum() >= 100000) {
                    ((TenderHolder) holder).tenderNo.setText("更新10w+条消息");
                } else {
                    ((TenderHolder) holder).tenderNo.setText("更新" + list.get(position).getUpdateCountSum() + "条消息");
                }
                ((TenderHolder) holder).shapeRed.setVisibility(View.VISIBLE);
            } else {
                ((TenderHolder) holder).tenderNo.setText("暂无更新");
                ((TenderHolder) holder).shapeRed.setVisibility(View.GONE);
            }

            //按钮点击
            ((TenderHolder) holder).updateTender.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {//更新
                    // tenderUpdateClick is called directly, so type 2 rows need
                    // setOnUpdateItemOnClick to have been given an onTenderUpdateItemListener
                    // before the button is tapped.
                    tenderUpdateClick.itemUpdateClick(list.get(position));
                }
            });
            ((TenderHolder) holder).deleteTender.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {//删除
                    // Type 2 deletes share the deleteClick receiver with type 1 rows; the type
                    // argument tells them apart.
                    deleteClick.itemDeleteClick(list.get(position).getId(), position, list.get(position).getType());
                }
            });
            //详情点击
            ((TenderHolder) holder).itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    itemClickListener.itemClick(list.get(position).getId(), position, list.get(position).getType(), list.get(position).getKeys());
                }
            });
        } else if (list.get(position).getType() == 3) {//企业库，暂用招投标的UI
            EnterpriseHolder enterHolder = (EnterpriseHolder) holder;
            // Type 3 reuses the tender layout, so this label is rewritten to 项目阶段 on every bind,
            // and tenderType below shows getProRogressName instead of message types.
            enterHolder.xmJieduan.setText("项目阶段");  //写死的
            //内容
            if (Visib.isNoNull(list.get(position).getTitle())) {
                enterHolder.tendertitle.setText(list.get(position).getTitle());
            } else {
                // The fallback title is the same 招标订阅 text that type 2 rows use.
                enterHolder.tendertitle.setText("招标订阅");
            }
            if (Visib.isNoNull(list.get(position).getProRogressName())) {
                enterHolder.tenderType.setText(list.get(position).getProRogressName().replace(",", " | "));
            } else {
                enterHolder.tenderType.setText("");
            }
            if (Visib.isNoNull(list.get(position).getIareasName())) {
                enterHolder.tenderAddress.setText(list.get(position).getIareasName().replace("北京,", "").replace("上海,", "").replace("天津,", "").replace("重庆,", "").replace(",", " | "));
            } else {
                enterHolder.tenderAddress.setText("");
            }
            if (Visib.isNoNull(list.get(position).getKeys())) {
                enterHolder.tenderKey.setText(list.get(position).getKeys().replace(",", " | "));
            } else {
                enterHolder.tenderKey.setText("");
            }

            //更新文章00条
            if (list.get(position).getUpdateCountSum() != 0) {
                if (list.get(position).getUpdateCountSum() >= 100000) {
                    enterHolder.tenderNo.setText("更新10w+条消息");
                } else {
                    enterHolder.tenderNo.setText("更新" + list.get(position).getUpdateCountSum() + "条消息");
                }
                enterHolder.shapeRed.setVisibility(View.VISIBLE);
            } else {
                enterHolder.tenderNo.setText("暂无更新");
                enterHolder.shapeRed.setVisibility(View.GONE);
            }
            //按钮点击
            enterHolder.updateTender.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {//更新
                    // Type 3 updates go to enterpriseUpdateClick, called without a null check, so
                    // setOnUpdateEnterItemOnClick must be called before these rows can be tapped.
                    enterpriseUpdateClick.itemUpdateClick(list.get(position));
                }
            });
            enterHolder.deleteTender.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {//删除
                    // Type 3 deletes have their own receiver, enterprisedeleteClick, registered
                    // through setOnDeleteEnterItemOnClick; it is called directly, with the type
                    // value 3.
                    enterprisedeleteClick.itemDeleteClick(list.get(position).getId(), position, list.get(position).getType());
                }
            });
            //详情点击
            enterHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    itemClickListener.itemClick(list.get(position).getId(), position, list.get(position).getType(), list.get(position).getKeys());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts exactly the rows held in the adapter's own list, which starts empty.
        return list.size();
    }

    /**
     * Looks up each child view once per inflated item_subscrib, so rebinding a recycled holder
     * does not repeat findViewById. shape_Subscrib is only shown or hidden by onBindViewHolder,
     * never given text.
     */
    public class ProjectHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout updateProject;
        private ConstraintLayout deleteProject;
        private TextView sub_zwgx;
        private TextView title;
        private TextView myAddress;
        private TextView proType;
        private TextView proStage;
        private TextView shape_Subscrib;

        ProjectHolder(View view) {
            super(view);
            updateProject = view.findViewById(R.id.updateProject);
            deleteProject = view.findViewById(R.id.deleteProject);
            sub_zwgx = view.findViewById(R.id.sub_zwgx);
            title = view.findViewById(R.id.subName);
            myAddress = view.findViewById(R.id.yewuAddress);
            proType = view.findViewById(R.id.yewuTypes);
            proStage = view.findViewById(R.id.projectJieduan);
            shape_Subscrib = view.findViewById(R.id.shape_Subscrib);
        }
    }

    /**
     * Holds views from item_tendersubscrb for type 2 rows; every field is filled from that layout
     * in the constructor.
     */
    public class TenderHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout updateTender;
        private ConstraintLayout deleteTender;
        private TextView tenderNo;
        private TextView tendertitle;
        private TextView tenderAddress;
        private TextView tenderKey;
        private TextView tenderType;
        private TextView shapeRed;
        private TextView xmJieduan;

        TenderHolder(View view) {
            super(view);
            updateTender = view.findViewById(R.id.updateTender);
            deleteTender = view.findViewById(R.id.deleteTender);
            tenderNo = view.findViewById(R.id.sub_tenderrefinsh);
            tendertitle = view.findViewById(R.id.tenderSubName);
            tenderAddress = view.findViewById(R.id.tenderAddress);
            tenderKey = view.findViewById(R.id.tenderKeys);
            tenderType = view.findViewById(R.id.tenderType);
            shapeRed = view.findViewById(R.id.shapeRed);
            xmJieduan = view.findViewById(R.id.xmJieduan);
        }
    }

    //企业库
    public class EnterpriseHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout updateTender;
        private ConstraintLayout deleteTender;
        private TextView tenderNo;
        private TextView tendertitle;
        private TextView tenderAddress;
        private TextView tenderKey;
        private TextView tenderType;
        private TextView shapeRed;
        private TextView xmJieduan;

        EnterpriseHolder(View view) {
            super(view);
            updateTender = view.findViewById(R.id.updateTender);
            deleteTender = view.findViewById(R.id.deleteTender);
            tenderNo = view.findViewById(R.id.sub_tenderrefinsh);
            tendertitle = view.findViewById(R.id.tenderSubName);
            tenderAddress = view.findViewById(R.id.tenderAddress);
            tenderKey = view.findViewById(R.id.tenderKeys);
            tenderType = view.findViewById(R.id.tenderType);
            shapeRed = view.findViewById(R.id.shapeRed);
            xmJieduan = view.findViewById(R.id.xmJieduan);
        }
    }

    //接口回调
    public interface onItemClickListener {
        /**
         * Receives the row id, the position captured when the row was bound, the row type and its
         * keys string.
         */
        void itemClick(int id, int position, int type, String keys);
    }

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //更新的接口回调
    public interface onProjectUpdateItemListener {
        void itemUpdateClick(SubscribBean.DataBean bean);
    }

    /**
     * Shares its name with the tender setter below; Java picks the overload from the argument's
     * declared interface. Both interfaces take a DataBean and return void, so a bare lambda
     * argument is ambiguous and needs a cast or a typed variable.
     */
    public void setOnUpdateItemOnClick(onProjectUpdateItemListener projectUpdateClick) {
        this.projectUpdateClick = projectUpdateClick;
    }

    public interface onTenderUpdateItemListener {
        void itemUpdateClick(SubscribBean.DataBean bean);
    }

    public void setOnUpdateItemOnClick(onTenderUpdateItemListener tenderUpdateClick) {
        // Required for type 2 rows, since their update button calls this listener without a null
        // check.
        this.tenderUpdateClick = tenderUpdateClick;
    }

    //删除订阅
    public interface onDeleteItemListener {
        void itemDeleteClick(int id, int position, int type);
    }

    /**
     * One receiver for both type 1 and type 2 deletes; for type 1 rows it may be left unset, but
     * not for type 2 rows.
     */
    public void setOnDeleteItemOnClick(onDeleteItemListener deleteClick) {
        this.deleteClick = deleteClick;
    }

    public interface onEnterProjectUpdateItemListener {
        void itemUpdateClick(SubscribBean.DataBean bean);
    }

    public void setOnUpdateEnterItemOnClick(onEnterProjectUpdateItemListener enterpriseUpdateClick) {
        // Required for type 3 rows, since their update button calls enterpriseUpdateClick without
        // a null check.
        this.enterpriseUpdateClick = enterpriseUpdateClick;
    }

    public interface onDeleteEnterItemListener {
        void itemDeleteClick(int id, int position, int type);
    }

    /**
     * Required for type 3 rows, since their delete button calls enterprisedeleteClick without a
     * null check.
     */
    public void setOnDeleteEnterItemOnClick(onDeleteEnterItemListener enterprisedeleteClick) {
        this.enterprisedeleteClick = enterprisedeleteClick;
    }
}
