/*
 * Builds a title-less dialog of four share buttons and a cancel button. Each share button closes
 * the dialog and starts a Umeng ShareAction that sends the url as a web link to one platform, with
 * results going to the given listener. Nothing is shared until a button is tapped.
 */
package com.valrilor.etshop.umeng;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.valrilor.etshop.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Dialog of share targets (dialog_share). Choosing one shares the url there through Umeng and
 * reports to the listener; "取消" just closes it.
 */
public class ShareDialog extends Dialog {

    public ShareDialog(final Activity activity, final String url, final UMShareListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        // ids and targets pair up by index, so both arrays must keep the same order and length.
        int[] ids = {R.id.share_wechat, R.id.share_circle, R.id.share_qq, R.id.share_sina};
        final SHARE_MEDIA[] targets = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
        for (int i = 0; i < ids.length; i++) {
            // A final copy is made for each pass so that each click handler captures its own
            // platform.
            final SHARE_MEDIA target = targets[i];
            findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    new ShareAction(activity).setPlatform(target).withMedia(new UMWeb(url)).setCallback(listener).share();
                }
            });
        }
        findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
