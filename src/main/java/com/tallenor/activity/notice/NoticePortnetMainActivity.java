/*
 * Shows a notice screen through the base class with this layout, title and back handler; back
 * returns to MainActivity and closes this screen.
 */
package com.tallenor.activity.notice;

import android.os.Bundle;
import android.view.View;

import com.tallenor.R;
import com.tallenor.activity.MainActivity;
import com.tallenor.common.NoticeBaseActivity;

public class NoticePortnetMainActivity extends NoticeBaseActivity {

    View.OnClickListener backButtonOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            jumpToHome(MainActivity.class);
            finish();
        }
    };

    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        initCommonParam(1, R.layout.notice_portnet_main, "口 岸 公 告", backButtonOnClickListener, null);
        initBottomMeu(1);
    }

}
