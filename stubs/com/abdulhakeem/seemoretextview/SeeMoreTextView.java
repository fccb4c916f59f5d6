/*
 * Stand-in for SeeMoreTextView (com.abdulhakeem.seemoretextview), which no registry here serves.
 * Only what the app calls: setContent(String), setTextMaxLength(int), setSeeMoreTextColor(colour resource id),
 * setSeeMoreText(String seeMore, String seeLess).
 * It shows the content cut to the max length followed by the see-more text; a tap shows the whole content
 * followed by the see-less text, and another tap cuts it again. Each setter shows the content anew, cut.
 */
package com.abdulhakeem.seemoretextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class SeeMoreTextView extends TextView {
    private String content = "";
    private int maxLength = 250;
    private int seeMoreColor = 0xFF2196F3;
    private String seeMore = "See more";
    private String seeLess = "See less";
    private boolean expanded;

    public SeeMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                show();
            }
        });
    }

    public void setContent(String content) {
        this.content = content;
        expanded = false;
        show();
    }

    public void setTextMaxLength(int maxLength) {
        this.maxLength = maxLength;
        show();
    }

    public void setSeeMoreTextColor(int colorRes) {
        seeMoreColor = getContext().getColor(colorRes);
        show();
    }

    public void setSeeMoreText(String seeMore, String seeLess) {
        this.seeMore = seeMore;
        this.seeLess = seeLess;
        show();
    }

    private void show() {
        if (content.length() <= maxLength) {
            setText(content);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(expanded ? content : content.substring(0, maxLength) + "...");
        int start = text.append(' ').length();
        text.append(expanded ? seeLess : seeMore);
        text.setSpan(new ForegroundColorSpan(seeMoreColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
