// Stand-in for Android-PickerView 4 (com.bigkoo.pickerview.configure.PickerOptions): the settings an OptionsPickerBuilder collects.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public View.OnClickListener cancelListener;
    public String textContentCancel = "Cancel";
    public String textContentConfirm = "OK";
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
    public int bgColorTitle = Color.LTGRAY;
    /** Whether a touch outside the picker closes it. */
    public boolean cancelable = true;
    /** Linked pickers only: reset the following columns when one changes (N-pickers are not linked). */
    public boolean isRestoreItem;
    /** True: a centred dialog; false: a sheet at the bottom of the screen. */
    public boolean isDialog;
}
