// Plain stand-in for the Pangle ad SDK's TTDislikeDialogAbstract: a plain Dialog base for the
// app's dislike dialogs; ad loads answer no-fill.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }
}
