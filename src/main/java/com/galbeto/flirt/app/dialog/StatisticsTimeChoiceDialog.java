package com.galbeto.flirt.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import com.galbeto.flirt.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 底部日期选择框（生日）。日期格式 yyyy-MM-dd，timeS 能解析时从它开始。
 */
public class StatisticsTimeChoiceDialog extends Dialog {
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public StatisticsTimeChoiceDialog(Activity activity, String timeS, int theme, StatisticsTimeChoiceListener listener) {
        super(activity, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_time_choice);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        DatePicker datePicker = findViewById(R.id.dp_date);
        datePicker.setMaxDate(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(timeS));
        } catch (Exception e) {
            // 没有可用的起始日期，从今天开始
        }
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            Calendar chosen = Calendar.getInstance();
            chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            listener.onOKBtnClick(format.format(chosen.getTime()));
            dismiss();
        });
    }

    public interface StatisticsTimeChoiceListener {
        void onOKBtnClick(String chooseDate);
    }
}
