/*
 * Runs a calculator screen whose keys all go through onKey, which edits the expression buffer and
 * shows it. On "=", onEqual compares the buffer with the code from CalVerifyUtil; on a match it
 * leaves the screen, otherwise it drops a trailing operator and evaluates. evaluate splits the
 * text into numbers and operators and folds × and ÷ into the current term before adding or
 * subtracting it, so precedence holds without parentheses. The result replaces the buffer, so the
 * next keys continue from it.
 */
package com.dranemex.module.calculator.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.calculator.R;
import com.dranemex.module.calculator.contract.CalMainViewContract;
import com.dranemex.module.calculator.di.DaggerCalMainComponent;
import com.dranemex.module.calculator.mvp.presenter.CalMainPresenter;
import com.dranemex.module.calculator.mvp.ui.widgets.utils.CalVerifyUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The calculator the app hides behind. "cal_main_from" is 1 right after the password was set (the
 * home screen lies below) and 2 from the launcher; "cal_is_first" shows the how-to tip. Pressing "="
 * on the password opens the app, on anything else it computes (× and ÷ before + and -).
 */
@Route(path = "/calculator/CalMainActivity")
public class CalMainActivity extends BaseActivity<CalMainPresenter> implements CalMainViewContract {

    private static final String OPERATORS = "+-×÷";
    private final StringBuilder expression = new StringBuilder();
    private TextView expressionText, resultText;
    private int from;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCalMainComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.cal_main_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        from = getIntent().getIntExtra("cal_main_from", 0);
        boolean isFirst = getIntent().getBooleanExtra("cal_is_first", false);
        findViewById(R.id.cal_main_first_tip).setVisibility(isFirst ? View.VISIBLE : View.GONE);
        expressionText = findViewById(R.id.cal_main_expression);
        resultText = findViewById(R.id.cal_main_result);
        bindKeys(findViewById(R.id.cal_main_keyboard));
    }

    private void bindKeys(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                bindKeys((ViewGroup) child);
            } else {
                // Every leaf of the keyboard layout must be a TextView, because its label text is
                // read as the key.
                child.setOnClickListener(v -> onKey(((TextView) v).getText().toString()));
            }
        }
    }

    private void onKey(String key) {
        int length = expression.length();
        char last = length == 0 ? ' ' : expression.charAt(length - 1);
        if ("C".equals(key)) {
            expression.setLength(0);
            resultText.setText("");
        } else if ("⌫".equals(key)) {
            if (length > 0) {
                expression.setLength(length - 1);
            }
        } else if ("=".equals(key)) {
            onEqual();
            return;
        } else if (OPERATORS.contains(key)) {
            // A new operator replaces a trailing one, so "5+" followed by "×" gives "5×". On an
            // empty buffer it is ignored, so a typed expression never starts with an operator.
            if (length > 0 && OPERATORS.indexOf(last) >= 0) {
                expression.setCharAt(length - 1, key.charAt(0));
            } else if (length > 0) {
                expression.append(key);
            }
        } else if (".".equals(key)) {
            // Only one dot is allowed per number, and a dot that starts a number is written as
            // "0.". For example, "3+" followed by "." gives "3+0.".
            if (!lastNumber().contains(".")) {
                expression.append(lastNumber().isEmpty() ? "0." : ".");
            }
        } else {
            expression.append(key);
        }
        expressionText.setText(expression);
    }

    private String lastNumber() {
        int i = expression.length();
        // Walks back to just after the last operator, so "12+3.4" gives "3.4" and "12+" gives "".
        while (i > 0 && OPERATORS.indexOf(expression.charAt(i - 1)) < 0) {
            i--;
        }
        return expression.substring(i);
    }

    private void onEqual() {
        String code = CalVerifyUtil.getVerifyCode();
        // The comparison uses the buffer exactly as typed, before any trailing operator is
        // trimmed.
        if (!code.isEmpty() && code.contentEquals(expression)) {
            // The password opens the app: from the launcher it starts home, after setting it goes
            // back to the home screen below.
            if (from == 2) {
                ARouter.getInstance().build("/frame/FrameHomeActivity").navigation(this);
            }
            finish();
            return;
        }
        // A trailing operator is dropped, so "7×" is evaluated as "7".
        if (expression.length() > 0 && OPERATORS.indexOf(expression.charAt(expression.length() - 1)) >= 0) {
            expression.setLength(expression.length() - 1);
        }
        if (expression.length() == 0) {
            return;
        }
        try {
            String result = evaluate(expression.toString()).toPlainString();
            resultText.setText(result);
            expression.setLength(0);
            expression.append(result);
        } catch (ArithmeticException | NumberFormatException e) {
            // Reached on division by zero or on a number that BigDecimal cannot parse. The buffer
            // is cleared so input starts over.
            resultText.setText(R.string.cal_error);
            expression.setLength(0);
        }
        expressionText.setText(expression);
    }

    private static BigDecimal evaluate(String expr) {
        List<BigDecimal> numbers = new ArrayList<>();
        List<Character> ops = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < expr.length(); i++) {
            // A sign at the start of a number (a negative result) belongs to the number.
            if (OPERATORS.indexOf(expr.charAt(i)) >= 0 && i > start) {
                // For "-5+2", the '-' at index 0 does not split because i equals start, so the
                // first number is "-5".
                numbers.add(new BigDecimal(expr.substring(start, i)));
                ops.add(expr.charAt(i));
                start = i + 1;
            }
        }
        numbers.add(new BigDecimal(expr.substring(start)));
        // Trace of "2+3×4-6÷2". The numbers are [2,3,4,6,2] and the operators [+,×,-,÷]. Starting
        // with term 2: + gives total 2 and term 3; × gives term 12; - gives total 14, term 6 and
        // sign -; ÷ gives term 3. The final step gives 14-3=11.
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal term = numbers.get(0);
        char sign = '+';
        for (int i = 0; i < ops.size(); i++) {
            char op = ops.get(i);
            BigDecimal number = numbers.get(i + 1);
            if (op == '×') {
                term = term.multiply(number);
            } else if (op == '÷') {
                // Division keeps 10 decimal places, rounded half up, so 1÷3 gives 0.3333333333.
                term = term.divide(number, 10, RoundingMode.HALF_UP);
            } else {
                total = sign == '+' ? total.add(term) : total.subtract(term);
                term = number;
                sign = op;
            }
        }
        total = sign == '+' ? total.add(term) : total.subtract(term);
        // Trailing zeros go, so 6÷2 (3.0000000000) becomes 3. The caller uses toPlainString, so 10
        // (1E+1 after stripping) is shown as "10".
        return total.stripTrailingZeros();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
