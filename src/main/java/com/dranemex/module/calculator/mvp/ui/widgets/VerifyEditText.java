/*
 * Four-digit numeric password field that hands the typed code to every registered listener
 * whenever its text reaches exactly CODE_LENGTH characters. The length filter and the text watcher
 * share CODE_LENGTH, so the text can never pass four digits and completion fires on the edit that
 * adds the fourth. Callers empty the field with clearContent and hide the keyboard with
 * hideSoftKeyBoard as separate steps.
 */
package com.dranemex.module.calculator.mvp.ui.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Digit field for the 4-digit password: once the fourth digit is typed, every listener gets the code.
 */
public class VerifyEditText extends AppCompatEditText {

    private static final int CODE_LENGTH = 4;
    private final List<InputCompleteListener> listeners = new ArrayList<>();

    public interface InputCompleteListener {
        void complete(String verifyCode);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The number class brings up a numeric keypad, and the password variation masks the digits
        // as they are typed.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter rejects a fifth digit, so the length check in afterTextChanged is reached at
        // most once per fill.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on any change that leaves exactly four characters, including a
                // programmatic setText of a four-digit string; deleting one digit and retyping it
                // fires again.
                if (s.length() == CODE_LENGTH) {
                    String code = s.toString();
                    // Iterating over a copy lets a listener add another listener inside complete
                    // without a ConcurrentModificationException.
                    for (InputCompleteListener listener : new ArrayList<>(listeners)) {
                        listener.complete(code);
                    }
                }
            }
        });
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice, and no method removes one.
     */
    public void addInputCompleteListener(InputCompleteListener listener) {
        listeners.add(listener);
    }

    public void clearContent() {
        // The empty text reaches afterTextChanged with length 0, so no listener is called.
        setText("");
    }

    public void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
