// Stand-in for ChatKit 0.3.x MessageInput: an attachment button, a text field and a send button.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class MessageInput extends LinearLayout {

    public interface InputListener {
        boolean onSubmit(CharSequence input);
    }

    public interface AttachmentsListener {
        void onAddAttachments();
    }

    private EditText inputEditText;
    private ImageButton attachmentButton;
    private ImageButton sendButton;
    private InputListener inputListener;
    private AttachmentsListener attachmentsListener;

    public MessageInput(Context context) {
        this(context, null);
    }

    public MessageInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        attachmentButton = new ImageButton(context);
        attachmentButton.setImageResource(android.R.drawable.ic_menu_gallery);
        attachmentButton.setContentDescription("Attach");
        attachmentButton.setVisibility(GONE);
        attachmentButton.setOnClickListener(v -> {
            if (attachmentsListener != null) {
                attachmentsListener.onAddAttachments();
            }
        });
        addView(attachmentButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        inputEditText = new EditText(context);
        inputEditText.setMaxLines(5);
        addView(inputEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        sendButton = new ImageButton(context);
        sendButton.setImageResource(android.R.drawable.ic_menu_send);
        sendButton.setContentDescription("Send");
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(v -> {
            if (inputListener != null && inputListener.onSubmit(inputEditText.getText())) {
                inputEditText.setText("");
            }
        });
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sendButton.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setAttachmentsListener(AttachmentsListener attachmentsListener) {
        this.attachmentsListener = attachmentsListener;
        // Here the listener alone decides whether the attachment button shows; in ChatKit a layout
        // attribute shows it, and setting a listener does not.
        attachmentButton.setVisibility(attachmentsListener == null ? GONE : VISIBLE);
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public ImageButton getButton() {
        return sendButton;
    }
}
