/*
 * A dialog that edits a text bubble's words. setBubbleTextView fills the field with the view's
 * current text and remembers the view. The OK button passes that view and the typed text to the
 * registered CompleteCallBack, then closes the dialog. setBubbleTextView is meant to be called
 * before the dialog is shown; otherwise OK reports a null view.
 */
package com.bramerel.squarephotolab.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bramerel.squarephotolab.R;

/**
 * Edits the text of a TextView: it opens with that view's text, and OK hands the typed text to
 * the CompleteCallBack together with the view.
 */
public class BubbleInputDialog extends Dialog {

    public interface CompleteCallBack {
        void onComplete(View bubbleTextView, String str);
    }

    private CompleteCallBack mCompleteCallBack;
    private TextView mBubbleTextView;
    private final EditText editBubbleText;

    public BubbleInputDialog(Context context) {
        super(context);
        setContentView(R.layout.bubble_input_dialog);
        editBubbleText = (EditText) findViewById(R.id.editBubbleText);
        findViewById(R.id.btnBubbleOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, OK only closes the dialog.
                if (mCompleteCallBack != null) {
                    mCompleteCallBack.onComplete(mBubbleTextView, editBubbleText.getText().toString());
                }
                dismiss();
            }
        });
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        mCompleteCallBack = completeCallBack;
    }

    public void setBubbleTextView(TextView bubbleTextView) {
        mBubbleTextView = bubbleTextView;
        editBubbleText.setText(bubbleTextView.getText());
    }
}
