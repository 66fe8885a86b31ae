/*
 * Horizontal row of three text views built in code: an info line, then a permissions link and a
 * privacy link. The setters only store values. refreshView formats the info line, picks the source
 * name, sets the alignment and hides each link whose URL is empty, so it must run after the
 * setters and again after any change.
 */
package com.seldeno.adlibrary.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldeno.adlibrary.R;

/**
 * 下载类广告的合规信息：应用名、版本、开发者、广告来源，以及可点开的权限与隐私协议链接。
 * 设置各项后调用 refreshView 显示。
 */
public class AdComplianceInfoView extends LinearLayout {

    private final TextView infoText;
    private final TextView permissionText;
    private final TextView privacyText;
    private String appName, appVersion, authorName, permissionsUrl, privacyAgreement;
    private int advertiser;
    private boolean showLeft;

    public AdComplianceInfoView(Context context) {
        this(context, null);
    }

    public AdComplianceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        infoText = text();
        permissionText = text();
        privacyText = text();
        permissionText.setText(R.string.ads_compliance_permissions);
        privacyText.setText(R.string.ads_compliance_privacy);
        // The listeners read the URL fields at click time, so later setters take effect without
        // rebinding.
        permissionText.setOnClickListener(v -> open(permissionsUrl));
        privacyText.setOnClickListener(v -> open(privacyAgreement));
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    /** 广告来源：0 广点通，1 头条，2 快手 */
    public void setAdvertiser(int advertiser) {
        this.advertiser = advertiser;
    }

    /** true 靠左排列，false 居中 */
    public void setShowLeft(boolean showLeft) {
        this.showLeft = showLeft;
    }

    public void refreshView() {
        String[] sources = getResources().getStringArray(R.array.ads_compliance_sources);
        // The advertiser index is clamped into the array: with three names, 5 shows the last name
        // and -1 shows the first.
        infoText.setText(getContext().getString(R.string.ads_compliance_info, nonNull(appName), nonNull(appVersion),
                nonNull(authorName), sources[Math.max(0, Math.min(advertiser, sources.length - 1))]));
        setGravity((showLeft ? Gravity.START : Gravity.CENTER_HORIZONTAL) | Gravity.CENTER_VERTICAL);
        // GONE rather than INVISIBLE, so a hidden link takes no space in the row.
        permissionText.setVisibility(TextUtils.isEmpty(permissionsUrl) ? GONE : VISIBLE);
        privacyText.setVisibility(TextUtils.isEmpty(privacyAgreement) ? GONE : VISIBLE);
    }

    private TextView text() {
        TextView view = new TextView(getContext());
        view.setTextSize(10);
        // Six dp of right padding separates the items; at density 3 that is 18 px.
        view.setPadding(0, 0, (int) (6 * getResources().getDisplayMetrics().density), 0);
        addView(view);
        return view;
    }

    private void open(String url) {
        if (!TextUtils.isEmpty(url)) {
            // NEW_TASK is needed when the view's context is not an activity, such as an
            // application context.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    private static String nonNull(String s) {
        // Keeps the literal text "null" out of the formatted info line.
        return s == null ? "" : s;
    }
}
