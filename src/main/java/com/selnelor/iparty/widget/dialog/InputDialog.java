/*
 * Collects a line of text in a frameless dialog pinned to the bottom of the screen at full width,
 * with a light dim behind it. Callers set the initial text, the length limit and the listener on
 * the instance before showing it. onCreateView applies the initial text, and onActivityCreated
 * applies the limit, focuses the field and asks for the keyboard after a short delay. The commit
 * button reads the text, dismisses the dialog and passes the text to the listener. The keyboard is
 * hidden again when the view is destroyed.
 */
package com.selnelor.iparty.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.selnelor.iparty.R;
import com.selnelor.iparty.utils.AppUtil;

/**
 * 文字输入弹出框
 */
public class InputDialog extends DialogFragment {



    private EditText inputView;
    private Button commitButton;
    private OnInputListener listener;
    /**
     * Read in onCreateView, so it must be set before the dialog is shown. A null or empty value
     * leaves the field blank.
     */
    private String initialText;
    /**
     * A value of zero or less installs no length filter.
     */
    private int maxLength;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_input, container, false);
        inputView = (EditText) rootView.findViewById(R.id.editText);
        commitButton = (Button) rootView.findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(commitClickListener);
        inputView.setFocusable(true);
        if (!TextUtils.isEmpty(initialText))
            inputView.setText(initialText);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity plus MATCH_PARENT width makes the window a full-width strip along the
        // bottom edge. A windowAnimations value of 0 turns off the enter and exit animation.
        params.gravity = Gravity.CLIP_HORIZONTAL | Gravity.BOTTOM;
        params.dimAmount = 0.1f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        params.windowAnimations = 0;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Replaces any filters from the layout with a single LengthFilter. For example, maxLength
        // 20 stops input at 20 characters.
        if (maxLength> 0)
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        inputView.requestFocus();
        showKeyboard(inputView.isFocused());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppUtil.hideSoftInput(inputView);
    }

    public void setInitialText(String content){
        this.initialText = content;
    }

    public void setMaxLength(int length){
        this.maxLength = length;
    }

    public void show(FragmentActivity activity) {
        super.show(activity.getSupportFragmentManager(), InputDialog.class.getSimpleName());
    }

    View.OnClickListener commitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The text is read before dismiss, while the view still exists.
            String content = inputView.getText().toString();
            InputDialog.this.dismiss();
            if (listener != null)
                listener.onInputCommitted(content);
        }
    };

    public void setListener(OnInputListener listener) {
        this.listener = listener;
    }
    private void showKeyboard(final boolean isShow) {
        // The Handler binds to the calling thread's looper, which here is the main thread. The
        // keyboard call runs 100 ms after onActivityCreated returns.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isShow) {
                    // toggleSoftInput flips the keyboard's current state rather than forcing it
                    // open.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
                }
            }
        }, 100);
    }


    public interface OnInputListener {
        public void onInputCommitted(String content);
    }
}
