/*
 * Keeps the VersionBean given at construction and fills the views in onCreate, which runs when the
 * dialog is first shown. The version name goes into a format string, and the notes come from
 * Util.showText with the two description fields. The button only forwards its view to the
 * listener; the dialog does not dismiss itself.
 */
package com.sollevia.app.tengkuTV.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.VersionBean;
import com.sollevia.app.tengkuTV.utils.Util;

/**
 * Shows a newer version (name and notes); its button hands the tap to the VersionUpdateListener,
 * which downloads the APK.
 */
public class VersionUpdateDialog extends Dialog {
    private VersionBean bean;
    private VersionUpdateListener listener;

    public VersionUpdateDialog(Context context, VersionBean bean) {
        super(context, R.style.CommonDialog);
        // bean is read in onCreate, so it must not be null by the time the dialog is shown.
        this.bean = bean;
    }

    public void setVersionUpdateListener(VersionUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_update);
        TextView name = findViewById(R.id.version_name);
        TextView des = findViewById(R.id.version_des);
        name.setText(getContext().getString(R.string.start_new_version, bean.getV_name()));
        des.setText(Util.showText(bean.getV_des(), bean.getV_des_z()));
        findViewById(R.id.version_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the button does nothing.
                if (listener != null) {
                    listener.versionUpdate(v);
                }
            }
        });
    }

    public interface VersionUpdateListener {
        void versionUpdate(View view);
    }
}
