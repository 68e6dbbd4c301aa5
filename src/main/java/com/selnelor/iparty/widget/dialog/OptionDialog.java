/*
 * Shows a list of text options as a vertical column of tappable rows and reports which row was
 * tapped. newInstance stores the options, style and gravity in the arguments. onCreate reads them
 * back and derives the row padding from screen density. onCreateView builds the column in code,
 * and onActivityCreated positions, dims and sizes the window. Each row carries its index as a tag;
 * a tap passes that index to the listener and then dismisses, and a touch listener tints the row
 * while it is pressed.
 */
package com.selnelor.iparty.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selnelor.iparty.R;

/**
 * Dialog类Option选择
 */
public class OptionDialog extends DialogFragment {
    private static final String TAG = OptionDialog.class.getSimpleName();

    private OnOptionClickListener listener;
    private int gravity = Gravity.CENTER;
    private boolean fullScreen;
    private int style;
    private boolean useAltStyle = false;
    /**
     * Vertical padding of each row in pixels, set in onCreate. The column itself gets a third of
     * this value at the top and bottom.
     */
    private int padding;// 项padding

    /**
     * Option labels taken from the arguments. When null, onCreateView returns an empty column.
     */
    private String[] items;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreate has already run by this point, so padding and items are set when the layout is
        // built.
        LinearLayoutCompat mainView = createLayout(getActivity(), container);
        if (items != null)
            addOptionViews(items, mainView);
        return mainView;
    }

    /**
     * 创建布局
     */
    private LinearLayoutCompat createLayout(Context context, ViewGroup container) {
        LinearLayoutCompat layoutCompat = new LinearLayoutCompat(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutCompat.setOrientation(LinearLayoutCompat.VERTICAL);

        layoutCompat.setBackgroundResource(R.drawable.dialog_bg);
        layoutCompat.setLayoutParams(params);
        Drawable dividerDrawable = getResources().getDrawable(R.drawable.horizontal_divider);
        layoutCompat.setDividerDrawable(dividerDrawable);
        // Dividers are drawn only between rows, never above the first row or below the last.
        layoutCompat.setShowDividers(LinearLayoutCompat.SHOW_DIVIDER_MIDDLE);
        layoutCompat.setPadding(0, padding / 3, 0, padding / 3);
        return layoutCompat;
    }

    /**
     * 添加Item views
     */
    private void addOptionViews(String[] options, ViewGroup parent) {
        View.OnClickListener optionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The tag holds the boxed loop index, so toString followed by parseInt
                    // recovers it. For example, the third row yields 2.
                    int index = Integer.parseInt(v.getTag().toString());
                    listener.onOptionClick(index, v);
                }
                // Dismiss runs whether or not a listener is set, and after the listener has been
                // called.
                OptionDialog.this.dismiss();
            }
        };

        for (int i = 0; i < options.length; i++) {
            TextView optionView = new TextView(getContext());
            optionView.setTextColor(Color.parseColor("#333333"));
            optionView.setTextSize(18f);
            optionView.setGravity(Gravity.CENTER);
            optionView.setText(options[i]);
            optionView.setSingleLine(true);
            optionView.setPadding(0, padding, 0, padding);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            optionView.setTag(i);
            optionView.setOnClickListener(optionClickListener);
            // The touch listener returns false, so the click listener still receives the tap after
            // the highlight is applied.
            optionView.setOnTouchListener(highlightListener);
            parent.addView(optionView, params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The density is cut to an int before multiplying. At density 2.75 it becomes 2 and
        // padding is 24px; at density 3 padding is 36px.
        int density = (int) getResources().getDisplayMetrics().density;
        padding = density * 12;

        // style is passed as the theme to setStyle, where 0 selects the default dialog theme. The
        // gravity from the arguments replaces the field's CENTER default.
        style = getArguments().getInt("style");
        gravity = getArguments().getInt("gravity");
        items = getArguments().getStringArray("arrays");
        // The dialog window is created after onCreate, so setStyle here still applies to it.
        setStyle(useAltStyle ? STYLE_NO_FRAME : STYLE_NO_TITLE, style);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;

        params.dimAmount = 0.7f;
        if (fullScreen) {
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
        } else {
            DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
            // Leaves 46dp on each side, for example 1080 - 3*92 = 804px at density 3, while the
            // height wraps the rows.
            int width = metrics.widthPixels - (int) (metrics.density * 46 * 2);
            getDialog().getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
        }
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Style 0 and CENTER gravity are fixed here, so dialogs built this way use the default theme
     * and sit in the middle of the screen.
     */
    public static OptionDialog newInstance(String[] items) {
        OptionDialog dialog = new OptionDialog();
        Bundle args = new Bundle();
        args.putStringArray("arrays", items);
        args.putInt("style", 0);
        args.putInt("gravity", Gravity.CENTER);
        dialog.setArguments(args);
        return dialog;
    }

    public OptionDialog setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(FragmentActivity activity) {
        super.show(activity.getSupportFragmentManager(), TAG);
    }

    /**
     * Index 0 is the idle transparent background and index 1 is the translucent grey pressed tint.
     * Every row shares these same two drawables.
     */
    ColorDrawable[] touchBackgrounds = {
            new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(Color.parseColor("#3f999999"))
    };
    View.OnTouchListener highlightListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN:
                    // Down shows the pressed tint, and up or cancel restores transparency, so a
                    // gesture that ends in cancel also clears the tint.
                    v.setBackgroundDrawable(touchBackgrounds[1]);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setBackgroundDrawable(touchBackgrounds[0]);
                default:
                    break;
            }
            return false;
        }
    };

    public interface OnOptionClickListener {
        public void onOptionClick(int index, View view);
    }
}
