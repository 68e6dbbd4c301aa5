/*
 * Shows a message with OK and cancel buttons in a title-less dialog sized from the screen width. A
 * static factory stores the message and optional button labels in the arguments bundle. onCreate
 * reads them back, onCreateView inflates the layout, and onActivityCreated binds the views and
 * sizes the window. Click listeners are set on the instance after creation, and each button
 * dismisses the dialog before calling its listener.
 */
package com.selnelor.iparty.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.selnelor.iparty.R;

/**
 * 确认对话框
 */
public class ConfirmDialog extends DialogFragment {
    /**
     * Used as the fragment tag when the dialog is shown.
     */
    private static final String TAG = ConfirmDialog.class.getSimpleName();

    private View rootView;
    private TextView okButton;
    private TextView cancelButton;
    private TextView contentView;
    /**
     * The listeners live only in fields, not in the arguments bundle, so they must be set on the
     * same instance that is shown.
     */
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    private String content = null;
    private String okText = null;
    private String cancelText = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style must be set before super.onCreate. STYLE_NO_TITLE removes the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        super.onCreate(savedInstanceState);

        Bundle arg = getArguments();
        // Bundle.getString with a default returns that default when the key is absent or holds
        // null, so createWithContent gets the stock labels. An empty string is kept as it is, and
        // later hides the button.
        okText = arg.getString("Ok_Text", getString(R.string.dialog_action_ok));
        cancelText = arg.getString("Cancel_Text", getString(R.string.dialog_action_cancel));

        content = arg.getString("content");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_view, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews();

        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        // Leaves a 46dp margin on each side. On a 1080px-wide screen with density 3 the width is
        // 1080 - 3*46*2 = 804px.
        int width = metrics.widthPixels - (int) (metrics.density * 46 * 2);
        getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the inflated layout supply everything that is
        // drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void bindViews() {
        cancelButton = (TextView) rootView.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs. With no listener set, the button
                // only closes it.
                ConfirmDialog.this.dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });

        okButton = (TextView) rootView.findViewById(R.id.btnOk);
        okButton.setSelected(true);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog.this.dismiss();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });

        contentView = (TextView) rootView.findViewById(R.id.tvContent);
        // Each button is hidden when its label is null or empty, so passing "" to
        // createWithButtons gives a single-button dialog.
        if (!TextUtils.isEmpty(okText))
            okButton.setText(okText);
        else
            okButton.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(cancelText))
            cancelButton.setText(cancelText);
        else
            cancelButton.setVisibility(View.GONE);
        contentView.setText(content);
    }

    public void setOkListener(View.OnClickListener listener) {
        this.okListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Only the message is stored, so both button labels fall back to the string resources in
     * onCreate.
     */
    public static ConfirmDialog createWithContent(String content) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("content", content);
        dialog.setArguments(args);
        return dialog;
    }

    public static ConfirmDialog createWithButtons(String okText, String cancelText, String content) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("Ok_Text", okText);
        args.putString("Cancel_Text", cancelText);
        args.putString("content", content);
        dialog.setArguments(args);
        return dialog;
    }

    public void show(FragmentActivity activity) {
        super.show(activity.getSupportFragmentManager(), TAG);
    }
}
