/*
 * Screen for entering a verify code in one of three modes, read from the cal_secret_change_type
 * extra. Mode 3 accepts any entry and offers to save it. Mode 2 first checks the stored code and
 * then takes a new one, and mode 1 checks the stored code and offers to clear it. initData sets
 * the toolbar, tip and lock icon for the mode and registers the input-complete listener, which
 * drives each step. showSuccessDialog confirms the step, updates CalVerifyUtil, and either opens
 * CalMainActivity or finishes.
 */
package com.dranemex.module.calculator.mvp.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.module.calculator.R;
import com.dranemex.module.calculator.mvp.ui.widgets.VerifyEditText;
import com.dranemex.module.calculator.mvp.ui.widgets.dialog.CalPasswordSetSuccessfullyDialog;
import com.dranemex.module.calculator.mvp.ui.widgets.utils.CalVerifyUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

@Route(path = "/calculator/CalChangeVerifyAcitivty")
public class CalChangeVerifyAcitivty extends BaseActivity {

    private VerifyEditText verifyEditText;
    private TextView tipText;
    private TextView toolbarTitle, toolbarRightText;
    private View toolbarDivider;
    private int mType;
    private ImageView lockIcon;
    private TextView firstTipText;
    private CalPasswordSetSuccessfullyDialog successDialog;

    /**
     * The argument only guards against a null edit text; it is the verifyEditText field whose
     * keyboard gets hidden.
     */
    private void hideKeyboard(View keyboard) {
        if (keyboard != null) {
            verifyEditText.hideSoftKeyBoard();
        }
    }

    private void shakeView(TextView textView) {
        // Recolours the tip, then slides it 100 px right, 100 px left and back to 0 within 200 ms.
        textView.setTextColor(getResources().getColor(R.color.update_time_currency_updating));
        ObjectAnimator animator = ObjectAnimator.ofFloat(textView, "translationX", 0, 100, -100, 0);
        animator.setDuration(200);
        animator.start();
    }

    public void showSuccessDialog(String verifyCode, int type) {
        // The negative button reads as a cancel in mode 1 and as a reset in modes 2 and 3; in
        // every mode it only clears the input.
        String noStr = "重新设置";
        if (type == 1) {
            noStr = "取消";
        }

        successDialog = new CalPasswordSetSuccessfullyDialog(this, verifyCode, type);
        successDialog.setYesOnclickListener("确定", new CalPasswordSetSuccessfullyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Modes 2 and 3 save the entered code, open CalMainActivity with cal_main_from set
                // to 1 and cal_is_first true only for mode 3, and then close this screen.
                if (type == 3 || type == 2) {
                    successDialog.dismiss();
                    CalVerifyUtil.setVerifyCode(verifyCode);
                    verifyEditText.clearContent();
                    boolean isFirst = type == 3;
                    ARouter.getInstance().build("/calculator/CalMainActivity")
                            .withInt("cal_main_from",1)
                            .withBoolean("cal_is_first", isFirst)
                            .navigation(CalChangeVerifyAcitivty.this);
                    CalChangeVerifyAcitivty.this.finish();
                } else if (type == 1) {
                    successDialog.dismiss();
                    // Mode 1 overwrites the stored code with an empty string before closing.
                    CalVerifyUtil.setVerifyCode("");
                    ToastUtils.showShort(getResources().getString(R.string.cal_delete_password_succesee));
                    CalChangeVerifyAcitivty.this.finish();
                }
            }
        });
        successDialog.setNoOnclickListener(noStr, new CalPasswordSetSuccessfullyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Dismissing keeps the current step. In mode 2 the tip still shows the new-code
                // prompt, so the next completed entry reopens this dialog.
                verifyEditText.clearContent();
                successDialog.dismiss();
            }
        });
        successDialog.show();

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        toolbarTitle = findViewById(R.id.public_toolbar_title);
        toolbarRightText = findViewById(R.id.public_tootbar_right);
        toolbarDivider = findViewById(R.id.public_toolbar_view);
        firstTipText = findViewById(R.id.cal_veriry_change_tip_tv_0);
        lockIcon = findViewById(R.id.cal_veriry_change_image);
        toolbarTitle.setText(getResources().getString(R.string.cal_password_title));
        toolbarRightText.setVisibility(View.GONE);
        toolbarDivider.setVisibility(View.GONE);

        // A missing extra leaves mType at 0, which matches no branch, so completed entries are
        // ignored.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mType = getIntent().getExtras().getInt("cal_secret_change_type");
        }
        timber.log.Timber.tag(Logger.acan).d(" CalChangeVerifyAcitivty mType " + mType);
        tipText = findViewById(R.id.cal_veriry_change_tip_tv);
        if (mType == 3) {
            toolbarTitle.setText(getResources().getString(R.string.cal_password_title));
            tipText.setText(getResources().getString(R.string.cal_input_first_verify_secret));
            firstTipText.setVisibility(View.VISIBLE);
            lockIcon.setImageResource(R.drawable.cal_lock_open);
        } else if (mType == 2) {
            toolbarTitle.setText(getResources().getString(R.string.cal_change_password_title));
            tipText.setText(getResources().getString(R.string.cal_input_old_secret));
            lockIcon.setImageResource(R.drawable.cal_lock_close);
            firstTipText.setVisibility(View.GONE);
        } else if (mType == 1) {
            toolbarTitle.setText(getResources().getString(R.string.cal_delete_password_title));
            tipText.setText(getResources().getString(R.string.cal_input_old_secret));
            lockIcon.setImageResource(R.drawable.cal_lock_close);
            firstTipText.setVisibility(View.GONE);
        }

        verifyEditText = findViewById(R.id.cal_verify_change_edt);
        verifyEditText.addInputCompleteListener(new VerifyEditText.InputCompleteListener() {
            @Override
            public void complete(String verifyCode) {
                if (mType == 2) {
                    // Mode 2 keeps its step in the tip's text. Once the tip shows the new-code
                    // prompt, the entry is taken as the new code. For example, the old code
                    // matches, the tip switches, and the next entry opens the dialog with type 2.
                    if (tipText.getText().toString().equals(getResources().getString(R.string.cal_input_new_secret))) {
                        //第3步操作，弹出弹框，点确定后，更新密码，进入下一页面，点取消清空密码
                        showSuccessDialog(verifyCode, 2);
                    } else {
                        // A wrong old code shows the retry prompt rather than the new-code prompt,
                        // so the next entry is checked against the stored code again.
                        if (!verifyCode.equals(CalVerifyUtil.getVerifyCode())) {
                            tipText.setText(getResources().getString(R.string.cal_change_retry_verify_secret));
                            verifyEditText.clearContent();
                            shakeView(tipText);
                        } else {
                            //验证成功，输入新密码
                            verifyEditText.clearContent();
                            // The open lock and the new-code prompt mark the second step; the text
                            // comparison above keys on that prompt.
                            lockIcon.setImageResource(R.drawable.cal_lock_open);
                            tipText.setText(getResources().getString(R.string.cal_input_new_secret));
                        }
                    }
                } else if (mType == 1) {
                    //旧密码正确时弹出弹框，点确定后清除密码并关闭页面，点取消清空输入
                    if (!verifyCode.equals(CalVerifyUtil.getVerifyCode())) {
                        tipText.setText(getResources().getString(R.string.cal_change_retry_verify_secret));
                        verifyEditText.clearContent();
                        shakeView(tipText);
                    } else {
                        // On a match the input is cleared before the dialog opens, so choosing the
                        // negative button returns to an empty field.
                        verifyEditText.clearContent();
                        showSuccessDialog(verifyCode, 1);
                    }
                } else if (mType == 3) {
                    //第1步操作，弹出弹框，点确定后，保存密码，进入下一页面，点取消重新设置密码
                    showSuccessDialog(verifyCode, 3);
                }

            }
        });

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Sets the status bar colour and dark icons, then returns the layout id that the
        // findViewById calls in initData rely on.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        return R.layout.cal_verify_change_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard as the screen goes away; the helper skips this when the edit
        // text was never found.
        hideKeyboard(verifyEditText);
    }

}
