/*
 * A read-only field that opens a dialog listing the options' values when tapped and stores the
 * picked KeyValue. validate and getValue read only that pick, never the text in the field.
 */
package com.brivetor.android.sdk.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.brivetor.android.sdk.api.KeyValue;

import java.util.ArrayList;

/**
 * A choice of the payment form: a tap lists the option labels, and the value is the key of the one
 * picked. Nothing picked shows the error message.
 */
public class FormSelect extends EditText implements View.OnClickListener, DialogInterface.OnClickListener {
    private ArrayList<KeyValue> data = new ArrayList<>();
    private String errorMessage;
    private KeyValue selected;

    public FormSelect(Context context) {
        super(context);
        // Not focusable, so a tap goes to the click listener instead of starting text input.
        setFocusable(false);
        setOnClickListener(this);
    }

    public void setValidator(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setData(ArrayList<KeyValue> data) {
        // Null becomes an empty list, so a tap on a field without options opens an empty dialog
        // instead of failing.
        this.data = data != null ? data : new ArrayList<KeyValue>();
    }

    public boolean validate() {
        setError(selected == null ? errorMessage : null);
        return selected != null;
    }

    public String getValue() {
        // Nothing picked gives "", never null.
        return selected == null ? "" : selected.key;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void onClick(View view) {
        String[] labels = new String[data.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = data.get(i).value;
        }
        new AlertDialog.Builder(getContext()).setTitle(getHint()).setItems(labels, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is an index into labels, and labels were built in the same order as data, so it
        // maps straight back to the picked entry.
        selected = data.get(which);
        setText(selected.value);
        // Clears any error left by an earlier failed validate.
        setError(null);
    }
}
