// Stand-in for the outside library's com.like.LikeButton, which no registry serves: a plain View
// that shows the star lit or unlit in two colours, with only the member the app calls.
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View {
    private static final int LIT = Color.rgb(255, 193, 7);
    private static final int UNLIT = Color.rgb(189, 189, 189);

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLiked(false);
    }

    public void setLiked(Boolean liked) {
        setBackgroundColor(liked ? LIT : UNLIT);
    }
}
