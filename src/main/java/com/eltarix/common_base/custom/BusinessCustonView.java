/*
 * Shows one text label and an image inside a RelativeLayout, and hands the label back through a
 * callback when the image is tapped. The text is fixed at construction. Only the two-argument
 * constructor stores it and inflates the layout; the attribute-set constructors only call super,
 * so they show no content until initView is called, and then with a null text.
 */
package com.eltarix.common_base.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltarix.common_base.R;

public class BusinessCustonView extends RelativeLayout {
    CallBack mCallBack;
    private Context mContext;
    private String text;
    private ImageView imageView;
    private TextView textView;

    public BusinessCustonView(Context mContext, String text) {
        super(mContext);
        this.mContext = mContext;
        this.text = text;
        initView();
    }

    public BusinessCustonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessCustonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BusinessCustonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each call inflates and adds another child, so calling it again stacks a second copy of the
     * layout.
     */
    public void initView() {
        // The layout is inflated with a null root and then added, so layout_ attributes on its
        // root element are not resolved against this parent.
        View view = View.inflate(mContext, R.layout.custom_item_busniss, null);
        imageView = view.findViewById(R.id.deleteText);
        textView = view.findViewById(R.id.item_text);
        textView.setText(text);
        // The listener checks for a callback at tap time, so setOnCallBack may be called before or
        // after initView; a tap with no callback set does nothing.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.getData(text);
                }
            }
        });
        addView(view);
    }

    public interface CallBack {
        void getData(String data);
    }

    public void setOnCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }
}
