/*
 * Chat with one user, opened through startChat with that user's IM code and nickname. The IM
 * service is not reachable here: the messages sent are kept in memory per user code for as
 * long as the app runs, and shown under the nickname.
 */
package com.torteren.secondmoveliveproject.TXKit.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torteren.secondmoveliveproject.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatActivity extends AppCompatActivity {

    private static final Map<String, List<String>> MESSAGES = new HashMap<>();

    private String userCode;
    private TextView tvMessages;
    private EditText etInput;

    public static void startChat(Context context, String userCode, String nick) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra("userCode", userCode).putExtra("nick", nick));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_local);
        userCode = getIntent().getStringExtra("userCode");
        ((TextView) findViewById(R.id.tv_chat_local_nick)).setText(getIntent().getStringExtra("nick"));
        tvMessages = findViewById(R.id.tv_chat_local_messages);
        etInput = findViewById(R.id.et_chat_local_input);
        findViewById(R.id.tv_chat_local_send).setOnClickListener(v -> send());
        showMessages();
    }

    private void send() {
        String text = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        List<String> messages = MESSAGES.get(userCode);
        if (messages == null) {
            messages = new ArrayList<>();
            MESSAGES.put(userCode, messages);
        }
        messages.add(text);
        etInput.setText("");
        showMessages();
    }

    private void showMessages() {
        List<String> messages = MESSAGES.get(userCode);
        tvMessages.setText(messages == null ? "" : TextUtils.join("\n", messages));
    }
}
