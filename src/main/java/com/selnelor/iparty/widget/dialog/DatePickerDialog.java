/*
 * Shows year, month and day wheels and passes the chosen values as strings to
 * OnDateSelectedListener when the button is pressed. ButterKnife binds the wheels in onCreateView.
 * onActivityCreated then sizes the window, fills the lists and adapters, positions the wheels and
 * adds change listeners. Changing the year or month refills the day list in place, so the day
 * wheel picks up the new length. The day counts come from a static Calendar that all instances
 * share.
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
import java.util.Calendar;
import java.util.List;

public class DatePickerDialog extends DialogFragment {
    private static final String TAG = DatePickerDialog.class.getSimpleName();
    private static final Calendar calendar = Calendar.getInstance();
    private static final int currentYear = calendar.get(Calendar.YEAR);
    private int initDay = calendar.get(Calendar.DAY_OF_MONTH);
    private int initMonth = calendar.get(Calendar.MONTH) + 1;
    private int initYear = calendar.get(Calendar.YEAR);
    /**
     * Starting selection; any value missing from its list opens that wheel on its first entry.
     */
    private int selectedDay = 15;
    private int selectedMonth = 6;
    private int selectedYear = 1990;
    /**
     * Latest year offered, 14 years before the current one.
     */
    private int maxYear = currentYear - 14;
    /**
     * The adapters hold these same list objects, so in-place changes appear after a data-change
     * notification.
     */
    private List<String> years = new ArrayList<String>();
    private List<String> months = new ArrayList<String>();
    private List<String> days = new ArrayList<String>();
    private OnDateSelectedListener listener;

    @Bind(R.id.wv_year)
    WheelVerticalView wvYear;
    @Bind(R.id.wv_month)
    WheelVerticalView wvMonth;
    @Bind(R.id.wv_day)
    WheelVerticalView wvDay;

    private DateWheelAdapter yearAdapter;
    private DateWheelAdapter monthAdapter;
    private DateWheelAdapter dayAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_date_picker, container, false);
        // Must run before onActivityCreated, which uses the bound wheels.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate so the dialog is built without a title.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btn)
    public void sure(View v) {
        if (listener != null) {
            //选取日期 保存信息
            listener.onDateSelected(String.valueOf(selectedYear),String.valueOf(selectedMonth),String.valueOf(selectedDay));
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
        // Colour 0 is fully transparent, so only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        setupWheels();
        wvYear.setIsTouchCoeff(false);
        wvMonth.setIsTouchCoeff(false);
        wvDay.setIsTouchCoeff(false);

        wvYear.setCurrentItem(indexOf(years, "" + selectedYear));
        wvMonth.setCurrentItem(indexOf(months, "" + selectedMonth));
        wvDay.setCurrentItem(indexOf(days, "" + selectedDay));
        // These listeners are added after the initial positioning, so those setCurrentItem calls
        // are not reported to them.
        wvYear.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                String year = years.get(newValue);
                selectedYear = Integer.valueOf(year);
                updateDays();
                // days was refilled in place, so this notification makes the day wheel show the
                // new count, such as 28 or 29 for February.
                dayAdapter.notifyDataChangedEvent();
            }
        });

        wvMonth.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                String month = months.get(newValue);
                selectedMonth = Integer.valueOf(month);
                updateDays();
                dayAdapter.notifyDataChangedEvent();
            }
        });

        wvDay.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                String day = days.get(newValue);
                selectedDay = Integer.valueOf(day);
            }
        });

    }

    private void setupWheels() {
        //年
        for (int i = maxYear - 100; i <= maxYear; i++) {
            years.add(String.valueOf(i));
        }

        //月
        for (int i = 1; i <= 12; i++) {
            months.add(String.valueOf(i));
        }

        //日
        updateDays();

        // Each adapter keeps the list object it is given, not a copy.
        yearAdapter = new DateWheelAdapter(getActivity(), years);
        monthAdapter = new DateWheelAdapter(getActivity(), months);
        dayAdapter = new DateWheelAdapter(getActivity(), days);


        wvYear.setViewAdapter(yearAdapter);
        wvMonth.setViewAdapter(monthAdapter);
        wvDay.setViewAdapter(dayAdapter);
    }


    private void updateDays() {
        // day 1 keeps the calendar from rolling into the next month
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, selectedYear);
        calendar.set(Calendar.MONTH, selectedMonth - 1);

        // Example: year 2000 and month 2 give 29; year 1900 and month 2 give 28.
        int actualMaximum = calendar.getActualMaximum(Calendar.DATE);
        // Cleared and refilled rather than replaced, so dayAdapter keeps reading the same list.
        days.clear();
        for (int i = 1; i <= actualMaximum; i++) {
            days.add(String.valueOf(i));
        }
    }

    private int indexOf(List<String> list, String text) {
        int index = list.indexOf(text);
        // Text not in the list maps to the first entry instead of -1.
        return index < 0 ? 0 : index;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound wheel fields along with the view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void showDialog(FragmentActivity activity) {
        // Uses the class's simple name as the fragment tag.
        super.show(activity.getSupportFragmentManager(), TAG);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String year, String month, String day);
    }

    /**
     * Text adapter over a string list, drawn in black at size 22; each item's value is its display
     * text.
     */
    static class DateWheelAdapter extends AbstractWheelTextAdapter {
        private List<String> items;

        @Override
        public Object getItemValue(int index) {
            return getItemText(index);
        }

        protected DateWheelAdapter(Context context, List<String> items) {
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
