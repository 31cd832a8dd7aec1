/*
 * A horizontal bar built in code: an image button at the left that fills the bar's height, then a
 * title that takes the rest of the width. Callers set the title text, icon and click handler after
 * construction.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title bar: a left button and the title.
 */
public class SimpleTitleBar extends LinearLayout {
    private final ImageView mLeftBtn;
    private final TextView mTitle;

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeftBtn = new ImageView(context);
        // Gives screen readers a label for the image-only button.
        mLeftBtn.setContentDescription("back");
        addView(mLeftBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        // Zero width with weight 1 makes the title take whatever width the button leaves.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitlte(String title) {
        mTitle.setText(title);
    }

    public void setLeftBtn(int drawableRes, OnClickListener listener) {
        mLeftBtn.setImageResource(drawableRes);
        mLeftBtn.setOnClickListener(listener);
    }
}
