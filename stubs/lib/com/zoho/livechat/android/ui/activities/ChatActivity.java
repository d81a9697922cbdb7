// Stand-in for the Zoho SalesIQ (Mobilisten) SDK screen com.zoho.livechat.android.ui.activities
// .ChatActivity; the SDK and Zoho's SalesIQ service can't be had. The tree's
// ArticleDepartmentsFragment opens it with extra "chid". With no service there is no chat: the
// screen only says so.
package com.zoho.livechat.android.ui.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ZohoLiveChat;

/** The chat screen of chat "chid": here a message that chat is not available. */
public class ChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ZohoLiveChat.getApplicationManager().setApplication(getApplication());
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.siq_chat_unavailable);
        setContentView(message);
    }
}
