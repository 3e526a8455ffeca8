// Stand-in for XEditText (com.xw.repo.XEditText): an EditText with a clear button on its right (shown while it
// has focus and text), getTextEx() / setTextEx() for the entered text, and setOnXTextChangeListener for text changes.
package com.xw.repo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

public class XEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    private Drawable rightDrawable;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightDrawable = getCompoundDrawables()[2];
        // The clear icon is always the platform's stock one at 1.2 times the text size; the real
        // XEditText uses its own icon or one set by an XML attribute.
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** The entered text as a String (never null). */
    public String getTextEx() {
        // There is no separator support here, so this is the text as typed; the real getTextEx
        // strips its separator.
        Editable text = getText();
        return text == null ? "" : text.toString();
    }

    /** Replaces the entered text. */
    public void setTextEx(String text) {
        setText(text);
    }

    public void setOnXTextChangeListener(final OnXTextChangeListener listener) {
        // Each call adds one more watcher, so earlier listeners keep firing; the real XEditText
        // keeps a single listener and replaces it.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.afterTextChanged(s);
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    private void updateClearButton() {
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && getText() != null && getText().length() > 0 && isEnabled();
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : rightDrawable, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && clearDrawable != null
                && getCompoundDrawables()[2] == clearDrawable) {
            int zone = clearDrawable.getBounds().width() + getPaddingRight();
            if (event.getX() >= getWidth() - zone) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
