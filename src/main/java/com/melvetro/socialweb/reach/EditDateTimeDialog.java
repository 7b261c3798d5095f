/*
 * A dialog that shows a picked date and time as text, along with a time-zone radio group, a done
 * button and an error line. onCreate must run before any other method, because every view field is
 * looked up there and stays null until then. Callers push rendered text in through the setters and
 * then call updateEditDateTimeButton. That method reads the text back to decide whether the done
 * button is enabled and whether the expired-date error shows.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.melvetro.socialweb.R;

public class EditDateTimeDialog extends AppCompatDialog {

    private TextView dateTextView;
    private TextView timeTextView;
    private Button editDateTimeDone;
    private RadioGroup timezonePickerLayout;
    private RadioButton deviceTimeZoneRadioButton;
    private TextView errorMessageTextView;

    protected EditDateTimeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sched_post_date_time_dialog_layout);
        dateTextView = (TextView) findViewById(R.id.pickDate);
        timeTextView = (TextView) findViewById(R.id.pickTime);
        editDateTimeDone = (Button) findViewById(R.id.editDateTimeDone);
        timezonePickerLayout = (RadioGroup) findViewById(R.id.timezonePickerLayout);
        // The device-zone button is looked up inside the radio group rather than the whole dialog,
        // so the layout must place it as a descendant of timezonePickerLayout.
        deviceTimeZoneRadioButton = (RadioButton) timezonePickerLayout.findViewById(R.id.radio_device_tz);
        errorMessageTextView = (TextView) findViewById(R.id.error_message_view);
    }

    public void setDateDisplayText(String renderedDate) {
        dateTextView.setText(renderedDate);
    }

    public void setTimeDisplayText(String renderedTime) {
        timeTextView.setText(renderedTime);
    }

    /**
     * A date counts as set once any non-empty text is displayed; passing an empty string to
     * setDateDisplayText makes it unset again.
     */
    public boolean isDateSet() {
        return dateTextView.getText() != null && dateTextView.getText().length() > 0;
    }

    public boolean isTimeSet() {
        return timeTextView.getText() != null && timeTextView.getText().length() > 0;
    }

    /**
     * For example, with date and time both set and dateExpired false, the button is enabled and
     * the error hidden; with dateExpired true, the button is disabled and the expired message is
     * shown.
     */
    public void updateEditDateTimeButton(boolean dateExpired) {
        editDateTimeDone.setEnabled(isDateSet() && isTimeSet() && !dateExpired);
        if (dateExpired) {
            showErrorMessage(getContext().getString(R.string.daypart_expired_error_message));
        } else {
            hideErrorMessageView();
        }
    }

    private void showErrorMessage(String message) {
        errorMessageTextView.setText(message);
        errorMessageTextView.setVisibility(View.VISIBLE);
    }

    private void hideErrorMessageView() {
        // Clearing the text as well as setting GONE leaves no old message behind if the view is
        // later made visible again.
        errorMessageTextView.setText("");
        errorMessageTextView.setVisibility(View.GONE);
    }

    /**
     * The group and the button are returned as they are, so callers can read or change the
     * selected zone directly.
     */
    public RadioGroup getTimezonePickerLayout() {
        return timezonePickerLayout;
    }

    public RadioButton getDeviceTimeZoneRadioButton() {
        return deviceTimeZoneRadioButton;
    }
}
