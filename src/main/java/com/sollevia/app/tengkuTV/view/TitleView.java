/*
 * Builds a title bar with a centered text label and a back button at its left edge, both made in
 * code from XML attributes that the constructor reads. The three-argument constructor reads title
 * text, text size, back icon and color, and falls back to defaults when an attribute is absent. It
 * then hands them to init, which creates both child views. The back area finishes the hosting
 * Activity unless a caller swaps its click listener. init must run before setTitle or
 * setCancleClickListener, because it is the only place the two view fields are assigned.
 */
package com.sollevia.app.tengkuTV.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.utils.LogUtil;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 标题栏
 */
public class TitleView extends FrameLayout {
    /**
     * Title label created in init; setTitle writes to it.
     */
    private TextView textView;
    /**
     * Clickable back area that holds the back icon; its listener is set in init and can be
     * replaced later.
     */
    private FrameLayout frameLayout;
    public TitleView(Context context) {
        this(context,null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TitleView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        String title = typedArray.getString(R.styleable.TitleView_title_text);
        // Read as an integer and passed to TextView.setTextSize(float), which treats it as sp, so
        // the default is 16sp.
        float textSize = typedArray.getInteger(R.styleable.TitleView_title_text_size, 16);
        Drawable drawable = typedArray.getDrawable(R.styleable.TitleView_title_back);
        // With no title_back attribute, the app's ic_back mipmap is used, so the image view always
        // gets a drawable.
        if(drawable==null){
            drawable = context.getResources().getDrawable(R.mipmap.ic_back);;
        }
        int textColor = typedArray.getColor(R.styleable.TitleView_title_color,context.getResources().getColor(R.color.normal_text_color));
        init(context, title, drawable, textColor,  textSize);
        typedArray.recycle();
    }

    public void setTitle(String title){
        textView.setText(title);
    }
    private void init(final Context context,String title,Drawable drawable,int textColor,float textSize){
        textView = new TextView(context);
        textView.setText(title);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        // The title is centered on both axes across the whole bar, no matter how wide the back
        // area is.
        LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.gravity = Gravity.CENTER;
        textView.setLayoutParams(lp1);
        // The title is added first and the back area second, so the back area is drawn above the
        // title where they overlap.
        addView(textView);
        frameLayout = new FrameLayout(context);
        // The back area is 38dp wide and as tall as the bar, a larger touch target than the icon
        // itself; with no gravity it sits at the top-start corner.
        LayoutParams lp = new LayoutParams(AutoSizeUtils.dp2px(context,38), LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(lp);
        ImageView img = new ImageView(context);
        // The icon is 15x19 dp, centered vertically, and inset 11dp from the start of the back
        // area.
        LayoutParams lp2 = new LayoutParams(AutoSizeUtils.dp2px(context,15),AutoSizeUtils.dp2px(context,19));
        lp2.gravity = Gravity.START|Gravity.CENTER_VERTICAL;
        lp2.leftMargin = AutoSizeUtils.dp2px(context,11);
        img.setLayoutParams(lp2);
        img.setImageDrawable(drawable);
        frameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(context instanceof Activity){
                    ((Activity) context).finish();
                }else{
                    LogUtil.d("");
                }
            }
        });
        frameLayout.addView(img);
        addView(frameLayout);
    }

    /**
     * Replaces the finish-Activity listener set in init; passing null leaves the back area with no
     * listener.
     */
    public void setCancleClickListener(OnClickListener cancleClickListener) {
        frameLayout.setOnClickListener(cancleClickListener);
    }
}
