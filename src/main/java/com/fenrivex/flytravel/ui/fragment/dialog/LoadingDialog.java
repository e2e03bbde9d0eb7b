/*
 * Provides a loading dialog fragment whose cancelability is set in its constructor and applied
 * when onCreateDialog builds a Dialog styled with loading_dialog, using the inner dialog_view
 * layout as full-size content.
 */
package com.fenrivex.flytravel.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenrivex.flytravel.R;

/**
 * 加载dialog
 **/
public class LoadingDialog extends BaseDialog{
    /**
     * Defaults to cancelable, so the no-argument constructor gives a dialog the user can dismiss.
     */
    private boolean isCancel  = true;

    public LoadingDialog() {
    }

    public LoadingDialog(boolean isCancel){
        this.isCancel = isCancel;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_loading, null);
        LinearLayout layout = v.findViewById(R.id.dialog_view);

        // Applied on the fragment, which passes it to the dialog it manages; false keeps back
        // presses and outside touches from dismissing it.
        setCancelable(isCancel);
        // 创建自定义样式的Dialog
        Dialog loadingDialog = new Dialog(getActivity(), R.style.loading_dialog);// 加载dialog样式
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局

        return loadingDialog;
    }
}
