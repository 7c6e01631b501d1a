/*
 * Builds one row per TITLES entry into timing_items, tags each row with its index, and keeps the
 * highlighted index in selected. A tap on a normal row sets selected, repaints every row and
 * reports the index. The custom row only forwards the tap to customClick; the caller marks it
 * afterwards through setCustomTime. The setters change the highlight but never call the listener,
 * so the pop-up can mirror a timer that was set elsewhere.
 */
package com.sollevia.app.tengkuTV.view;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollevia.app.tengkuTV.R;

/**
 * Bottom popup of the sleep timer. Row positions are the timer types: 0 close, 1-3 one to three
 * chapters, 4-6 30/60/90 minutes, 7 custom. The chosen row is highlighted; the custom row opens the
 * caller's picker instead of choosing.
 */
public class TimingPop implements View.OnClickListener {
    /**
     * The index order is the timer type, so reordering this array changes what each position means
     * to the listener.
     */
    private static final int[] TITLES = {R.string.close, R.string.play_current, R.string.play_two, R.string.play_three,
            R.string.thirty, R.string.sixty, R.string.ninety, R.string.custom};
    private static final int CUSTOM = 7;

    private Context context;
    private PopupWindow popupWindow;
    /**
     * Sized from TITLES so that rows[i] lines up with TITLES[i] and with each row's tag.
     */
    private TextView[] rows = new TextView[TITLES.length];
    private OnItemClickListener onItemClickListener;
    private View.OnClickListener customClick;
    private int selected = 0;

    public TimingPop(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_timing, null);
        LinearLayout items = view.findViewById(R.id.timing_items);
        for (int i = 0; i < TITLES.length; i++) {
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_timing, items, false);
            row.setText(TITLES[i]);
            // The tag carries the index for onClick to read back.
            row.setTag(i);
            row.setOnClickListener(this);
            items.addView(row);
            rows[i] = row;
        }
        view.findViewById(R.id.cancel).setOnClickListener(this);
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        // Paints the first highlight; selected starts at 0, so "close" shows as chosen.
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setCustomClick(View.OnClickListener customClick) {
        this.customClick = customClick;
    }

    public void show(View parent) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Shows "close" as chosen; the listener is not called.
     */
    public void setCancel() {
        selected = 0;
        refresh();
    }

    /**
     * Shows the custom time as chosen; null puts the plain custom label back.
     */
    public void setCustomTime(String time) {
        if (time == null) {
            rows[CUSTOM].setText(R.string.custom);
        } else {
            rows[CUSTOM].setText(time);
            selected = CUSTOM;
        }
        refresh();
    }

    /**
     * There is no range check, so a position outside 0..7 highlights no row.
     */
    public void setTimePosition(int position) {
        selected = position;
        refresh();
    }

    /**
     * The two- and three-chapter rows are hidden in random mode.
     */
    public void setShowTwoThree(boolean show) {
        rows[2].setVisibility(show ? View.VISIBLE : View.GONE);
        rows[3].setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Every row is repainted, so the previous choice loses its highlight without being tracked
     * separately.
     */
    private void refresh() {
        for (int i = 0; i < rows.length; i++) {
            rows[i].setTextColor(context.getResources().getColor(i == selected ? R.color.select_book_color : R.color.white));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
            return;
        }
        // Past the cancel check, the only clickable views are rows, whose tags are Integer
        // indexes.
        int position = (int) v.getTag();
        if (position == CUSTOM) {
            if (customClick != null) {
                // selected is left unchanged here, so the old highlight stays until setCustomTime
                // is called.
                customClick.onClick(v);
            }
            return;
        }
        selected = position;
        refresh();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
