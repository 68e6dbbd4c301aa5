/*
 * Shows one wheel of heights from 140 to 250 and hands the chosen value, as a string, to
 * OnHeightSelectedListener when the button is pressed. ButterKnife binds the wheel in
 * onCreateView. onActivityCreated then sizes the window, fills the list and adapter, adds the
 * change listener and positions the wheel. The listener keeps selectedHeight equal to the entry at
 * the wheel's index, so sure reports one of the list's strings.
 */
package com.selnelor.iparty.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnelor.iparty.R;
import com.selnelor.iparty.widget.wheel.AbstractWheel;
import com.selnelor.iparty.widget.wheel.OnWheelChangedListener;
import com.selnelor.iparty.widget.wheel.WheelVerticalView;
import com.selnelor.iparty.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class HeightPickerDialog extends DialogFragment {
    private static final String TAG = HeightPickerDialog.class.getSimpleName();
    @Bind(R.id.wv)
    WheelVerticalView wv;
    List<String> heights = new ArrayList<>();
    /**
     * Must be one of the list's strings, because the wheel is positioned with a plain indexOf that
     * returns -1 for unknown text.
     */
    private String selectedHeight = "160";
    private OnHeightSelectedListener listener;
    private HeightWheelAdapter wheelAdapter;

    public interface OnHeightSelectedListener {
        void onHeightSelected(String height);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_height_picker, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btn)
    public void sure(View v) {
        if (listener != null) {
            listener.onHeightSelected(selectedHeight);
        }

        // Dismisses whether or not a listener is set.
        dismiss();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        // Screen width minus 32 dp on each side; for example, 1080 px at density 3 gives 888 px.
        int alertDialogWidth = metrics.widthPixels - (int) (32 * metrics.density * 2);
        getDialog().getWindow().setLayout(alertDialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));



        setupWheel();
        wv.setIsTouchCoeff(false);


        wv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // Stored as the same text the wheel shows.
                selectedHeight = heights.get(newValue);
            }
        });

        // "160" is index 20. The listener is already registered, so any change this reports writes
        // that same value back.
        wv.setCurrentItem(heights.indexOf(selectedHeight));


    }

    private void setupWheel() {
        // 111 entries, 140 through 250 inclusive.
        for (int i = 140; i <= 250; i++) {
            heights.add(String.valueOf(i));
        }

        wheelAdapter = new HeightWheelAdapter(getActivity(), heights);
        wv.setViewAdapter(wheelAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound wheel field along with the view.
        ButterKnife.unbind(this);
    }

    public void showDialog(FragmentActivity activity) {
        super.show(activity.getSupportFragmentManager(), TAG);
    }

    public void setOnHeightSelectedListener(OnHeightSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Draws black text at size 22; each item's value is its display text.
     */
    static class HeightWheelAdapter extends AbstractWheelTextAdapter {
        private List<String> items;

        @Override
        public Object getItemValue(int index) {
            return getItemText(index);
        }

        protected HeightWheelAdapter(Context context, List<String> items) {
            super(context);
            this.items = items;
            setTextColor(Color.BLACK);
            setTextSize(22);
        }


        @Override
        public int getItemsCount() {
            return items.size();
        }

        public String getItemText(int index) {
            return items.get(index);
        }
    }

}
