/*
 * Feeds a single-choice ListView from two parallel arrays, text and icon, matched by index.
 */
package com.sollevia.app.tengkuTV.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.sollevia.app.tengkuTV.R;

/**
 * Rows of a single-choice ListView: an icon and a text each, checked rows show the radio mark
 * (the rows are CheckedTextViews, so the ListView's checked position drives them).
 */
public class SingleChoiceAdapter extends BaseAdapter {
    private final String[] text;
    private final int[] icon;
    private final Context context;
    /**
     * Applied only once setTextColor has been called; until then rows keep the layout's colour.
     */
    private int textColor;
    private boolean hasTextColor;

    public SingleChoiceAdapter(String[] text, int[] icon, Context context) {
        this.text = text;
        this.icon = icon;
        this.context = context;
    }

    /**
     * Redraws the rows so that rows already on screen pick up the new colour.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        hasTextColor = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes from text alone, so icon must be at least as long or getView goes out of
        // bounds.
        return text.length;
    }

    @Override
    public Object getItem(int position) {
        return text[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; its text and icon are set again below, so neither
        // carries over from its previous position.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_single_choice, parent, false));
        row.setText(text[position]);
        row.setCompoundDrawablesWithIntrinsicBounds(icon[position], 0, 0, 0);
        if (hasTextColor) {
            row.setTextColor(textColor);
        }
        return row;
    }
}
